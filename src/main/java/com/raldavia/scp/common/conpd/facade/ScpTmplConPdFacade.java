/*
 * Saves, loads, deletes and pages sample-rule records with their settlement prices and each
 * price's step prices. The parent class handles only the record-to-price level. Saving stamps
 * audit fields on all three levels from the logged-in user. The parent then saves the record and
 * its prices, and this class saves the steps through the step facade after linking each step to
 * its price id. Loading by id, or by page when isCascadeQuery is 1, fetches each price's steps
 * sorted by stepPriceSort ascending. Deleting lets the parent remove the record and prices, then
 * removes the steps of the prices carried on the passed objects.
 */
package com.raldavia.scp.common.conpd.facade;

import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.conpd.facade.abs.AbstractScpTmplConPdFacade;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceStepVO;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdVO;
import com.raldavia.scp.common.utils.collect.ListUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 样板规则FACADE服务实现类
 */
@Service("scpTmplConPdFacade")
public class ScpTmplConPdFacade extends AbstractScpTmplConPdFacade<ScpTmplConPdVO> {

    /**
     * Step-price facade used for the third level: saveList, queryVOList and deleteList on step
     * rows.
     */
    @Autowired
    private ScpTmplConPdPriceStepFacade tmplConPdPriceStepFacade;
    /**
     * 级联保存
     * 
     * @param saveVO
     *            保存的级联对象
     * @return 返回创建成功的业务实体主键
     */
    @Override
    public String cascadeSave(ScpTmplConPdVO saveVO) {
        // 获取当前登录用户
        LoginUser loginUser = LoginUserUtil.getLoginUser();
        // With no logged-in user, no audit field is touched on any level, and the save still goes
        // ahead with whatever values the caller set.
        if (loginUser != null) {
            // One timestamp and one user are reused for every object, so the record, its prices
            // and their steps all get identical create and modify values, with the creator also
            // recorded as the modifier.
            Timestamp now = new Timestamp(System.currentTimeMillis());
            String employeeName = loginUser.getEmployeeName();
            String employeeId = loginUser.getEmployeeId();
            saveVO.setCreateDate(now);
            saveVO.setCreater(employeeName);
            saveVO.setCreaterId(employeeId);
            saveVO.setModifier(employeeName);
            saveVO.setModifyDate(now);
            saveVO.setModifyerId(employeeId);
            // 结算单价级联赋值
            List<ScpTmplConPdPriceVO> relationConPdPrice = saveVO.getRelationConPdPrice();
            if (ListUtils.isNotEmpty(relationConPdPrice)) {
                for (ScpTmplConPdPriceVO scpTmplConPdPriceVO : relationConPdPrice) {
                    scpTmplConPdPriceVO.setCreateDate(now);
                    scpTmplConPdPriceVO.setCreater(employeeName);
                    scpTmplConPdPriceVO.setCreaterId(employeeId);
                    scpTmplConPdPriceVO.setModifier(employeeName);
                    scpTmplConPdPriceVO.setModifyDate(now);
                    scpTmplConPdPriceVO.setModifyerId(employeeId);
                    // 结算单价阶梯价格级联赋值
                    List<ScpTmplConPdPriceStepVO> relationConPdPriceStep = scpTmplConPdPriceVO
                            .getRelationConPdPriceStep();
                    // Steps are only stamped here; saveStep persists them after the parent save.
                    if (ListUtils.isNotEmpty(relationConPdPriceStep)) {
                        for (ScpTmplConPdPriceStepVO scpTmplConPdPriceStepVO : relationConPdPriceStep) {
                            scpTmplConPdPriceStepVO.setCreateDate(now);
                            scpTmplConPdPriceStepVO.setCreater(employeeName);
                            scpTmplConPdPriceStepVO.setCreaterId(employeeId);
                            scpTmplConPdPriceStepVO.setModifier(employeeName);
                            scpTmplConPdPriceStepVO.setModifyDate(now);
                            scpTmplConPdPriceStepVO.setModifyerId(employeeId);
                        }
                    }
                }
            }
        }
        // The parent save runs first, and its result, the saved record's key, is what this method
        // returns. saveStep comes after it so that it reads each price's id once the parent save
        // has run.
        String s = super.cascadeSave(saveVO);
        saveStep(saveVO);
        return s;
    }

    /**
     * Gathers every step of every price into one list, sets priceId on each step from its owning
     * price, and hands the list to one saveList call. With no prices or no steps, the list passed
     * is empty.
     */
    private void saveStep(ScpTmplConPdVO saveVO) {
        List<ScpTmplConPdPriceStepVO> scpTmplConPdPriceStepList = new ArrayList<>();
        if (ListUtils.isNotEmpty(saveVO.getRelationConPdPrice())) {
            List<ScpTmplConPdPriceVO> relationConPdPrice = saveVO.getRelationConPdPrice();
            for (ScpTmplConPdPriceVO scpTmplConPdPriceVO : relationConPdPrice) {
                List<ScpTmplConPdPriceStepVO> relationConPdPriceStep = scpTmplConPdPriceVO.getRelationConPdPriceStep();
                if (ListUtils.isNotEmpty(relationConPdPriceStep)) {
                    for (ScpTmplConPdPriceStepVO scpTmplConPdPriceStepVO : relationConPdPriceStep) {
                        scpTmplConPdPriceStepVO.setPriceId(scpTmplConPdPriceVO.getId());
                        scpTmplConPdPriceStepList.add(scpTmplConPdPriceStepVO);
                    }
                }
            }
        }
        tmplConPdPriceStepFacade.saveList(scpTmplConPdPriceStepList);
    }

