/*
 * Stand-in for the platform's organisation record, which can't be had: the fields the project and
 * the platform stand-in use.
 */
package com.garvabex.jadp.org.model.dto;

import java.io.Serializable;

public class OrganizationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orgId;
    private String orgName;
    private String orgCode;
    private String parentOrgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }
}
