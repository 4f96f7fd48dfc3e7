package com.raldavia.scp.common.model;

/**
 * 供应商基础信息（scp-supplier-basic 返回），userName 为子账号所属主账号
 */
public class BaseInfoVO {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
