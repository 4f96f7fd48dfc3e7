/*
 * Maps one row of SCP_LOG_SYSTEM, the record of one user operation. A row holds the application
 * and module, the resource requested and the IP it came from, what was done and its result, the
 * response time, and the user and organization behind it. Values are stored exactly as set; no
 * field has a default annotation, so opTime must be supplied by the caller. getPrimaryValue
 * exposes id as the row key.
 */
package com.raldavia.scp.common.model;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 系统操作日志<br>
 * 映射表：SCP_LOG_SYSTEM
 */
@Table(name = "SCP_LOG_SYSTEM")
public class ScpLogSystemVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 50, precision = 0)
    private String id;

    /** 应用ID<br> */
    @Column(name = "APP_ID", length = 50, precision = 0)
    private String appId;

    /** 应用名称<br> */
    @Column(name = "APP_NAME", length = 100, precision = 0)
    private String appName;

    /** 操作时间<br> */
    @Column(name = "OP_TIME", precision = 6)
    private Timestamp opTime;

    /** 资源（请求地址）<br> */
    @Column(name = "RES_ID", length = 500, precision = 0)
    private String resId;

    /** IP<br> */
    @Column(name = "IP", length = 100, precision = 0)
    private String ip;

    /** 操作内容<br> */
    @Column(name = "OP_CONTENT", length = 4000, precision = 0)
    private String opContent;

    /** 操作结果<br> */
    @Column(name = "OP_RESULT", length = 50, precision = 0)
    private String opResult;

    /** 响应时间（ms）<br> */
    @Column(name = "RESPONSE_TIME", precision = 0)
    private Long responseTime;

    /** 用户ID<br> */
    @Column(name = "USER_ID", length = 50, precision = 0)
    private String userId;

    /** 用户名称<br> */
    @Column(name = "USER_NAME", length = 100, precision = 0)
    private String userName;

    /** 账号<br> */
    @Column(name = "ACCOUNT", length = 100, precision = 0)
    private String account;

    /** 组织ID<br> */
    @Column(name = "ORG_ID", length = 50, precision = 0)
    private String orgId;

    /** 组织名称<br> */
    @Column(name = "ORG_NAME", length = 200, precision = 0)
    private String orgName;

    /** 所属模块<br> */
    @Column(name = "APP_MODULE", length = 100, precision = 0)
    private String appModule;

    /** 备注<br> */
    @Column(name = "REMARKS", length = 4000, precision = 0)
    private String remarks;

    /** 资源名称<br> */
    @Column(name = "RES_NAME", length = 200, precision = 0)
    private String resName;

    /** 操作类型<br> */
    @Column(name = "OP_TYPE", length = 50, precision = 0)
    private String opType;

    /** 日志级别<br> */
    @Column(name = "LOG_LEVEL", precision = 0)
    private Integer logLevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Timestamp getOpTime() {
        return opTime;
    }

    /**
     * OP_TIME has no sysdate default annotation, so it stays null unless set here.
     */
    public void setOpTime(Timestamp opTime) {
        this.opTime = opTime;
    }

    public String getResId() {
        return resId;
    }

    /**
     * Holds the request address in a 500-character column, while resName keeps a 200-character
     * display name for the same resource.
     */
    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getIp() {
        return ip;
    }

    /**
     * IP is kept as text of up to 100 characters, so both dotted and longer address forms fit
     * without conversion.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOpContent() {
        return opContent;
    }

    public void setOpContent(String opContent) {
        this.opContent = opContent;
    }

    public String getOpResult() {
        return opResult;
    }

    /**
     * OP_RESULT is only 50 characters, so a result should be a short code or word; longer text
     * fits in opContent or remarks, which allow 4000.
     */
    public void setOpResult(String opResult) {
        this.opResult = opResult;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    /**
     * The value is in milliseconds, and because it is a Long, null stays distinct from a 0 ms
     * response.
     */
    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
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

    public String getAccount() {
        return account;
    }

    /**
     * ACCOUNT is kept apart from userId and userName, so the login account and the user's display
     * name are stored as two separate values.
     */
    public void setAccount(String account) {
        this.account = account;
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

    public String getAppModule() {
        return appModule;
    }

    public void setAppModule(String appModule) {
        this.appModule = appModule;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public Integer getLogLevel() {
        return logLevel;
    }

    /**
     * The log level is a plain Integer; the class puts no range on it and allows null.
     */
    public void setLogLevel(Integer logLevel) {
        this.logLevel = logLevel;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // Returns id unchanged, so an unsaved row with no id reports null.
        return this.id;
    }
}
