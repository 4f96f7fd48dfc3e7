/*
 * Stand-in for the platform's user record, which can't be had: the fields the project and the
 * platform stand-in use (attribute_20 holds the account kind, e.g. MAJOR for a main account).
 */
package com.garvabex.jadp.user.model.dto;

import java.io.Serializable;

public class UserInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String account;
    private String employeeId;
    private String employeeName;
    private String orgId;
    private String phone;
    private String attribute_20;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAttribute_20() {
        return attribute_20;
    }

    public void setAttribute_20(String attribute_20) {
        this.attribute_20 = attribute_20;
    }
}
