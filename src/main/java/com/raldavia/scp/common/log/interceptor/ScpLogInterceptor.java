/*
 * Records an audit log entry for each controller request. preHandle stamps the start time on the
 * request, afterCompletion builds a ScpLogSystemVO from the request, the response status, the
 * logged-in user and the optional ScpClassLog and ScpMethodLog annotations, and then decides
 * whether to save it. The saving call goes through the injected reference to this bean rather than
 * through this, so any Spring proxy around the bean, such as one serving @AsyncRun, sees the call.
 * The same bean also registers itself as an MVC interceptor through addInterceptors.
 */
package com.raldavia.scp.common.log.interceptor;

import com.garvabex.cip.json.JSON;
import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.asyncexecutor.AsyncRun;
import com.raldavia.scp.common.facade.ScpLogSystemFacade;
import com.raldavia.scp.common.log.annotation.ScpClassLog;
import com.raldavia.scp.common.log.annotation.ScpMethodLog;
import com.raldavia.scp.common.log.enums.OpType;
import com.raldavia.scp.common.log.wrapper.HttpRequestWrapper;
import com.raldavia.scp.common.model.ScpLogSystemVO;
import com.raldavia.scp.common.utils.StringSavingUtils;
import com.raldavia.scp.common.utils.network.IpUtils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Component
public class ScpLogInterceptor implements HandlerInterceptor, WebMvcConfigurer {

    private Logger logger = LoggerFactory.getLogger(ScpLogInterceptor.class);

    @Autowired
    private ScpLogSystemFacade scpLogSystemFacade;

    /**
     * A reference to this same bean, used so that saveScpLog is called through the Spring proxy
     * and not as a plain self-call.
     */
    @Autowired
    private ScpLogInterceptor scpLogInterceptor;

    @Value("${scp.log.system.save.enable}")
    private boolean saveEnable;

    @Value("${scp.log.system.is.push.kafka}")
    private boolean isPushKafka;

    @Value("${spring.application.name}")
    private String appId;

    @Value("${spring.application.cn.name}")
    private String appName;

    @Value("${scp.gly.enable}")
    private boolean scpGlyEnable;

    @Value("${scp.gly.port}")
    private int scpGlyPort;

    @Value("${scp.gly.user.id}")
    private String scpGlyUserId;

