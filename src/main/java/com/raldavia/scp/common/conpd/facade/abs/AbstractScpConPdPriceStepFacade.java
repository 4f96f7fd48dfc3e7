/*
 * Binds the contract step-price facade to the scpConPdPriceStepAppService bean, which
 * getAppService hands to ScpBaseFacade. No cascade methods are declared here, because steps have
 * no child relation of their own in this code.
 */
package com.raldavia.scp.common.conpd.facade.abs;

import com.raldavia.scp.common.conpd.appservice.ScpConPdPriceStepAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceStepVO;
import com.raldavia.scp.common.facade.ScpBaseFacade;

import javax.annotation.Resource;

/**
 * 阶梯递增价格表FACADE服务实现类
 */

public abstract class AbstractScpConPdPriceStepFacade<T extends ScpConPdPriceStepVO> extends ScpBaseFacade<T> {

    /** 对应的App Service */
    @Resource(name = "scpConPdPriceStepAppService")
    protected ScpConPdPriceStepAppService scpConPdPriceStepAppService;

    /**
     * Returns corresponding AppService
     * 
     * @return the corresponding AppService
     */
    @Override
    public ScpConPdPriceStepAppService getAppService() {
        return this.scpConPdPriceStepAppService;
    }

}
