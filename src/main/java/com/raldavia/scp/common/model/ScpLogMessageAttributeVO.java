/*
 * Maps one row of SCP_LOG_MESSAGE_ATTRIBUTE: a code, name and value attached to a business log
 * message, plus creator and modifier audit columns. Rows are tied to their parent ScpLogMessageVO
 * through messageId, which the parent's one-to-many association names as its link field. The
 * parent orders them by sort. getPrimaryValue exposes id as the row key.
 */
package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.annotation.DefaultValue;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 业务日志扩展属性<br>
 * 映射表：SCP_LOG_MESSAGE_ATTRIBUTE
 */
@Table(name = "SCP_LOG_MESSAGE_ATTRIBUTE")
public class ScpLogMessageAttributeVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 50, precision = 0)
    private String id;

    /** 业务日志ID<br> */
    @Column(name = "MESSAGE_ID", length = 50, precision = 0)
    private String messageId;

    /** 属性编码<br> */
    @Column(name = "ATTR_CODE", length = 100, precision = 0)
    private String attrCode;

    /** 属性值<br> */
    @Column(name = "ATTR_VALUE", length = 4000, precision = 0)
    private String attrValue;

    /** 属性名称<br> */
    @Column(name = "ATTR_NAME", length = 200, precision = 0)
    private String attrName;

    /** 排序<br> */
    @Column(name = "SORT", precision = 0)
    private Integer sort;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Must hold the id of the parent ScpLogMessageVO, because the parent's one-to-many association
     * matches attributes on this field; a wrong or null value leaves the row unlinked from its
     * message.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrValue() {
        return attrValue;
    }

    /**
     * The mapped ATTR_VALUE column is 4000 characters long, matching the parent message's CONTENT
     * and RESULT columns; this setter stores longer values without any check.
     */
    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public Integer getSort() {
        return sort;
    }

    /**
     * Sets the order of attributes in the parent's list, since the parent's association names sort
     * as its sort field; the class puts no range on it and null is allowed.
     */
    public void setSort(Integer sort) {
        this.sort = sort;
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
     * Unlike createDate, MODIFY_DATE has no default annotation, so it stays null unless a caller
     * sets it.
     */
    public void setModifyDate(Timestamp modifyDate) {
        this.modifyDate = modifyDate;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // Returns id unchanged, so an unsaved row with no id reports null.
        return this.id;
    }
}
