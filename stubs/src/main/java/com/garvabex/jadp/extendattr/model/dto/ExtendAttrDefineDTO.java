/*
 * Stand-in for the platform's extended attribute of an organisation, which can't be had.
 */
package com.garvabex.jadp.extendattr.model.dto;

import java.io.Serializable;

public class ExtendAttrDefineDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orgId;
    private String attributeCode;
    private String attributeValue;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
