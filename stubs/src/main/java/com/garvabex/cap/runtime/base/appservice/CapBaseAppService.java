/*
 * Stand-in for the maker's framework (runtime base), which can't be had: the generic application
 * service of one VO type, storing it through the common DAO.
 */
package com.garvabex.cap.runtime.base.appservice;

import com.garvabex.cap.runtime.base.annotation.AssociateAttribute;
import com.garvabex.cap.runtime.base.dao.CapBaseCommonDAO;
import com.garvabex.cap.runtime.base.model.CapBaseVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ResolvableType;
import org.springframework.util.ReflectionUtils;

public abstract class CapBaseAppService<T extends CapBaseVO> {

    @Autowired
    private CapBaseCommonDAO capBaseCommonDAO;

    public CapBaseCommonDAO getCapBaseCommonDAO() {
        return capBaseCommonDAO;
    }

    /** 本服务的VO类型（取自子类声明的泛型参数） */
    @SuppressWarnings("unchecked")
    protected Class<T> getVOClass() {
        return (Class<T>) ResolvableType.forClass(getClass()).as(CapBaseAppService.class).resolveGeneric(0);
    }

    public String insert(T vo) {
        return capBaseCommonDAO.insert(vo);
    }

    public int insert(List<T> voList) {
        voList.forEach(capBaseCommonDAO::insert);
        return voList.size();
    }

    public boolean update(T vo) {
        return capBaseCommonDAO.update(vo) > 0;
    }

    public int update(List<T> voList) {
        return voList.stream().mapToInt(capBaseCommonDAO::update).sum();
    }

    public int batchUpdate(List<T> voList, String[] attributes) {
        return voList.stream().mapToInt(vo -> capBaseCommonDAO.update(vo, attributes)).sum();
    }

    public boolean updateSpecifiedColumn(T vo, String[] attributes) {
        return capBaseCommonDAO.update(vo, attributes) > 0;
    }

    public String save(T vo) {
        return capBaseCommonDAO.save(vo);
    }

    public int save(List<T> voList) {
        voList.forEach(capBaseCommonDAO::save);
        return voList.size();
    }

    public boolean delete(T vo) {
        return capBaseCommonDAO.delete(vo) > 0;
    }

    /** 先删除@AssociateAttribute关联的子记录，再删除本记录 */
    public boolean cascadeDelete(T vo) {
        String id = capBaseCommonDAO.idOf(vo);
        ReflectionUtils.doWithFields(vo.getClass(), f -> {
            AssociateAttribute relation = f.getAnnotation(AssociateAttribute.class);
            Class<?> childClass = ResolvableType.forField(f).resolveGeneric(0);
            capBaseCommonDAO.deleteBy(childClass, relation.associateFieldName(), id);
        }, f -> f.isAnnotationPresent(AssociateAttribute.class));
        return delete(vo);
    }

    public boolean deleteList(List<T> voList) {
        voList.forEach(capBaseCommonDAO::delete);
        return true;
    }

    /** 按例加载第一条，无则返回null */
    public T load(T vo) {
        List<T> list = capBaseCommonDAO.query(vo, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public T loadVOById(String id) {
        return capBaseCommonDAO.load(getVOClass(), id);
    }

    /** 按例查询，不分页 */
    public List<T> queryVOListByCondition(T condition) {
        return capBaseCommonDAO.query(condition, null, null);
    }

    /** 按例查询，按condition的pageNo/pageSize分页 */
    public List<T> queryVOList(T condition) {
        return capBaseCommonDAO.query(condition, condition.getPageNo(), condition.getPageSize());
    }

    public int queryVOCount(T condition) {
        return capBaseCommonDAO.count(condition);
    }
}
