/*
 * Abstract facade for ScpFileFerryFileInfoVO types whose app service is injected by Spring under a
 * fixed bean name and handed out through getAppService.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpFileFerryFileInfoAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpFileFerryFileInfoVO;

import javax.annotation.Resource;

public abstract class AbstractScpFileFerryFileInfoFacade<T extends ScpFileFerryFileInfoVO> extends ScpBaseFacade<T> {
    /** scpFileFerryFileInfoAppService ScpFileFerryFileInfoAppService */
    @Resource(name = "scpFileFerryFileInfoAppService")
    protected ScpFileFerryFileInfoAppService scpFileFerryFileInfoAppService;

    /** 
     * @see com.raldavia.scp.common.facade.ScpBaseFacade#getAppService()
     */
    @Override
    public ScpFileFerryFileInfoAppService getAppService() {
        // Returns the service injected into the field above as this facade's app service.
        return scpFileFerryFileInfoAppService;
    }
}
