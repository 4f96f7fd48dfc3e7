/*
 * Maps one row of SCP_LOG_MESSAGE, the record of one sent message. It holds the type, receivers,
 * content, template reference, send result, department and success flag, plus creator and modifier
 * audit columns. Its extension attributes are carried as a one-to-many list of
 * ScpLogMessageAttributeVO rows, joined on their messageId and sorted by their sort field.
 * getPrimaryValue exposes id as the row key.
 */
package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.annotation.AssociateAttribute;
import com.garvabex.cap.runtime.base.annotation.DefaultValue;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 业务日志(原触发记录)<br>
 * 映射表：SCP_LOG_MESSAGE
 */
@Table(name = "SCP_LOG_MESSAGE")
public class ScpLogMessageVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 50, precision = 0)
    private String id;

    /** 消息类型<br> */
    @Column(name = "TYPE", length = 50, precision = 0)
    private String type;

    /** 接收人<br> */
    @Column(name = "RECEIVERS", length = 4000, precision = 0)
    private String receivers;

    /** 消息内容<br> */
    @Column(name = "CONTENT", length = 4000, precision = 0)
    private String content;

    /** 模板ID<br> */
    @Column(name = "TEMPLATES_ID", length = 200, precision = 0)
    private String templatesId;

    /** 发送结果<br> */
    @Column(name = "RESULT", length = 4000, precision = 0)
    private String result;

    /** 部门<br> */
    @Column(name = "DEPARTMENT", length = 200, precision = 0)
    private String department;

    /** 是否成功（1：成功，0：失败）<br> */
    @Column(name = "IS_SUCCESS", precision = 0)
    private Integer isSuccess;

    /** 创建人ID<br> */
    @Column(name = "CREATER_ID", length = 50, precision = 0)
    private String createrId;

    /** 创建人<br> */
    @Column(name = "CREATER", length = 50, precision = 0)
    private String creater;

    /** 创建时间<br> */
    @Column(name = "CREATE_DATE", precision = 6)
    @DefaultValue("sysdate")
    private Timestamp createDate;

    /** 修改人ID<br> */
    @Column(name = "MODIFYER_ID", length = 50, precision = 0)
    private String modifyerId;

    /** 修改人<br> */
    @Column(name = "MODIFIER", length = 50, precision = 0)
    private String modifier;

    /** 修改时间<br> */
    @Column(name = "MODIFY_DATE", precision = 6)
    private Timestamp modifyDate;

    /** 扩展属性<br> */
    @AssociateAttribute(multiple = "One-Many", associateFieldName = "messageId", targetSortName = "sort")
    private List<ScpLogMessageAttributeVO> relationScpLogMessageOM;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceivers() {
        return receivers;
    }

    /**
     * All receivers share one RECEIVERS column of 4000 characters, so a receiver list must already
     * be joined into a single string before it is set here.
     */
    public void setReceivers(String receivers) {
        this.receivers = receivers;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTemplatesId() {
        return templatesId;
    }

    public void setTemplatesId(String templatesId) {
        this.templatesId = templatesId;
    }

    public String getResult() {
        return result;
    }

    /**
     * RESULT is free text of up to 4000 characters and is kept apart from the numeric isSuccess
     * flag; both are stored as given, with no check that they agree.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Integer getIsSuccess() {
        return isSuccess;
    }

    /**
     * The type is Integer rather than int, so besides 1 and 0 a row can also hold null.
     */
    public void setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    /**
     * CREATE_DATE carries a sysdate default annotation; a value set here is what this object
     * holds.
     */
    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public String getModifyerId() {
        return modifyerId;
    }

    public void setModifyerId(String modifyerId) {
        this.modifyerId = modifyerId;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public Timestamp getModifyDate() {
        return modifyDate;
    }

    /**
     * MODIFY_DATE has no default annotation, so it stays null unless a caller sets it.
     */
    public void setModifyDate(Timestamp modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Returns the held list itself rather than a copy, so changes to it change this message's
     * attributes; it is null until a caller sets it.
     */
    public List<ScpLogMessageAttributeVO> getRelationScpLogMessageOM() {
        return relationScpLogMessageOM;
    }

    /**
     * Each element should carry this message's id in its messageId, since the association joins on
     * that field; this setter neither checks nor assigns it.
     */
    public void setRelationScpLogMessageOM(List<ScpLogMessageAttributeVO> relationScpLogMessageOM) {
        this.relationScpLogMessageOM = relationScpLogMessageOM;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // Returns id unchanged, so an unsaved message with no id reports null.
        return this.id;
    }
}
