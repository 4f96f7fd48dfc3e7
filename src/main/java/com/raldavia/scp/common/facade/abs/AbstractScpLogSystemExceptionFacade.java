/*
 * Abstract Facade base for system exception records: the container injects the application service
 * by bean name, and getAppService hands that service out with its specific type.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpLogSystemExceptionAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpLogSystemExceptionVO;

import javax.annotation.Resource;

/**  
 * 系统异常   Facade组件 抽象类
 */
public abstract class AbstractScpLogSystemExceptionFacade<T extends ScpLogSystemExceptionVO> extends ScpBaseFacade<T> {
    /** 系统异常 应用服务类 */
    @Resource(name = "scpLogSystemExceptionAppService")
    protected ScpLogSystemExceptionAppService scpLogSystemExceptionAppService;

    /**
     * Overriding with a narrower return type lets subclasses call this service's own methods
     * without a cast.
     */
    @Override
    public ScpLogSystemExceptionAppService getAppService() {
        // Until @Resource injection has run, this field is still null.
        return scpLogSystemExceptionAppService;
    }

}
