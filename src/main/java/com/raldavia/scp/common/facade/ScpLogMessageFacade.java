/*
 * Exposes log-message records as a Spring service bound to ScpLogMessageVO, reusing the inherited
 * facade behaviour for every operation.
 */
package com.raldavia.scp.common.facade;

import com.raldavia.scp.common.facade.abs.AbstractScpLogMessageFacade;
import com.raldavia.scp.common.model.ScpLogMessageVO;

import org.springframework.stereotype.Service;

@Service("scpLogMessageFacade")
public class ScpLogMessageFacade extends AbstractScpLogMessageFacade<ScpLogMessageVO> {
    /** 
     * @see com.raldavia.scp.common.facade.abs.AbstractScpLogMessageFacade#cascadeQuery(java.lang.String)
     */
    @Override
    public ScpLogMessageVO cascadeQuery(String entityId) {
        // Passes the id straight to the inherited cascade query, so results match the parent
        // class.
        return super.cascadeQuery(entityId);
    }
}
