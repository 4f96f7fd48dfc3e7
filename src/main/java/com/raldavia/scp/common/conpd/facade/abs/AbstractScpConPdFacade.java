/*
 * Binds the contract-rule record facade to the scpConPdAppService bean and gives it cascade load,
 * delete and save that also cover the record's settlement prices. Each of the three methods builds
 * the same one-entry relation description, naming ScpConPdPrice children held in
 * relationConPdPrice. It passes that description through getCascadeVOList to the matching cascade
 * method of ScpBaseFacade.
 */
package com.raldavia.scp.common.conpd.facade.abs;

import com.raldavia.scp.common.conpd.appservice.ScpConPdAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;
import com.raldavia.scp.common.facade.ScpBaseFacade;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 合同规则主表FACADE服务实现类
 */

public abstract class AbstractScpConPdFacade<T extends ScpConPdVO> extends ScpBaseFacade<T> {

    /** 对应的App Service */
    @Resource(name = "scpConPdAppService")
    protected ScpConPdAppService scpConPdAppService;

    /**
     * Returns corresponding AppService
     * 
     * @return the corresponding AppService
     */
    @Override
    public ScpConPdAppService getAppService() {
        return this.scpConPdAppService;
    }

    public ScpConPdVO cascadeQuery(String entityId) {
        // 结算单价信息
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpConPdPrice\", \"sourceEntityAliasName\":\"scpConPd\", \"targetEntityAliasName\":\"scpConPdPrice\", \"entityAttName\":\"relationConPdPrice\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpConPdVO\"}");

        // The record is loaded first, and loadCascadeById then fills in the price relation on that
        // object.
        ScpConPdVO scpConPdVO = loadById(entityId);
        return super.loadCascadeById(scpConPdVO, getCascadeVOList(lstCascade));
    }

    public Boolean cascadeDel(List<T> lstDelVO) {
        // 结算单价信息
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpConPdPrice\", \"sourceEntityAliasName\":\"scpConPd\", \"targetEntityAliasName\":\"scpConPdPrice\", \"entityAttName\":\"relationConPdPrice\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpConPdVO\"}");

        // Deletes the passed records through deleteCascadeList with the price relation; the
        // returned flag is that call's result.
        return super.deleteCascadeList(lstDelVO, getCascadeVOList(lstCascade));
    }

    public String cascadeSave(T saveVO) {
        // 结算单价信息
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpConPdPrice\", \"sourceEntityAliasName\":\"scpConPd\", \"targetEntityAliasName\":\"scpConPdPrice\", \"entityAttName\":\"relationConPdPrice\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpConPdVO\"}");

        // Returns what saveCascadeVO returns for the record and its relationConPdPrice list.
        return super.saveCascadeVO(saveVO, getCascadeVOList(lstCascade));
    }

}
