/*
 * Binds the sample-rule settlement-price facade to the scpTmplConPdPriceAppService bean and gives
 * it cascade load, delete and save over each price's step prices. All three methods build the same
 * one-entry description naming ScpTmplConPdPriceStep children in relationConPdPriceStep. They pass
 * it through getCascadeVOList to ScpBaseFacade. ScpTmplConPdFacade does not use this facade for
 * steps; it reads and writes them through the step facade directly.
 */
package com.raldavia.scp.common.conpd.facade.abs;

import com.raldavia.scp.common.conpd.appservice.ScpTmplConPdPriceAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO;
import com.raldavia.scp.common.facade.ScpBaseFacade;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 样板规则表_结算单价FACADE服务实现类
 */

public abstract class AbstractScpTmplConPdPriceFacade<T extends ScpTmplConPdPriceVO> extends ScpBaseFacade<T> {

    /** 对应的App Service */
    @Resource(name = "scpTmplConPdPriceAppService")
    protected ScpTmplConPdPriceAppService scpTmplConPdPriceAppService;

    /**
     * Returns corresponding AppService
     * 
     * @return the corresponding AppService
     */
    @Override
    public ScpTmplConPdPriceAppService getAppService() {
        return this.scpTmplConPdPriceAppService;
    }

    /**
     * Loads a template price with its steps in relationConPdPriceStep.
     */
    public ScpTmplConPdPriceVO cascadeQuery(String entityId) {
        // 结算单价阶梯递增价格表信息
        List<String> lstCascade = new ArrayList<String>();
        // Unlike ScpTmplConPdFacade.setPriceStep, this cascade sets no sort field, so step order
        // is left to loadCascadeById.
        lstCascade.add(
                "{\"entityName\":\"ScpTmplConPdPriceStep\", \"sourceEntityAliasName\":\"scpTmplConPdPrice\", \"targetEntityAliasName\":\"scpTmplConPdPriceStep\", \"entityAttName\":\"relationConPdPriceStep\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO\"}");

        ScpTmplConPdPriceVO scpTmplConPdPriceVO = loadById(entityId);
        return super.loadCascadeById(scpTmplConPdPriceVO, getCascadeVOList(lstCascade));
    }

    public Boolean cascadeDel(List<T> lstDelVO) {
        // 结算单价阶梯递增价格表信息
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpTmplConPdPriceStep\", \"sourceEntityAliasName\":\"scpTmplConPdPrice\", \"targetEntityAliasName\":\"scpTmplConPdPriceStep\", \"entityAttName\":\"relationConPdPriceStep\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO\"}");

        // Returns deleteCascadeList's flag for the passed prices with the step relation.
        return super.deleteCascadeList(lstDelVO, getCascadeVOList(lstCascade));
    }

    public String cascadeSave(T saveVO) {
        // 结算单价阶梯递增价格表信息
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpTmplConPdPriceStep\", \"sourceEntityAliasName\":\"scpTmplConPdPrice\", \"targetEntityAliasName\":\"scpTmplConPdPriceStep\", \"entityAttName\":\"relationConPdPriceStep\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceVO\"}");

        // Returns saveCascadeVO's result for the price and its relationConPdPriceStep list.
        return super.saveCascadeVO(saveVO, getCascadeVOList(lstCascade));
    }

}
