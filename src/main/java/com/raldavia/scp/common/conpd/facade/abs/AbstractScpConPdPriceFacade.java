/*
 * Binds the contract settlement-price facade to the scpConPdPriceAppService bean and gives it
 * cascade load, delete and save over the price's step prices, held in relationConPdPriceStep. The
 * three cascade methods share one relation description naming ScpConPdPriceStep children, which
 * getCascadeVOList turns into cascade settings. A further method returns a contract record's price
 * details by delegating to the app service.
 */
package com.raldavia.scp.common.conpd.facade.abs;

import com.raldavia.scp.common.conpd.appservice.ScpConPdPriceAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceVO;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;
import com.raldavia.scp.common.facade.ScpBaseFacade;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 合同有效期规则主表_结算单价表FACADE服务实现类
 */

public abstract class AbstractScpConPdPriceFacade<T extends ScpConPdPriceVO> extends ScpBaseFacade<T> {

    /** 对应的App Service */
    @Resource(name = "scpConPdPriceAppService")
    protected ScpConPdPriceAppService scpConPdPriceAppService;

    /**
     * Returns corresponding AppService
     * 
     * @return the corresponding AppService
     */
    @Override
    public ScpConPdPriceAppService getAppService() {
        return this.scpConPdPriceAppService;
    }

    public ScpConPdPriceVO cascadeQuery(String entityId) {
        // 阶梯递增价格表
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpConPdPriceStep\", \"sourceEntityAliasName\":\"scpConPdPrice\", \"targetEntityAliasName\":\"scpConPdPriceStep\", \"entityAttName\":\"relationConPdPriceStep\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpConPdPriceVO\"}");

        // Loads the price by id, then fills its step list through loadCascadeById using the
        // relation above.
        ScpConPdPriceVO scpConPdPriceVO = loadById(entityId);
        return super.loadCascadeById(scpConPdPriceVO, getCascadeVOList(lstCascade));
    }

    public Boolean cascadeDel(List<T> lstDelVO) {
        // 阶梯递增价格表
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpConPdPriceStep\", \"sourceEntityAliasName\":\"scpConPdPrice\", \"targetEntityAliasName\":\"scpConPdPriceStep\", \"entityAttName\":\"relationConPdPriceStep\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpConPdPriceVO\"}");

        // Returns deleteCascadeList's flag for the passed prices with the step relation.
        return super.deleteCascadeList(lstDelVO, getCascadeVOList(lstCascade));
    }

    public String cascadeSave(T saveVO) {
        // 阶梯递增价格表
        List<String> lstCascade = new ArrayList<String>();
        lstCascade.add(
                "{\"entityName\":\"ScpConPdPriceStep\", \"sourceEntityAliasName\":\"scpConPdPrice\", \"targetEntityAliasName\":\"scpConPdPriceStep\", \"entityAttName\":\"relationConPdPriceStep\", \"sourceClassName\":\"com.raldavia.scp.common.conpd.model.ScpConPdPriceVO\"}");

        // Returns saveCascadeVO's result for the price and its relationConPdPriceStep list.
        return super.saveCascadeVO(saveVO, getCascadeVOList(lstCascade));
    }

    /**
     * 获取合同结算单价信息
     * 
     * @param scpConPd
     *            合同对象
     * @return List
     */
    public List<ScpConPdPriceVO> getScpConPdPriceDetail(ScpConPdVO scpConPd) {
        // Goes through getAppService(), so a subclass overriding it changes which service answers.
        // The result is whatever list that service returns for the given record.
        return getAppService().getScpConPdPriceDetail(scpConPd);
    }
}
