/*
 * Abstract workflow Facade base on CapWorkflowFacade for common-component VOs, with no application
 * service field or injection.
 */
package com.raldavia.scp.common.facade.abs;

import com.garvabex.cap.runtime.base.facade.CapWorkflowFacade;
import com.raldavia.scp.common.appservice.ScpWorkFlowAppService;
import com.raldavia.scp.common.model.ScpWorkFlowVO;

/**  
 * 公用组件工作流 Facade 抽象类,本身不绑定应用服务
 */
public abstract class AbstractScpWorkFlowFacade<T extends ScpWorkFlowVO> extends CapWorkflowFacade<T> {

    /**
     * The return type is narrowed even though no service is held.
     */
    @Override
    public ScpWorkFlowAppService getAppService() {
        // With no backing field, this returns null unless a subclass overrides it.
        return null;
    }

}
