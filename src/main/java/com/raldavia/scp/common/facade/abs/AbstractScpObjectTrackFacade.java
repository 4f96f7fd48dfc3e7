/*
 * Abstract Facade base for object tracking: it keeps the tracking application service, injected by
 * bean name, and getAppService returns it under its specific type.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpObjectTrackAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpObjectTrackVO;

import javax.annotation.Resource;

/**  
 * 对象跟踪   Facade组件 抽象类
 */
public abstract class AbstractScpObjectTrackFacade<T extends ScpObjectTrackVO> extends ScpBaseFacade<T> {
    /** 对象跟踪 应用服务类 */
    @Resource(name = "scpObjectTrackAppService")
    protected ScpObjectTrackAppService scpObjectTrackAppService;

    /**
     * Because of the narrowed return type, subclasses can use this service without a cast.
     */
    @Override
    public ScpObjectTrackAppService getAppService() {
        // This stays null until the container injects the named bean.
        return scpObjectTrackAppService;
    }

}
