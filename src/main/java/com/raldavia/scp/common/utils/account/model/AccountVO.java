/*
 * Mutable bean for one employee account: identifiers, name, code, login account and password, and
 * contact details. Each property is a String that stays null until its setter runs, and each
 * getter and setter uses the field name verbatim.
 */
package com.raldavia.scp.common.utils.account.model;

import com.raldavia.scp.common.model.ScpBaseVO;

public class AccountVO extends ScpBaseVO {

    /**
     * Kept fixed at 1 so that adding or removing fields does not by itself make earlier serialized
     * forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String EMPLOYEE_ID;
    private String USER_ID;
    private String EMPLOYEE_NAME;
    private String CODE;
    private String EMPLOYEE_ACCOUNT;
    /**
     * Stored and returned exactly as set; nothing in this class transforms the value.
     */
    private String EMPLOYEE_PASSWORD;
    private String MOBILE_PHONE;

    /**
     * These names start with two capitals, so bean introspection keeps them unchanged:
     * getEMPLOYEE_ID is reported as property EMPLOYEE_ID. Renaming an accessor therefore changes
     * that property name.
     */
    public String getEMPLOYEE_ID() {
        return EMPLOYEE_ID;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public String getCODE() {
        return CODE;
    }

    public String getEMPLOYEE_ACCOUNT() {
        return EMPLOYEE_ACCOUNT;
    }

    public String getEMPLOYEE_PASSWORD() {
        return EMPLOYEE_PASSWORD;
    }

    public String getMOBILE_PHONE() {
        return MOBILE_PHONE;
    }

    public String getFIX_PHONE() {
        return FIX_PHONE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getALIAS() {
        return ALIAS;
    }

    public String getQQ() {
        return QQ;
    }

    public String getZIP() {
        return ZIP;
    }

    public String getFAX() {
        return FAX;
    }

    public String getHOME_PHONE() {
        return HOME_PHONE;
    }

    public String getSAP_HR_USERID() {
        return SAP_HR_USERID;
    }

    /**
     * Setters only assign the value; they accept null and do no validation or trimming.
     */
    public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
        this.EMPLOYEE_ID = EMPLOYEE_ID;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setEMPLOYEE_ACCOUNT(String EMPLOYEE_ACCOUNT) {
        this.EMPLOYEE_ACCOUNT = EMPLOYEE_ACCOUNT;
    }

    public void setEMPLOYEE_PASSWORD(String EMPLOYEE_PASSWORD) {
        this.EMPLOYEE_PASSWORD = EMPLOYEE_PASSWORD;
    }

    public void setMOBILE_PHONE(String MOBILE_PHONE) {
        this.MOBILE_PHONE = MOBILE_PHONE;
    }

    public void setFIX_PHONE(String FIX_PHONE) {
        this.FIX_PHONE = FIX_PHONE;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setALIAS(String ALIAS) {
        this.ALIAS = ALIAS;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setZIP(String ZIP) {
        this.ZIP = ZIP;
    }

    public void setFAX(String FAX) {
        this.FAX = FAX;
    }

    public void setHOME_PHONE(String HOME_PHONE) {
        this.HOME_PHONE = HOME_PHONE;
    }

    public void setSAP_HR_USERID(String SAP_HR_USERID) {
        this.SAP_HR_USERID = SAP_HR_USERID;
    }

    /**
     * These fields are declared after their accessors.
     */
    private String FIX_PHONE;
    private String ADDRESS;
    private String ALIAS;
    private String QQ;
    private String ZIP;
    private String FAX;
    private String HOME_PHONE;
    private String SAP_HR_USERID;

    /**
     * USER_ID is a separate field from EMPLOYEE_ID, and this class keeps no link between the two.
     */
    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }
}
