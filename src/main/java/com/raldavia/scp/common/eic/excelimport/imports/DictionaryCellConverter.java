/*
 * Converts a dictionary text cell into an integer code by looking up the trimmed text through a
 * TopElementContext in dictionary, single mode, using the configured key. Empty text gives null,
 * and a missing dictionary or a missing entry gives -1.
 */
package com.raldavia.scp.common.eic.excelimport.imports;

import com.garvabex.cap.runtime.base.util.BeanContextUtil;
import com.garvabex.eic.core.excelimport.converter.AbstractCellConverter;
import com.garvabex.eic.core.excelimport.model.CellType;
import com.raldavia.scp.common.eic.excelimport.top.TopElementContext;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class DictionaryCellConverter  extends AbstractCellConverter{

    /** Logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(DictionaryCellConverter.class);
    /**
     * The dictionary key handed to the context. setKey must set it before conversion, because the
     * context stores it in a Properties object, which rejects null values.
     */
    private String key;
    
    public void setKey(String key){
        this.key = key;
    }
    
    @Override
    protected Object convert(Class<?> targetClass,CellType cellType, String cellText, String cellFormat) {
        if(StringUtils.isEmpty(cellText)){
            return null;
        }
        // The context is a prototype bean, new for each lookup; type, mode and key are set on it.
        TopElementContext topElementContext = BeanContextUtil.getBean(TopElementContext.class);
        topElementContext.setContent(cellText.trim());
        topElementContext.setType("dic");
        topElementContext.setMode("single");
        topElementContext.setKey(key);
        
        Map<String, String> map =(Map<String, String>)topElementContext.getBaseData();
        LOGGER.info("\nmap:["+map+"]\nkey:"+cellText+"\n");   
        if(map == null){
            return -1;
        }
        // 字典数据以去除首尾空白后的内容为键
        String value = map.get(cellText.trim());

        // The dictionary value must be numeric text, or parseInt throws NumberFormatException. For
        // example, the text " Male " is looked up as "Male", and a value "1" returns 1.
        return value == null ? -1 : Integer.parseInt(value);
    }

}
