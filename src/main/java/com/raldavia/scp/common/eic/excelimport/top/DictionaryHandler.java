/*
 * Checks a dictionary text by fetching every entry for the configured key through
 * ScpClientConfigFacade and comparing the element content with each entry's "text". A match gives
 * a one-entry map from the content to that entry's "value". An empty dictionary or no match
 * records the content as an error and returns null.
 */
package com.raldavia.scp.common.eic.excelimport.top;

import com.raldavia.scp.common.facade.ScpClientConfigFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/** 
 * @ClassName DictionaryHandler 
 * @Description 数据字典处理类，校验是否有效以及返回数据库对应的元数据
 * 
 */
@Component
@Scope("prototype")
public class DictionaryHandler extends AbstractTopElementHandler{

    @Autowired
    ScpClientConfigFacade clientConfigFacade;
    
    @Override
    public Map<String, Object> getBaseData() {
        Map<String, Object> result = null;
        // The key is the one TopElementContext.setKey placed in the shared configuration.
        String key = (String)super.getProperty("key");
        List<Map<String, String>> lstResults = this.clientConfigFacade.getAllValue(key, new HashMap<>());
        if(lstResults == null||lstResults.size()==0){
            super.addErrorElement(super.getElementContent());
            return result;
        }
        for (Map<String, String> temp : lstResults) {
            Object content = temp.get("text");
            // Matching is exact and case-sensitive, and a later match replaces an earlier one. For
            // example, content "Male" against an entry with text "Male" and value "1" gives
            // {"Male":"1"}.
            if(content.equals(super.getElementContent())){
                result = new HashMap<String,Object>();
                result.put(super.getElementContent(), temp.get("value"));
            }
        }
        if(result == null){
            super.addErrorElement(super.getElementContent());
        }
        return result;
    }
}
