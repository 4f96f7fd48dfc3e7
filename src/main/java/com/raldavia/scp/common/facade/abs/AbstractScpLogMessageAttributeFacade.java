/*
 * Abstract facade for ScpLogMessageAttributeVO types whose app service is injected by Spring under
 * a fixed bean name and returned by getAppService.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpLogMessageAttributeAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpLogMessageAttributeVO;

import javax.annotation.Resource;

public abstract class AbstractScpLogMessageAttributeFacade<T extends ScpLogMessageAttributeVO> extends ScpBaseFacade<T> {
    /** scpLogMessageAttributeAppService ScpLogMessageAttributeAppService */
    @Resource(name = "scpLogMessageAttributeAppService")
    protected ScpLogMessageAttributeAppService scpLogMessageAttributeAppService;

    /** 
     * @see com.raldavia.scp.common.facade.ScpBaseFacade#getAppService()
     */
    @Override
    public ScpLogMessageAttributeAppService getAppService() {
        // Returns the service injected into the field above as this facade's app service.
        return scpLogMessageAttributeAppService;
    }
}
