package com.raldavia.scp.common.eic.excelimport.imports;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;
import com.garvabex.eic.core.excelimport.exception.ValidationException;
import com.garvabex.eic.core.excelimport.model.CellVO;
import com.garvabex.eic.core.excelimport.validator.AbstractCellValidator;
import com.raldavia.scp.common.eic.excelimport.top.TopElementContext;

/**
 * Checks that the cell text resolves to an organization path.
 */
public class OrganizationCellValidator extends AbstractCellValidator {

    @Override
    public void validate(CellVO cellVO) throws ValidationException {
        String content = (String)cellVO.getValue();
        TopElementContext topElementContext = BeanContextUtil.getBean(TopElementContext.class);
        // The context is a prototype bean, new for each cell; the mode is not set here, so single
        // mode applies.
        topElementContext.setContent(content);
        topElementContext.setType("org");
        boolean flag = topElementContext.isEffective();
        if(!flag){
            throw new ValidationException("text:"+content+" is invalid value");
        }
    }

}
