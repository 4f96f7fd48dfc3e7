/*
 * Stand-in for the maker's framework (runtime base), which can't be had: the generic facade of one
 * VO type. Its CRUD hands on to getAppService(), so a project app service's overrides apply; the
 * cascade methods follow the relations the facades describe in JSON.
 */
package com.garvabex.cap.runtime.base.facade;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvabex.cap.runtime.base.annotation.AssociateAttribute;
import com.garvabex.cap.runtime.base.appservice.CapBaseAppService;
import com.garvabex.cap.runtime.base.dao.CapBaseCommonDAO;
import com.garvabex.cap.runtime.base.model.CapBaseVO;
import com.garvabex.cap.runtime.base.model.CascadeVO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.core.ResolvableType;
import org.springframework.util.ReflectionUtils;

public abstract class CapBaseFacade<T extends CapBaseVO> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** 默认每页条数 */
    private static final int DEFAULT_PAGE_SIZE = 10;

    public abstract CapBaseAppService<T> getAppService();

    public String save(T vo) {
        return getAppService().save(vo);
    }

    public int saveList(List<T> voList) {
        return getAppService().save(voList);
    }

    public String insert(T vo) {
        return getAppService().insert(vo);
    }

    public int insert(List<T> voList) {
        return getAppService().insert(voList);
    }

    public int insertList(List<T> voList) {
        return insert(voList);
    }

    public boolean update(T vo) {
        return getAppService().update(vo);
    }

    public int update(List<T> voList) {
        return getAppService().update(voList);
    }

    public boolean deleteList(List<T> voList) {
        return getAppService().deleteList(voList);
    }

    public T loadById(String id) {
        return getAppService().loadVOById(id);
    }

    /** 按例查询，按condition的pageNo/pageSize分页 */
    public List<T> queryVOList(T condition) {
        return getAppService().queryVOList(condition);
    }

    /** 按例查询，不分页 */
    public List<T> queryVOListNoPaging(T condition) {
        return getAppService().queryVOListByCondition(condition);
    }

    public int queryVOCount(T condition) {
        return getAppService().queryVOCount(condition);
    }

    /**
     * 分页查询：list为本页数据，count为总数；页号校正到有数据的页，缺省每页10条
     */
    public Map<String, Object> queryVOListByPage(T condition) {
        int count = queryVOCount(condition);
        if (condition.getPageSize() == null || condition.getPageSize() <= 0) {
            condition.setPageSize(DEFAULT_PAGE_SIZE);
        }
        condition.setPageNo(getRightPageNo(count, condition.getPageNo(), condition.getPageSize()));
        Map<String, Object> result = new HashMap<>(4);
        result.put("list", count > 0 ? queryVOList(condition) : new ArrayList<T>());
        result.put("count", count);
        result.put("pageNo", condition.getPageNo());
        result.put("pageSize", condition.getPageSize());
        return result;
    }

    /** 把页号校正到 1..总页数 之间 */
    public Integer getRightPageNo(int count, Integer pageNo, Integer pageSize) {
        int size = pageSize == null || pageSize <= 0 ? DEFAULT_PAGE_SIZE : pageSize;
        int pages = Math.max(1, (count + size - 1) / size);
        return pageNo == null || pageNo < 1 ? 1 : Math.min(pageNo, pages);
    }

    /** 解析级联关系的JSON描述 */
    public List<CascadeVO> getCascadeVOList(List<String> cascades) {
        List<CascadeVO> list = new ArrayList<>();
        for (String json : cascades) {
            try {
                list.add(MAPPER.readValue(json, CascadeVO.class));
            } catch (JsonProcessingException e) {
                throw new IllegalArgumentException("级联关系描述有误: " + json, e);
            }
        }
        return list;
    }

    /** 为已加载的主对象按级联关系装入子对象列表（按外键取子记录，按targetSortName排序） */
    public <V> V loadCascadeById(V vo, List<CascadeVO> cascades) {
        if (vo == null) {
            return null;
        }
        String id = dao().idOf(vo);
        for (CascadeVO cascade : cascades) {
            Field field = relationField(vo, cascade);
            AssociateAttribute relation = field.getAnnotation(AssociateAttribute.class);
            CapBaseVO example = (CapBaseVO) BeanUtils.instantiateClass(ResolvableType.forField(field).resolveGeneric(0));
            setField(example, relation.associateFieldName(), id);
            if (StringUtils.isNotBlank(relation.targetSortName())) {
                example.setSortFieldName(relation.targetSortName());
                example.setSortType("asc");
            }
            ReflectionUtils.setField(field, vo, dao().query(example, null, null));
        }
        return vo;
    }

    /** 保存主对象，再把主键写入各子对象的外键后保存子对象；返回主对象主键 */
    public String saveCascadeVO(T vo, List<CascadeVO> cascades) {
        String id = getAppService().save(vo);
        for (CascadeVO cascade : cascades) {
            Field field = relationField(vo, cascade);
            String foreignKey = field.getAnnotation(AssociateAttribute.class).associateFieldName();
            List<?> children = (List<?>) ReflectionUtils.getField(field, vo);
            if (children != null) {
                for (Object child : children) {
                    setField(child, foreignKey, id);
                    dao().save(child);
                }
            }
        }
        return id;
    }

    /** 先按外键删除各主对象的子记录，再删除主对象 */
    public Boolean deleteCascadeList(List<T> voList, List<CascadeVO> cascades) {
        for (T vo : voList) {
            String id = dao().idOf(vo);
            for (CascadeVO cascade : cascades) {
                Field field = relationField(vo, cascade);
                dao().deleteBy(ResolvableType.forField(field).resolveGeneric(0),
                        field.getAnnotation(AssociateAttribute.class).associateFieldName(), id);
            }
        }
        return getAppService().deleteList(voList);
    }

    private CapBaseCommonDAO dao() {
        return getAppService().getCapBaseCommonDAO();
    }

    private static Field relationField(Object vo, CascadeVO cascade) {
        Field field = ReflectionUtils.findField(vo.getClass(), cascade.getEntityAttName());
        if (field == null || !field.isAnnotationPresent(AssociateAttribute.class)) {
            throw new IllegalArgumentException(vo.getClass().getName() + " has no relation " + cascade.getEntityAttName());
        }
        ReflectionUtils.makeAccessible(field);
        return field;
    }

    private static void setField(Object target, String name, Object value) {
        Field field = ReflectionUtils.findField(target.getClass(), name);
        ReflectionUtils.makeAccessible(field);
        ReflectionUtils.setField(field, target, value);
    }
}
