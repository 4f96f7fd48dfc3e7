/*
 * Batch-level validator that stores type, mode, key, id-name and code-name settings through
 * setters. Neither validate overload reads these settings or raises a ValidationException, and
 * getValidatorName returns null.
 */
package com.raldavia.scp.common.eic.excelimport.imports;

import com.garvabex.eic.core.excelimport.exception.ValidationException;
import com.garvabex.eic.core.excelimport.model.BizVO;
import com.garvabex.eic.core.excelimport.validator.AbstractBizValidator;

public class TopElementAdapter extends AbstractBizValidator {

    private String type;
    private String mode;
    private String key;
    
    private String idName;
    private String codeName;
    
    public void setKey(String key){
        this.key = key;
    }
    
    public void setIdName(String idName){
        this.idName = idName;
    }
    
    public void setCodeName(String codeName){
        this.codeName = codeName;
    }
    
    public void setType(String type) {
        this.type = type;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
    
    @Override
    public String getValidatorName() {
        return null;
    }

    @Override
    public void validate(BizVO bizVO) throws ValidationException {
        // The business object is fetched and not used, so every BizVO passes.
        bizVO.getBizObj();
    }

    @Override
    public void validate(Object object) throws ValidationException {
        
    }

}
