/*
 * Turns a JSON export request into reflective calls on a Spring bean. It looks up the named facade
 * bean and method, checks both against the eic.export.methods setting, and builds the query VO
 * from the "query" node. The inner StateContext chooses from the method name's suffix which facade
 * methods give the row count and the page rows, and invokes them with that VO. Loaders call
 * getBusinessVOCount once during setup and getBusinessVOList once per page. The VO is shared
 * state, since each page call writes pageNo and pageSize into it before querying.
 */
package com.raldavia.scp.common.eic.excelexport.exports;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;
import com.raldavia.scp.common.eic.excelexport.exception.AbstractRequestParameterException;
import com.raldavia.scp.common.eic.excelexport.exception.InvalidParameterValueException;
import com.raldavia.scp.common.eic.excelexport.facade.NormalExportSupportFacade;
import com.raldavia.scp.common.utils.ReflectUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.util.ClassUtils;

/**
 * 导出Support类
 *
 *
 */
public class NormalExportSupport {

    private static final Logger LOGGER = LoggerFactory.getLogger(NormalExportSupport.class);
    /**
     * Unknown properties are ignored, so query fields that the VO lacks do not fail
     * deserialization.
     */
    private static final ObjectMapper OBJECT_MAPPER =
            new ObjectMapper().disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private Object facade;
    private Object vo;
    private Method method;
    private ExcelInfo excelInfo;

    private Class<?> voClass;
    private Class<?> facadeClass;
    private String facadeName;
    private String methodName;

    private StateContext stateContext;

    /**
     * 构造导出Support类
     * 
     * @param jsonStr 导出请求体JSON
     * @throws AbstractRequestParameterException 请求参数无效时抛出
     * @throws JsonProcessingException 请求体解析失败时抛出
     */
    public NormalExportSupport(String jsonStr) throws AbstractRequestParameterException, JsonProcessingException {
        // parseRequest must come first, because the StateContext constructor reads the method's
        // name.
        parseRequest(jsonStr);
        stateContext = new StateContext();
    }

    public int getBusinessVOCount() {
        return stateContext.getBusinessVOCount();
    }

    /**
     * The page number is first passed through normalExportSupportFacade.getRightPageNo, and the
     * result is treated as one-based when slicing. For example, with 25 rows, pageSize 10 and page
     * 3, rows 20 to 25 are kept. A list no longer than pageSize is returned whole.
     */
    public List<?> getBusinessVOList(int count, int pageNo, int pageSize) {
        NormalExportSupportFacade normalExportSupportFacade =
                (NormalExportSupportFacade) BeanContextUtil.getBean("normalExportSupportFacade");

        // 获取实际大小页号
        pageNo = normalExportSupportFacade.getRightPageNo(
            this.facadeName, count , pageNo, pageSize);
        // 页号/页大小
        LOGGER.info("vo:" + this.vo.getClass());
        // The same VO is the argument of the list method, so the page values must be in it before
        // the query runs.
        ReflectUtils.setPropertyValue(this.vo, "pageNo", pageNo);
        ReflectUtils.setPropertyValue(this.vo, "pageSize", pageSize);

        List<?> list = stateContext.getBusinessVOList();
        // 不理会页号的方法每次返回全部数据：只取本页的行
        if (list != null && list.size() > pageSize) {
            list = list.subList(Math.min((pageNo - 1) * pageSize, list.size()), Math.min(pageNo * pageSize, list.size()));
        }
        return list;
    }

    public ExcelInfo getExcelInfo() {
        return this.excelInfo;
    }

