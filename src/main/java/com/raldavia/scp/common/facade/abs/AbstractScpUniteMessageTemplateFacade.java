/*
 * Abstract Facade base for unified message templates: the container injects the service by its
 * bean name into a protected field, and getAppService returns that field under the narrowed
 * service type.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpUniteMessageTemplateAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;

import javax.annotation.Resource;

/**  
 * 统一消息模板   Facade组件 抽象类
 */
public abstract class AbstractScpUniteMessageTemplateFacade<T extends ScpUniteMessageTemplateVO> extends ScpBaseFacade<T> {
    /** 统一消息模板 应用服务类 */
    @Resource(name = "scpUniteMessageTemplateAppService")
    protected ScpUniteMessageTemplateAppService scpUniteMessageTemplateAppService;

    /**
     * Narrowing the return type here lets subclasses reach the service's methods directly.
     */
    @Override
    public ScpUniteMessageTemplateAppService getAppService() {
        // Before @Resource injection runs, this returns null.
        return scpUniteMessageTemplateAppService;
    }

}
