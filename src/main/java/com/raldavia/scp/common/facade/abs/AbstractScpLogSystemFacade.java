/*
 * Abstract Facade base for system business logs: it holds the log application service, injected by
 * bean name, and getAppService exposes it under its concrete type.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpLogSystemAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpLogSystemVO;

import javax.annotation.Resource;

/**  
 * 系统业务日志   Facade组件 抽象类
 */
public abstract class AbstractScpLogSystemFacade<T extends ScpLogSystemVO> extends ScpBaseFacade<T> {
    /** 系统业务日志 应用服务类 */
    @Resource(name = "scpLogSystemAppService")
    protected ScpLogSystemAppService scpLogSystemAppService;

    /**
     * Narrowing the return type spares subclasses a cast when they use the service.
     */
    @Override
    public ScpLogSystemAppService getAppService() {
        // Returns the injected field, or null if injection has not happened.
        return scpLogSystemAppService;
    }

}
