package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.annotation.DefaultValue;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

/**
 * 文件流转跟踪<br>
 */
@Table(name = "SCP_OBJECT_TRACK")
public class ScpObjectTrackVO extends ScpBaseVO {
    /**
     * VERSION
     */
    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 50, precision = 0)
    private String id;
    /** 对象ID<br> */
    @Column(name = "OBJECT_ID", length = 50, precision = 0)
    private String objectId;
    /** 对象类型<br> */
    @Column(name = "OBJECT_TYPE", length = 50, precision = 0)
    private String objectType;
    /** 节点类型<br> */
    @Column(name = "NODE_TYPE", precision = 0)
    private Integer nodeType;
    /** 状态<br> */
    @Column(name = "STATE", precision = 0)
    private Integer state;
    /** URL<br> */
    @Column(name = "URL", length = 100, precision = 0)
    private String url;
    /** 业务关联ID<br> */
    @Column(name = "REL_BIZ_ID", length = 50, precision = 0)
    private String relBizId;
    /** 业务关联Code<br> */
    @Column(name = "REL_BIZ_CODE", length = 50, precision = 0)
    private String relBizCode;
    /** 业务关联TITLE<br> */
    @Column(name = "REL_BIZ_TITLE", length = 50, precision = 0)
    private String relBizTitle;
    /** 业务关联类型<br> */
    @Column(name = "REL_BIZ_TYPE", length = 50, precision = 0)
    private String relBizType;
    /** 操作人<br> */
    @Column(name = "OPERATOR", length = 50, precision = 0)
    private String operator;
    /** 操作人ID<br> */
    @Column(name = "OPERATOR_ID", length = 50, precision = 0)
    private String operatorId;
    /** 是否退回节点<br> */
    @Column(name = "IS_BACK_NODE", precision = 0)
    @DefaultValue("0")
    private Integer isBackNode;
    /** 退回原因<br> */
    @Column(name = "BACK_REASON", length = 500, precision = 0)
    private String backReason;
    /** 创建时间<br> */
    @Column(name = "CREATE_TIEM", precision = 6)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Timestamp createTiem;
    /** 最后修改时间<br> */
    @Column(name = "MODIFY_TIEM", precision = 6)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Timestamp modifyTiem;
    /** 创建人<br> */
    @Column(name = "CREATOR", length = 50, precision = 0)
    private String creator;
    /** 创建人ID<br> */
    @Column(name = "CREATOR_ID", length = 50, precision = 0)
    private String creatorId;
    /** 备注<br> */
    @Column(name = "REMARK", length = 500, precision = 0)
    private String remark;
    /** 渠道<br> */
    @Column(name = "CHANNEL", precision = 0)
    private Integer channel;

    /** 数据版本<br> */
    @Column(name = "VERSION", precision = 0)
    @DefaultValue("0")
    private Integer version;
    /** 数据区域<br> */
    @Column(name = "DATA_AREA", length = 10, precision = 0)
    private String dataArea;

    /** 业务节点<br> */
    @Column(name = "BIZ_NODE", length = 50, precision = 0)
    private String bizNode;
    /** 业务节点名称<br> */
    @Column(name = "BIZ_NODE_TITLE", length = 50, precision = 0)
    private String bizNodeTitle;
    /** 节点描述<br> */
    @Column(name = "NODE_DESC", length = 500, precision = 0)
    private String nodeDesc;

    /** 创建时间的字符串形式<br> */
    private String createTimeStr;

    /**
     * getCreateTimeStr
     * 
     * @return createTimeStr
     */
    public String getCreateTimeStr() {
        // Create time string has no Column mapping, so it is never persisted and must be filled by
        // callers.
        return createTimeStr;
    }

    /**
     * setCreateTimeStr
     * 
     * @param createTimeStr
     *            createTimeStr
     */
    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * 主键<br>
     * 映射字段：ID
     *
     * @return the ID
     */
    public String getId() {
        // A blank id is returned as an empty string, so callers never get null from this getter.
        if (StringUtils.isBlank(this.id)) {
            // Whitespace-only values also become empty here, because isBlank treats them like
            // null.
            return "";
        }
        return id;
    }

    /**
     * 主键<br>
     * 映射字段：ID
     *
     * @param id
     *            the ID to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 对象ID<br>
     * 映射字段：OBJECT_ID
     *
     * @return the OBJECT_ID
     */
    public String getObjectId() {
        // As with every blank-checked getter in this class, null, empty and whitespace-only values
        // all come back as an empty string, while the stored field is left unchanged.
        if (StringUtils.isBlank(this.objectId)) {
            return "";
        }
        return objectId;
    }

    /**
     * 对象ID<br>
     * 映射字段：OBJECT_ID
     *
     * @param objectId
     *            the OBJECT_ID to set
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * 对象类型<br>
     * 映射字段：OBJECT_TYPE
     *
     * @return the OBJECT_TYPE
     */
    public String getObjectType() {
        if (StringUtils.isBlank(this.objectType)) {
            return "";
        }
        return objectType;
    }

    /**
     * 对象类型<br>
     * 映射字段：OBJECT_TYPE
     *
     * @param objectType
     *            the OBJECT_TYPE to set
     */
    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /**
     * 节点类型<br>
     * 映射字段：NODE_TYPE
     *
     * @return the NODE_TYPE
     */
    public Integer getNodeType() {
        // The Integer getters are not normalised, so nodeType, state and channel may still return
        // null.
        return nodeType;
    }

    /**
     * 节点类型<br>
     * 映射字段：NODE_TYPE
     *
     * @param nodeType
     *            the NODE_TYPE to set
     */
    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * 状态<br>
     * 映射字段：STATE
     *
     * @return the STATE
     */
    public Integer getState() {
        return state;
    }

    /**
     * 状态<br>
     * 映射字段：STATE
     *
     * @param state
     *            the STATE to set
     */
    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * URL<br>
     * 映射字段：URL
     *
     * @return the URL
     */
    public String getUrl() {
        if (StringUtils.isBlank(this.url)) {
            return "";
        }
        return url;
    }

    /**
     * URL<br>
     * 映射字段：URL
     *
     * @param url
     *            the URL to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 业务关联ID<br>
     * 映射字段：REL_BIZ_ID
     *
     * @return the REL_BIZ_ID
     */
    public String getRelBizId() {
        if (StringUtils.isBlank(this.relBizId)) {
            return "";
        }
        return relBizId;
    }

    /**
     * 业务关联ID<br>
     * 映射字段：REL_BIZ_ID
     *
     * @param relBizId
     *            the REL_BIZ_ID to set
     */
    public void setRelBizId(String relBizId) {
        this.relBizId = relBizId;
    }

    /**
     * 业务关联Code<br>
     * 映射字段：REL_BIZ_CODE
     *
     * @return the REL_BIZ_CODE
     */
    public String getRelBizCode() {
        if (StringUtils.isBlank(this.relBizCode)) {
            return "";
        }
        return relBizCode;
    }

    /**
     * 业务关联Code<br>
     * 映射字段：REL_BIZ_CODE
     *
     * @param relBizCode
     *            the REL_BIZ_CODE to set
     */
    public void setRelBizCode(String relBizCode) {
        this.relBizCode = relBizCode;
    }

    /**
     * 业务关联TITLE<br>
     * 映射字段：REL_BIZ_TITLE
     *
     * @return the REL_BIZ_TITLE
     */
    public String getRelBizTitle() {
        if (StringUtils.isBlank(this.relBizTitle)) {
            return "";
        }
        return relBizTitle;
    }

    /**
     * 业务关联TITLE<br>
     * 映射字段：REL_BIZ_TITLE
     *
     * @param relBizTitle
     *            the REL_BIZ_TITLE to set
     */
    public void setRelBizTitle(String relBizTitle) {
        this.relBizTitle = relBizTitle;
    }

    /**
     * 业务关联类型<br>
     * 映射字段：REL_BIZ_TYPE
     *
     * @return the REL_BIZ_TYPE
     */
    public String getRelBizType() {
        if (StringUtils.isBlank(this.relBizType)) {
            return "";
        }
        return relBizType;
    }

    /**
     * 业务关联类型<br>
     * 映射字段：REL_BIZ_TYPE
     *
     * @param relBizType
     *            the REL_BIZ_TYPE to set
     */
    public void setRelBizType(String relBizType) {
        this.relBizType = relBizType;
    }

    /**
     * 操作人<br>
     * 映射字段：OPERATOR
     *
     * @return the OPERATOR
     */
    public String getOperator() {
        if (StringUtils.isBlank(this.operator)) {
            return "";
        }
        return operator;
    }

    /**
     * 操作人<br>
     * 映射字段：OPERATOR
     *
     * @param operator
     *            the OPERATOR to set
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * 操作人ID<br>
     * 映射字段：OPERATOR_ID
     *
     * @return the OPERATOR_ID
     */
    public String getOperatorId() {
        if (StringUtils.isBlank(this.operatorId)) {
            return "";
        }
        return operatorId;
    }

    /**
     * 操作人ID<br>
     * 映射字段：OPERATOR_ID
     *
     * @param operatorId
     *            the OPERATOR_ID to set
     */
    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * 是否退回节点<br>
     * 映射字段：IS_BACK_NODE
     *
     * @return the IS_BACK_NODE
     */
    public Integer getIsBackNode() {
        // IS_BACK_NODE defaults to 0 when inserted, but this getter returns null until the field
        // is set or loaded.
        return isBackNode;
    }

    /**
     * 是否退回节点<br>
     * 映射字段：IS_BACK_NODE
     *
     * @param isBackNode
     *            the IS_BACK_NODE to set
     */
    public void setIsBackNode(Integer isBackNode) {
        this.isBackNode = isBackNode;
    }

    /**
     * 退回原因<br>
     * 映射字段：BACK_REASON
     *
     * @return the BACK_REASON
     */
    public String getBackReason() {
        if (StringUtils.isBlank(this.backReason)) {
            return "";
        }
        return backReason;
    }

    /**
     * 退回原因<br>
     * 映射字段：BACK_REASON
     *
     * @param backReason
     *            the BACK_REASON to set
     */
    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    /**
     * 创建时间<br>
     * 映射字段：CREATE_TIEM
     *
     * @return the CREATE_TIEM
     */
    public Timestamp getCreateTiem() {
        // Create and modify times are written as yyyy-MM-dd HH:mm:ss in GMT+8 during JSON
        // conversion, whatever the server's time zone is.
        return createTiem;
    }

    /**
     * 创建时间<br>
     * 映射字段：CREATE_TIEM
     *
     * @param createTiem
     *            the CREATE_TIEM to set
     */
    public void setCreateTiem(Timestamp createTiem) {
        // The column is spelled CREATE_TIEM and must stay that way, because the mapping has to
        // match the table as named.
        this.createTiem = createTiem;
    }

    /**
     * 最后修改时间<br>
     * 映射字段：MODIFY_TIEM
     *
     * @return the MODIFY_TIEM
     */
    public Timestamp getModifyTiem() {
        return modifyTiem;
    }

    /**
     * 最后修改时间<br>
     * 映射字段：MODIFY_TIEM
     *
     * @param modifyTiem
     *            the MODIFY_TIEM to set
     */
    public void setModifyTiem(Timestamp modifyTiem) {
        // MODIFY_TIEM follows the same spelling, and renaming it would break the column mapping.
        this.modifyTiem = modifyTiem;
    }

    /**
     * 创建人<br>
     * 映射字段：CREATOR
     *
     * @return the CREATOR
     */
    public String getCreator() {
        if (StringUtils.isBlank(this.creator)) {
            return "";
        }
        return creator;
    }

    /**
     * 创建人<br>
     * 映射字段：CREATOR
     *
     * @param creator
     *            the CREATOR to set
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * 创建人ID<br>
     * 映射字段：CREATOR_ID
     *
     * @return the CREATOR_ID
     */
    public String getCreatorId() {
        if (StringUtils.isBlank(this.creatorId)) {
            return "";
        }
        return creatorId;
    }

    /**
     * 创建人ID<br>
     * 映射字段：CREATOR_ID
     *
     * @param creatorId
     *            the CREATOR_ID to set
     */
    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * 备注<br>
     * 映射字段：REMARK
     *
     * @return the REMARK
     */
    public String getRemark() {
        if (StringUtils.isBlank(this.remark)) {
            return "";
        }
        return remark;
    }

    /**
     * 备注<br>
     * 映射字段：REMARK
     *
     * @param remark
     *            the REMARK to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 渠道<br>
     * 映射字段：CHANNEL
     *
     * @return the CHANNEL
     */
    public Integer getChannel() {
        return channel;
    }

    /**
     * 渠道<br>
     * 映射字段：CHANNEL
     *
     * @param channel
     *            the CHANNEL to set
     */
    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    /**
     * 数据版本<br>
     * 映射字段：VERSION
     *
     * @return the VERSION
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * 数据版本<br>
     * 映射字段：VERSION
     *
     * @param version
     *            the VERSION to set
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * 数据区域<br>
     * 映射字段：DATA_AREA
     *
     * @return the DATA_AREA
     */
    public String getDataArea() {
        // Data area is not blank-checked, unlike most String getters in this class, so it can
        // return null.
        return dataArea;
    }

    /**
     * 数据区域<br>
     * 映射字段：DATA_AREA
     *
     * @param dataArea
     *            the DATA_AREA to set
     */
    public void setDataArea(String dataArea) {
        this.dataArea = dataArea;
    }

    /**
     * 业务节点<br>
     * 映射字段：BIZ_NODE
     *
     * @return the BIZ_NODE
     */
    public String getBizNode() {
        if (StringUtils.isBlank(this.bizNode)) {
            return "";
        }
        return bizNode;
    }

    /**
     * 业务节点<br>
     * 映射字段：BIZ_NODE
     *
     * @param bizNode
     *            the BIZ_NODE to set
     */
    public void setBizNode(String bizNode) {
        this.bizNode = bizNode;
    }

    /**
     * 业务节点名称<br>
     * 映射字段：BIZ_NODE_TITLE
     *
     * @return the BIZ_NODE_TITLE
     */
    public String getBizNodeTitle() {
        if (StringUtils.isBlank(this.bizNodeTitle)) {
            return "";
        }
        return bizNodeTitle;
    }

    /**
     * 业务节点名称<br>
     * 映射字段：BIZ_NODE_TITLE
     *
     * @param bizNodeTitle
     *            the BIZ_NODE_TITLE to set
     */
    public void setBizNodeTitle(String bizNodeTitle) {
        this.bizNodeTitle = bizNodeTitle;
    }

    /**
     * 节点描述<br>
     * 映射字段：NODE_DESC
     *
     * @return the NODE_DESC
     */
    public String getNodeDesc() {
        if (StringUtils.isBlank(this.nodeDesc)) {
            return "";
        }
        return nodeDesc;
    }

    /**
     * 节点描述<br>
     * 映射字段：NODE_DESC
     *
     * @param nodeDesc
     *            the NODE_DESC to set
     */
    public void setNodeDesc(String nodeDesc) {
        this.nodeDesc = nodeDesc;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // The primary value reads the field directly rather than going through getId, so it can
        // still be null even though getId returns an empty string.
        return this.id;
    }

}
