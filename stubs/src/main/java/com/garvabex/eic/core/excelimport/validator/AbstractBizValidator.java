/*
 * Stand-in for the Excel framework's row validator base, which can't be had.
 */
package com.garvabex.eic.core.excelimport.validator;

import com.garvabex.eic.core.excelimport.exception.ValidationException;
import com.garvabex.eic.core.excelimport.model.BizVO;

public abstract class AbstractBizValidator {

    public abstract String getValidatorName();

    public abstract void validate(BizVO bizVO) throws ValidationException;

    public abstract void validate(Object object) throws ValidationException;
}
