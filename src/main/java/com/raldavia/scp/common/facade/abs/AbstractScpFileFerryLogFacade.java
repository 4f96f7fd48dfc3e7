/*
 * Abstract facade for ScpFileFerryLogVO types whose app service is injected by Spring under a
 * fixed bean name and returned by getAppService.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpFileFerryLogAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpFileFerryLogVO;

import javax.annotation.Resource;

public abstract class AbstractScpFileFerryLogFacade<T extends ScpFileFerryLogVO> extends ScpBaseFacade<T> {
    /** scpFileFerryLogAppService ScpFileFerryLogAppService */
    @Resource(name = "scpFileFerryLogAppService")
    protected ScpFileFerryLogAppService scpFileFerryLogAppService;

    /** 
     * @see com.raldavia.scp.common.facade.ScpBaseFacade#getAppService()
     */
    @Override
    public ScpFileFerryLogAppService getAppService() {
        // Returns the service injected into the field above as this facade's app service.
        return scpFileFerryLogAppService;
    }
}
