/*
 * Stand-in for the Excel framework's cell validator base, which can't be had.
 */
package com.garvabex.eic.core.excelimport.validator;

import com.garvabex.eic.core.excelimport.exception.ValidationException;
import com.garvabex.eic.core.excelimport.model.CellVO;

public abstract class AbstractCellValidator {

    public abstract void validate(CellVO cellVO) throws ValidationException;
}
