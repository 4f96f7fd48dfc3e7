/*
 * Binds the sample-rule step-price facade to the scpTmplConPdPriceStepAppService bean through
 * getAppService and declares no cascade methods. ScpTmplConPdFacade uses its subclass
 * ScpTmplConPdPriceStepFacade for saveList, queryVOList and deleteList on steps.
 */
package com.raldavia.scp.common.conpd.facade.abs;

import com.raldavia.scp.common.conpd.appservice.ScpTmplConPdPriceStepAppService;
import com.raldavia.scp.common.conpd.model.ScpTmplConPdPriceStepVO;
import com.raldavia.scp.common.facade.ScpBaseFacade;

import javax.annotation.Resource;

/**
 * 样板合同规则表_结算单价阶梯递增价格FACADE服务实现类
 */

public abstract class AbstractScpTmplConPdPriceStepFacade<T extends ScpTmplConPdPriceStepVO> extends ScpBaseFacade<T> {

    /** 对应的App Service */
    @Resource(name = "scpTmplConPdPriceStepAppService")
    protected ScpTmplConPdPriceStepAppService scpTmplConPdPriceStepAppService;

    /**
     * Returns corresponding AppService
     * 
     * @return the corresponding AppService
     */
    @Override
    public ScpTmplConPdPriceStepAppService getAppService() {
        return this.scpTmplConPdPriceStepAppService;
    }

}