    /**
     * 单主键级联查询
     * @param entityId entityId
     * @return 对象
     */
    @Override
    public ScpTmplConPdVO cascadeQuery(String entityId) {
        // The parent loads the record with its prices, and each price's step list is then replaced
        // by a fresh ordered query. A null result, or one with no prices, is returned unchanged.
        ScpTmplConPdVO scpTmplConPdVO = super.cascadeQuery(entityId);
        if (scpTmplConPdVO != null && ListUtils.isNotEmpty(scpTmplConPdVO.getRelationConPdPrice())) {
            List<ScpTmplConPdPriceVO> relationConPdPrice = scpTmplConPdVO.getRelationConPdPrice();
            for (ScpTmplConPdPriceVO scpTmplConPdPriceVO : relationConPdPrice) {
                setPriceStep(scpTmplConPdPriceVO);
            }
        }
        return scpTmplConPdVO;
    }

    /**
     * 根据急联对象列表进行删除
     * @param lstDelVO 急联对象列表
     * @return isSuccess
     */
    @Override
    public Boolean cascadeDel(List<ScpTmplConPdVO> lstDelVO) {
        // The parent deletes first. The step removal below relies only on the prices carried on
        // the passed objects, and its outcome does not affect the returned flag.
        Boolean isSuccess = super.cascadeDel(lstDelVO);
        // 删除结算单价的阶梯价格
        deleteStepPrice(lstDelVO);
        return isSuccess;
    }

    /**
     * Builds one probe object per price, holding only priceId, and collects the steps it finds, so
     * that deleteList removes them by id. Parents with no prices add nothing.
     */
    private void deleteStepPrice(List<ScpTmplConPdVO> lstDelVO) {
        if (ListUtils.isNotEmpty(lstDelVO)) {
            List<ScpTmplConPdPriceStepVO> scpTmplConPdPriceStepList = new ArrayList<>();
            ScpTmplConPdPriceStepVO tmplConPdPriceStepVO = null;
            for (ScpTmplConPdVO scpTmplConPdVO : lstDelVO) {
                List<ScpTmplConPdPriceVO> relationConPdPrice = scpTmplConPdVO.getRelationConPdPrice();
                if (ListUtils.isNotEmpty(relationConPdPrice)) {
                    for (ScpTmplConPdPriceVO scpTmplConPdPriceVO : relationConPdPrice) {
                        tmplConPdPriceStepVO = new ScpTmplConPdPriceStepVO();
                        tmplConPdPriceStepVO.setPriceId(scpTmplConPdPriceVO.getId());
                        // One query per price: with three prices across the passed records, this
                        // runs three queries and merges their results before a single delete.
                        scpTmplConPdPriceStepList.addAll(tmplConPdPriceStepFacade.queryVOList(tmplConPdPriceStepVO));
                    }
                }
            }
            tmplConPdPriceStepFacade.deleteList(scpTmplConPdPriceStepList);
        }
    }

    /**
     * lists VO object with paging query
     * 
     * @param condition
     *            query condition
     * @return Map
     */
    @Override
    public Map<String, Object> queryVOListByPage(ScpTmplConPdVO condition) {
        Map<String, Object> stringObjectMap = super.queryVOListByPage(condition);
        // Integer.equals is used, so only the value 1 takes the cascade branch; null or any other
        // value returns the parent's page map as is.
        Integer flag = 1;
        if (flag.equals(condition.getIsCascadeQuery())) {
            List<ScpTmplConPdVO> tmplConPdVOList = new ArrayList<>();
            List<ScpTmplConPdVO> list = (List<ScpTmplConPdVO>) stringObjectMap.get("list");
            if (ListUtils.isNotEmpty(list)) {
                List<String> lstCascade = new ArrayList<>();
                lstCascade.add(
                        "{\"entityName\":\"ScpTmplConPdPrice\", \"sourceEntityAliasName\":\"scpTmplConPd\", \"targetEntityAliasName\":\"scpTmplConPdPrice\", \"entityAttName\":\"relationConPdPrice\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpTmplConPdVO\"}");
                for (ScpTmplConPdVO scpTmplConPdVO : list) {
                    // Each row is reloaded with its prices, one call per row, and then gets its
                    // steps per price. A page of n rows with m prices each costs n loads plus n
                    // times m step queries.
                    ScpTmplConPdVO conPdVO = super.loadCascadeById(scpTmplConPdVO, getCascadeVOList(lstCascade));
                    List<ScpTmplConPdPriceVO> relationConPdPrice = conPdVO.getRelationConPdPrice();
                    if (ListUtils.isNotEmpty(relationConPdPrice)) {
                        for (ScpTmplConPdPriceVO scpTmplConPdPriceVO : relationConPdPrice) {
                            setPriceStep(scpTmplConPdPriceVO);
                        }
                    }
                    tmplConPdVOList.add(conPdVO);
                }
            }
            // The entry is replaced even when the page was empty, leaving an empty list in place
            // of the parent's value.
            stringObjectMap.put("list", tmplConPdVOList);
        }
        return stringObjectMap;
    }

    /**
     * Queries the steps whose priceId matches this price, ordered by stepPriceSort ascending, and
     * overwrites the price's relationConPdPriceStep with the result.
     */
    private void setPriceStep(ScpTmplConPdPriceVO scpTmplConPdPriceVO) {
        ScpTmplConPdPriceStepVO priceStepVO = new ScpTmplConPdPriceStepVO();
        priceStepVO.setPriceId(scpTmplConPdPriceVO.getId());
        priceStepVO.setSortFieldName("stepPriceSort");
        priceStepVO.setSortType("asc");
        List<ScpTmplConPdPriceStepVO> scpTmplConPdPriceStepVOS = tmplConPdPriceStepFacade.queryVOList(priceStepVO);
        scpTmplConPdPriceVO.setRelationConPdPriceStep(scpTmplConPdPriceStepVOS);
    }
}