    /**
     * The request attribute name that carries the start time from preHandle to
     * createScpLogSystemVO.
     */
    private String responseTimeKey = "scpResponseTimeKey";

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(this);
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // afterCompletion computes the elapsed time from this value, so preHandle must have run
        // for the same request before the log entry can be built.
        request.setAttribute(responseTimeKey, System.currentTimeMillis());
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {

        //监听的controller请求
        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            String className = handlerMethod.getBeanType().getName();
            // The class is reloaded from the bean's user class name, so annotations are read from
            // the declared class, not from a generated proxy subclass.
            Class<?> clazz = Class.forName(className);
            //获取类上注解
            ScpClassLog classAnnotation = clazz.getAnnotation(ScpClassLog.class);
            //获取方法上的注解
            ScpMethodLog methodAnnotation = handlerMethod.getMethodAnnotation(ScpMethodLog.class);

            ScpLogSystemVO scpLogSystemVO = createScpLogSystemVO(handlerMethod, request, response, classAnnotation, methodAnnotation, ex);

            //切割opcontent，防止日志内容过长，导致无法插入数据库失败
            //每个数据的长度
            int databaseLength = 4000;
            //每个中文占
            int lengthCN = 3;
            // The opContent is already capped at 1999 characters in createScpLogSystemVO. Only the
            // first piece returned here is kept; any later pieces are dropped.
            List<String> opContents = StringSavingUtils.getList(scpLogSystemVO.getOpContent(), databaseLength, lengthCN);
            scpLogSystemVO.setOpContent(opContents.get(0));

            //类上有忽略统计注解并且类忽略值为true 或者方法上有忽略统计注解并且方法忽略值为true，则不记录；查看类操作也不记录
            if ((classAnnotation == null || (!classAnnotation.ignore())) && (methodAnnotation == null || (!methodAnnotation.ignore())) && saveEnable && (!StringUtils.equals(OpType.VIEW.toString(), scpLogSystemVO.getOpType()))) {
                // Saving also requires scp.log.system.save.enable. For example, an unannotated
                // handler at /user/list is typed VIEW and is not saved, while an annotated one
                // with the default OTHER type is saved.
                scpLogInterceptor.saveScpLog(scpLogSystemVO);
            }
        }
    }

    /**
     * 保存日志
     *
     * @param scpLogSystemVO
     */
    @AsyncRun(executorValue = "LogExecutor")
    public void saveScpLog(ScpLogSystemVO scpLogSystemVO) {
        // With the Kafka flag on, this branch only writes an info line; the facade is called only
        // when the flag is off.
        if (isPushKafka) {
            logger.info("将日志推送到kafka");
        } else {
            scpLogSystemFacade.save(scpLogSystemVO);
        }
    }

    /**
     * 创建scp系统日志vo
     *
     * @param handlerMethod
     * @param request
     * @param response
     * @param classAnnotation
     * @param methodAnnotation
     * @param ex
     * @return
     */
    private ScpLogSystemVO createScpLogSystemVO(HandlerMethod handlerMethod, HttpServletRequest request, HttpServletResponse response, ScpClassLog classAnnotation, ScpMethodLog methodAnnotation, Exception ex) throws IOException {
        //获取请求内容类型
        String contentType = request.getContentType();
        // The method, content type and parameters are gathered here and serialized to JSON as the
        // entry's opContent.
        RequestOpContent requestOpContent = new RequestOpContent();
        requestOpContent.setContentType(contentType);
        requestOpContent.setRequestMethod(request.getMethod());

        Enumeration<String> parameterNames = null;
        //获取参数列表
        if ("get".equalsIgnoreCase(request.getMethod())) {
            parameterNames = request.getParameterNames();
            Map<String, Object> getParam = new HashMap<>();
            if (parameterNames != null) {
                while (parameterNames.hasMoreElements()) {
                    String name = parameterNames.nextElement();
                    String[] value = request.getParameterValues(name);
                    getParam.put(name, value);
                }
            }
            requestOpContent.setRequestParameter(JSON.toJSONString(getParam));
        }else if (request instanceof HttpRequestWrapper) {
            HttpRequestWrapper requestWrapper = (HttpRequestWrapper)request;
            String requestBody = requestWrapper.getRequestBody();
            requestOpContent.setRequestParameter(requestBody);
        }

        String reqURL = request.getRequestURL().toString();
        //获取IP
        String ip = IpUtils.getIpAddr(request);
        //接口响应时间（ms）
        Long startTime = (Long) request.getAttribute(responseTimeKey);
        // Elapsed milliseconds from preHandle up to the point where this entry is built.
        long responseTime = System.currentTimeMillis() - startTime;
        LoginUser loginUser = LoginUserUtil.getLoginUser();
        ScpLogSystemVO scpLogSystemVO = new ScpLogSystemVO();
        //appId为固定值scp
        scpLogSystemVO.setAppId("scp");
        scpLogSystemVO.setAppName(appName);
        scpLogSystemVO.setOpTime(new Timestamp(System.currentTimeMillis()));
        scpLogSystemVO.setResId(reqURL);
        scpLogSystemVO.setIp(ip);
        String content = JSON.toJSONString(requestOpContent);
        // Caps the JSON at 1999 characters, so a 2500-character content keeps its first 1999.
        if (StringUtils.isNotBlank(content) && content.length() > 1999) {
            content = content.substring(0, 1999);
        }
        scpLogSystemVO.setOpContent(content);
        // An unhandled exception or any status other than 200, including 201 or 204, is recorded
        // as failure.
        scpLogSystemVO.setOpResult(ex == null && response.getStatus() == 200 ? "成功" : "失败");
        scpLogSystemVO.setResponseTime(responseTime);

        //设置用户信息
        if (loginUser != null) {
            // For an anonymous request the user and org fields are left unset.
            scpLogSystemVO.setUserId(loginUser.getEmployeeId());
            scpLogSystemVO.setUserName(loginUser.getEmployeeName());
            scpLogSystemVO.setAccount(loginUser.getAccount());
            scpLogSystemVO.setOrgId(loginUser.getOrgId());
            scpLogSystemVO.setOrgName(loginUser.getOrgName());
        }

        //从类注解中获取所属模块和备注
        if (classAnnotation != null) {
            // The class-level remarks are stored first so that method remarks can be appended to
            // them.
            scpLogSystemVO.setAppModule(classAnnotation.module());
            scpLogSystemVO.setRemarks(classAnnotation.remarks());
        }

        // The default level is 1 and is overridden only by a method annotation.
        scpLogSystemVO.setLogLevel(1);
        //从方法注解中获取资源名称，操作类型，备注
        if (methodAnnotation != null) {
            scpLogSystemVO.setResName(methodAnnotation.resName());
            scpLogSystemVO.setOpType(methodAnnotation.opType().toString());
            // The remarks are concatenated with no separator: class "A" plus method "B" gives
            // "AB". With blank class remarks, only the method remarks remain.
            scpLogSystemVO.setRemarks((StringUtils.isBlank(scpLogSystemVO.getRemarks()) ? "" : scpLogSystemVO.getRemarks()) + methodAnnotation.remarks());
            scpLogSystemVO.setLogLevel(methodAnnotation.logLevel());
        } else {
            // The whole request URL, host included, is lowercased and checked in this order:
            // update, delete, insert, save. The first match wins, so /api/deleteOrUpdate becomes
            // UPDATE. A URL with no match becomes VIEW and is therefore not saved.
            String uri = reqURL.toLowerCase();
            //根据URL路径映射规则推断操作信息
            if (uri.contains("update")) {
                scpLogSystemVO.setOpType(OpType.UPDATE.toString());

            } else if (uri.contains("delete")) {
                scpLogSystemVO.setOpType(OpType.DEL.toString());
            } else if (uri.contains("insert")) {
                scpLogSystemVO.setOpType(OpType.ADD.toString());
            } else if (uri.contains("save")) {
                scpLogSystemVO.setOpType(OpType.ADD.toString());
            } else {
                scpLogSystemVO.setOpType(OpType.VIEW.toString());
            }
        }

        return scpLogSystemVO;
    }

    /**
     * request 操作内容
     */
    private class RequestOpContent {
        /**
         * These three fields become the keys of the JSON stored as opContent.
         */
        private String requestMethod;
        private String contentType;
        private String requestParameter;

        public String getRequestMethod() {
            return requestMethod;
        }

        public void setRequestMethod(String requestMethod) {
            this.requestMethod = requestMethod;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getRequestParameter() {
            return requestParameter;
        }

        public void setRequestParameter(String requestParameter) {
            this.requestParameter = requestParameter;
        }
    }
}
