package com.raldavia.scp.common.eic.excelimport.imports;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;
import com.garvabex.eic.core.excelimport.exception.ValidationException;
import com.garvabex.eic.core.excelimport.model.CellVO;
import com.garvabex.eic.core.excelimport.validator.AbstractCellValidator;
import com.raldavia.scp.common.eic.excelimport.top.TopElementContext;

/**
 * @ClassName TopElementCellValidator
 * @Description TopElement验证
 *
 */
public class TopElementCellValidator extends AbstractCellValidator {

    private String type;
    private String key;
    public void setType(String type){
        this.type = type;
    }

    public void setKey(String key){
        this.key = key;
    }
    
    @Override
    public void validate(CellVO cellVO) throws ValidationException {
        String content = (String)cellVO.getValue();
        TopElementContext topElementContext = BeanContextUtil.getBean(TopElementContext.class);
        topElementContext.setContent(content);
        topElementContext.setType(type);
        topElementContext.setKey(key);
        boolean flag = topElementContext.isEffective();
        if(!flag){
            // The message lists the handler's recorded errors for this cell; the context and its
            // handler are prototype beans, new for each cell.
            throw new ValidationException("invalid data:"+topElementContext.formatErrorElement());
        }
    }

}
