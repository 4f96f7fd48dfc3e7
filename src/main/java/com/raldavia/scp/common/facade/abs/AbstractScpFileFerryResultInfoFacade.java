/*
 * Abstract facade for file-ferry result records that supplies its injected app service and wraps
 * the inherited cascade query, delete and save. Each cascade method builds the same two JSON
 * descriptors linking the result to ScpFileFerryFileInfo through relationResendFile and
 * relationSuccessFiles. It converts them with getCascadeVOList and passes them to the matching
 * parent method. The three lists are built separately, so a change to one relation must be made in
 * all three methods.
 */
package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpFileFerryResultInfoAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpFileFerryResultInfoVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public abstract class AbstractScpFileFerryResultInfoFacade<T extends ScpFileFerryResultInfoVO> extends
        ScpBaseFacade<T> {
    /** scpFileFerryResultInfoAppService ScpFileFerryResultInfoAppService */
    @Resource(name = "scpFileFerryResultInfoAppService")
    protected ScpFileFerryResultInfoAppService scpFileFerryResultInfoAppService;

    /** 
     * @see com.raldavia.scp.common.facade.ScpBaseFacade#getAppService()
     */
    @Override
    public ScpFileFerryResultInfoAppService getAppService() {
        // Returns the service injected by name above.
        return scpFileFerryResultInfoAppService;
    }

    /** 
    * @see com.raldavia.scp.common.facade.abs.AbstractScpFileFerryResultInfoFacade#cascadeQuery(String)
    */
    public ScpFileFerryResultInfoVO cascadeQuery(String entityId) {
        // A fresh list is built on each call, so descriptors never accumulate across calls.
        List<String> lstCascade = new ArrayList<String>();
        // First relation: the attribute relationResendFile on the result points to
        // ScpFileFerryFileInfo records.
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerryResultInfo\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationResendFile\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerryResultInfoVO\"}");
        // Second relation: relationSuccessFiles also targets ScpFileFerryFileInfo, with the same
        // source class and aliases.
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerryResultInfo\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationSuccessFiles\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerryResultInfoVO\"}");
        // The base record is loaded by id before the cascade load receives it with the
        // descriptors.
        ScpFileFerryResultInfoVO queryVO = this.loadById(entityId);
        return super.loadCascadeById(queryVO, this.getCascadeVOList(lstCascade));
    }

    /** 
    * @see com.raldavia.scp.common.facade.abs.AbstractScpFileFerryResultInfoFacade#cascadeDel(List<T>)
    */
    public Boolean cascadeDel(List<T> lstDelVO) {
        // Same two descriptors as in cascadeQuery; they must stay in step with it.
        List<String> lstCascade = new ArrayList<String>();
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerryResultInfo\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationResendFile\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerryResultInfoVO\"}");
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerryResultInfo\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationSuccessFiles\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerryResultInfoVO\"}");
        // Hands the list and both descriptors to the parent cascade delete and returns its result.
        return super.deleteCascadeList(lstDelVO, this.getCascadeVOList(lstCascade));
    }

    /** 
     * @see com.raldavia.scp.common.facade.abs.AbstractScpFileFerryResultInfoFacade#cascadeSave(T)
     */
    public String cascadeSave(T saveVO) {
        // Same two descriptors again, built anew for the save.
        List<String> lstCascade = new ArrayList<String>();
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerryResultInfo\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationResendFile\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerryResultInfoVO\"}");
        lstCascade
                .add("{\"entityName\":\"ScpFileFerryFileInfo\", \"sourceEntityAliasName\":\"scpFileFerryResultInfo\", \"targetEntityAliasName\":\"scpFileFerryFileInfo\", \"entityAttName\":\"relationSuccessFiles\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpFileFerryResultInfoVO\"}");
        // Hands the record and both descriptors to the parent cascade save and returns the key
        // string it gives back.
        return super.saveCascadeVO(saveVO, this.getCascadeVOList(lstCascade));
    }
}
