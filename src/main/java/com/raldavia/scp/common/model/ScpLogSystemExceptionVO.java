/*
 * Maps one row of SCP_LOG_SYSTEM_EXCEPTION. A row records an exception's stack trace and message,
 * the application, user and organization it happened under, and the time it occurred. The class
 * only holds values and applies no defaults or checks. getPrimaryValue exposes id as the row key.
 */
package com.raldavia.scp.common.model;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 系统异常日志<br>
 * 映射表：SCP_LOG_SYSTEM_EXCEPTION
 */
@Table(name = "SCP_LOG_SYSTEM_EXCEPTION")
public class ScpLogSystemExceptionVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 50, precision = 0)
    private String id;

    /** 异常堆栈<br> */
    @Column(name = "LOG", length = 100000, precision = 0)
    private String log;

    /** 异常信息<br> */
    @Column(name = "MSG", length = 4000, precision = 0)
    private String msg;

    /** 应用ID<br> */
    @Column(name = "APP_ID", length = 50, precision = 0)
    private String appId;

    /** 应用名称<br> */
    @Column(name = "APP_NAME", length = 100, precision = 0)
    private String appName;

    /** 用户ID<br> */
    @Column(name = "USER_ID", length = 50, precision = 0)
    private String userId;

    /** 用户名称<br> */
    @Column(name = "USER_NAME", length = 100, precision = 0)
    private String userName;

    /** 组织ID<br> */
    @Column(name = "ORG_ID", length = 50, precision = 0)
    private String orgId;

    /** 组织名称<br> */
    @Column(name = "ORG_NAME", length = 200, precision = 0)
    private String orgName;

    /** 发生时间<br> */
    @Column(name = "OP_TIME", precision = 6)
    private Timestamp opTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLog() {
        return log;
    }

    /**
     * LOG is mapped with a length of 100000 characters, far above the 4000 of MSG, so the full
     * stack trace belongs here and only the short message in msg.
     */
    public void setLog(String log) {
        this.log = log;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The mapped MSG column is 4000 characters long; this setter stores longer text without any
     * check.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public Timestamp getOpTime() {
        return opTime;
    }

    /**
     * OP_TIME has no sysdate default annotation, unlike the createDate fields of the message
     * models, so the occurrence time is null unless the caller sets it.
     */
    public void setOpTime(Timestamp opTime) {
        this.opTime = opTime;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // Returns id unchanged, so an unsaved row with no id reports null.
        return this.id;
    }
}
