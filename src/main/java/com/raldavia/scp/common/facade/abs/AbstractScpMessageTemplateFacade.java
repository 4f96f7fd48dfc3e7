/*
 * Abstract Facade base for message templates: the container fills the protected service field by
 * bean name, and getAppService returns that same instance, typed as the template service.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpMessageTemplateAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpMessageTemplateVO;

import javax.annotation.Resource;

/**  
 * 消息模板   Facade组件 抽象类
 */
public abstract class AbstractScpMessageTemplateFacade<T extends ScpMessageTemplateVO> extends ScpBaseFacade<T> {
    /** 消息模板 应用服务类 */
    @Resource(name = "scpMessageTemplateAppService")
    protected ScpMessageTemplateAppService scpMessageTemplateAppService;

    /**
     * The covariant return type makes the service's own methods visible to callers without
     * casting.
     */
    @Override
    public ScpMessageTemplateAppService getAppService() {
        // The result is null only before @Resource injection completes.
        return scpMessageTemplateAppService;
    }

}