    private void parseRequest(String jsonStr) throws AbstractRequestParameterException, JsonProcessingException {
        JsonNode jsonNode = OBJECT_MAPPER.readTree(jsonStr);
        // 获取请求体中的字段
        this.facadeName = jsonNode.get("facade").asText();
        this.methodName = jsonNode.get("method").asText();
        JsonNode voJson = jsonNode.get("query");
        this.excelInfo = OBJECT_MAPPER.treeToValue(jsonNode.get("excelInfo"), ExcelInfo.class);
        // Without an excelInfo result the request still gets an empty ExcelInfo, so loaders can
        // read the file name and title without a null check.
        if (excelInfo == null) {
            this.excelInfo = ReflectUtils.newInstance(ExcelInfo.class);
        }

        // 只接受配置eic.export.methods列出的导出方法（facade的bean名.方法名）
        List<String> exportMethods = Arrays.asList(BeanContextUtil.getBean(Environment.class)
                .getProperty("eic.export.methods", String[].class, new String[0]));

        // 根据facades名称获取facade实例
        this.facade = exportMethods.stream().anyMatch(name -> name.startsWith(this.facadeName + "."))
                ? BeanContextUtil.getBean(this.facadeName) : null;
        // The facade passes if any allowed entry starts with its bean name and a dot; for example,
        // projFacade.queryListByPage admits projFacade. The bean is looked up only after that
        // check.
        if (this.facade == null) {
            throw new InvalidParameterValueException(jsonStr,
                    "\"facade\":\"" + this.facadeName + "\" is invalid key-value,please check up value");
        }

        // 根据方法名称判断方法是否存在
        this.facadeClass = ClassUtils.getUserClass(this.facade);
        // The method needs an exact facadeName.methodName entry. ClassUtils.getUserClass above
        // strips a CGLIB proxy subclass, so the method and class name come from the declared
        // class.
        this.method = exportMethods.contains(this.facadeName + "." + this.methodName)
                ? ReflectUtils.findMethod(this.facadeClass, this.methodName) : null;
        if (this.method == null) {
            throw new InvalidParameterValueException(jsonStr,
                    "\"method\":\"" + this.methodName + "\" is invalid key-value,please check up value");
        }

        /*
         * 获取VO实例 根据facade类全限定名，获取VO类全限定名。 例如：...facade.ProjFacade ->
         * ...model.ProjVO
         */
        String facadeClassPath = this.facadeClass.getName();
        // For a bean named projFacade this gives projVO and then ProjVO; every "Facade" in the
        // bean name is replaced.
        String voSimpleName = this.facadeName.replace("Facade", "VO");
        voSimpleName = Character.toUpperCase(voSimpleName.charAt(0)) + voSimpleName.substring(1);
        String voClassPath = facadeClassPath.replace("facade." + this.facadeClass.getSimpleName(), "model." + voSimpleName);

        this.voClass = ReflectUtils.getClassByClassPath(voClassPath);
        this.vo = OBJECT_MAPPER.treeToValue(voJson, this.voClass);
    }

    /** 获取业务数据状态 */
    private class StateContext {
        /** 分页方法名称--系统自带的 */
        public static final String PAGINATION_FROM_SYSTEM = "ListByPage";
        /** 分页方法名称--业务自定义的 */
        public static final String PAGINATION_FROM_CUSTOM = "Pagination";
        /** 不分页方法名称 */
        public static final String NO_PAGINATION = "";

        /**
         * The constructor assigns only one of the three constants, so the default branches below
         * are never taken.
         */
        private String methodName;
        private String methodSuffix;

        StateContext() {
            this.methodName = NormalExportSupport.this.method.getName();
            // The tests run in order: queryListByPage is system paging, queryPagination is custom
            // paging, and any other name, such as queryAll, is unpaged.
            this.methodSuffix = this.methodName.endsWith(PAGINATION_FROM_SYSTEM) ? PAGINATION_FROM_SYSTEM
                    : this.methodName.endsWith(PAGINATION_FROM_CUSTOM) ? PAGINATION_FROM_CUSTOM : NO_PAGINATION;
        }

        /**
         * 根据不同的方法后缀进行业务数据的统计
         * 
         * @return 业务数据量
         */
        int getBusinessVOCount() {
            // For paged methods the count comes from a sibling method: queryListByPage and
            // queryPagination both map to queryCount, which is invoked with the VO and must return
            // int. Unpaged methods run the export method itself and count its rows, giving 0 when
            // it returns null.
            String voCountMethodName = null;
            switch (this.methodSuffix) {
                case PAGINATION_FROM_SYSTEM:
                    voCountMethodName = this.methodName.replace("ListByPage", "Count");
                    break;
                case PAGINATION_FROM_CUSTOM:
                    voCountMethodName = this.methodName.replace("Pagination", "Count");
                    break;
                case NO_PAGINATION:
                    List<?> list = ReflectUtils.invoke(List.class, NormalExportSupport.this.facade, NormalExportSupport.this.method, NormalExportSupport.this.vo);

                    return list == null ? 0 : list.size();
                default:
                    break;
            }

            Method voCountMethod = ReflectUtils.findMethod(NormalExportSupport.this.facadeClass, voCountMethodName);
            return ReflectUtils.invoke(int.class, NormalExportSupport.this.facade, voCountMethod, NormalExportSupport.this.vo);
        }

        /**
         * 根据不同的方法后缀进行业务数据集合的查询
         * 
         * @return 业务数据集合
         */
        List<?> getBusinessVOList() {
            // Paged methods fetch through a sibling without the paging suffix, for example
            // queryListByPage becomes queryList and queryPagination becomes query. Unpaged methods
            // return the export method's full result.
            String voListMethodName = null;
            switch (this.methodSuffix) {
                case PAGINATION_FROM_SYSTEM:
                    voListMethodName = this.methodName.replace("ByPage", "");
                    break;
                case PAGINATION_FROM_CUSTOM:
                    voListMethodName = this.methodName.replace("Pagination", "");
                    break;
                case NO_PAGINATION:
                    return ReflectUtils.invoke(List.class, NormalExportSupport.this.facade, NormalExportSupport.this.method,
                        NormalExportSupport.this.vo);
                default:
                    break;
            }

            Method voListMethod = ReflectUtils.findMethod(NormalExportSupport.this.facadeClass, voListMethodName);

            return ReflectUtils.invoke(List.class, NormalExportSupport.this.facade, voListMethod, NormalExportSupport.this.vo);
        }
    }
}
