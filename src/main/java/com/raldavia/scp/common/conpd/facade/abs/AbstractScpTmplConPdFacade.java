/*
 * Binds the sample-rule record facade to the scpTmplConPdAppService bean and gives it cascade
 * load, delete and save covering the record's settlement prices in relationConPdPrice.
 * ScpTmplConPdFacade extends it and calls each of these through super before adding the step-price
 * level itself.
 */
package com.raldavia.scp.common.conpd.facade.abs;

import com.raldavia.scp.common.conpd.appservice.ScpTmplConPdAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdVO;
import com.raldavia.scp.common.facade.ScpBaseFacade;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 样板规则FACADE服务实现类
 */

public abstract class AbstractScpTmplConPdFacade<T extends ScpTmplConPdVO> extends ScpBaseFacade<T> {

    /** 对应的App Service */
    @Resource(name = "scpTmplConPdAppService")
    protected ScpTmplConPdAppService scpTmplConPdAppService;

    /**
     * Returns corresponding AppService
     * 
     * @return the corresponding AppService
     */
    @Override
    public ScpTmplConPdAppService getAppService() {
        return this.scpTmplConPdAppService;
    }

    public ScpTmplConPdVO cascadeQuery(String entityId) {
        // 结算单价信息
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpTmplConPdPrice\", \"sourceEntityAliasName\":\"scpTmplConPd\", \"targetEntityAliasName\":\"scpTmplConPdPrice\", \"entityAttName\":\"relationConPdPrice\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpTmplConPdVO\"}");

        // The loadById result goes to loadCascadeById to fill its price list; ScpTmplConPdFacade's
        // override then adds each price's steps.
        ScpTmplConPdVO scpTmplConPdVO = loadById(entityId);
        return super.loadCascadeById(scpTmplConPdVO, getCascadeVOList(lstCascade));
    }

    public Boolean cascadeDel(List<T> lstDelVO) {
        // 结算单价信息
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpTmplConPdPrice\", \"sourceEntityAliasName\":\"scpTmplConPd\", \"targetEntityAliasName\":\"scpTmplConPdPrice\", \"entityAttName\":\"relationConPdPrice\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpTmplConPdVO\"}");

        // ScpTmplConPdFacade calls this first and only afterwards removes step prices, using the
        // prices carried on the passed objects.
        return super.deleteCascadeList(lstDelVO, getCascadeVOList(lstCascade));
    }

    public String cascadeSave(T saveVO) {
        // 结算单价信息
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpTmplConPdPrice\", \"sourceEntityAliasName\":\"scpTmplConPd\", \"targetEntityAliasName\":\"scpTmplConPdPrice\", \"entityAttName\":\"relationConPdPrice\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpTmplConPdVO\"}");

        // The key returned here is what ScpTmplConPdFacade.cascadeSave returns; that method saves
        // steps only after this call.
        return super.saveCascadeVO(saveVO, getCascadeVOList(lstCascade));
    }

}
