/*
 * Holds the main-account user name of the logged-in user on top of ScpBaseVO, with a plain getter
 * and setter.
 */
package com.raldavia.scp.common.model;

/**
 * 登录用户的基础信息（供应商基础服务返回）<br>
 */
public class BaseInfoVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主账号用户名<br> */
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
