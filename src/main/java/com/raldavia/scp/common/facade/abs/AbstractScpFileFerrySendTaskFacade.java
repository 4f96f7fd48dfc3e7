/*
 * Abstract facade for file-ferry send tasks that supplies its injected app service and wraps the
 * inherited cascade query, delete and save. Each method builds one JSON descriptor linking the
 * task to ScpFileFerryFileInfo through relationSendFiles. It converts the descriptor with
 * getCascadeVOList and passes it to the matching parent method.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpFileFerrySendTaskAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpFileFerrySendTaskVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public abstract class AbstractScpFileFerrySendTaskFacade<T extends ScpFileFerrySendTaskVO> extends ScpBaseFacade<T> {
    /** scpFileFerrySendTaskAppService ScpFileFerrySendTaskAppService */
    @Resource(name = "scpFileFerrySendTaskAppService")
    protected ScpFileFerrySendTaskAppService scpFileFerrySendTaskAppService;

    /** 
     * @see com.raldavia.scp.common.facade.ScpBaseFacade#getAppService()
     */
    @Override
    public ScpFileFerrySendTaskAppService getAppService() {
        // Returns the service injected by name above.
        return scpFileFerrySendTaskAppService;
    }

    /** 
    * @see com.raldavia.scp.common.facade.abs.AbstractScpFileFerrySendTaskFacade#cascadeQuery(String)
    */
    public ScpFileFerrySendTaskVO cascadeQuery(String entityId) {
        List<String> lstCascade = new ArrayList<String>();
        // Single relation: the attribute relationSendFiles on the task targets
        // ScpFileFerryFileInfo records.
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerrySendTask\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationSendFiles\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerrySendTaskVO\"}");
        // The task is loaded by id first, then passed with the descriptor to the parent cascade
        // load.
        ScpFileFerrySendTaskVO queryVO = this.loadById(entityId);
        return super.loadCascadeById(queryVO, this.getCascadeVOList(lstCascade));
    }

    /** 
    * @see com.raldavia.scp.common.facade.abs.AbstractScpFileFerrySendTaskFacade#cascadeDel(List<T>)
    */
    public Boolean cascadeDel(List<T> lstDelVO) {
        List<String> lstCascade = new ArrayList<String>();
        // Same descriptor as in cascadeQuery; an edited relation must be changed in all three
        // methods.
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerrySendTask\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationSendFiles\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerrySendTaskVO\"}");
        // Returns the parent cascade delete's result for the given tasks.
        return super.deleteCascadeList(lstDelVO, this.getCascadeVOList(lstCascade));
    }

    /** 
     * @see com.raldavia.scp.common.facade.abs.AbstractScpFileFerrySendTaskFacade#cascadeSave(T)
     */
    public String cascadeSave(T saveVO) {
        List<String> lstCascade = new ArrayList<String>();
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerrySendTask\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationSendFiles\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerrySendTaskVO\"}");
        // Returns the key string from the parent cascade save.
        return super.saveCascadeVO(saveVO, this.getCascadeVOList(lstCascade));
    }
}
