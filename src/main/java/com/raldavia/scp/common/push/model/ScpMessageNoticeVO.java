/*
 * JPA entity mapped to table SCP_MESSAGE_NOTICE that holds one pushed message: its title, content
 * and link, a numeric notice type, receiver and sender user ids, creation time, remarks, device
 * type and a read flag. The string columns are sized in the mapping, for example 50 characters for
 * the ids, 1000 for title and URL, and 4000 for content. IS_READ carries a framework @DefaultValue
 * of "0". The getters and setters only read and write the fields, and getPrimaryValue exposes id
 * as the record's key to the base class.
 */
package com.raldavia.scp.common.push.model;

import com.garvabex.cap.runtime.base.annotation.DefaultValue;
import com.raldavia.scp.common.model.ScpBaseVO;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 消息推送
 */
@Table(name = "SCP_MESSAGE_NOTICE")
public class ScpMessageNoticeVO extends ScpBaseVO {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key column, at most 50 characters; it is the same value getPrimaryValue returns, so
	 * both must stay in step if the key field changes.
	 */
	@Id
	@Column(name = "ID", length = 50, precision = 0)
	private String id;

	/** 消息标题 */
	@Column(name = "TITLE", length = 1000, precision = 0)
	private String title;

	/** 消息内容 */
	@Column(name = "CONTENT", length = 4000, precision = 0)
	private String content;

	/** 消息链接 */
	@Column(name = "URL", length = 1000, precision = 0)
	private String url;

	/** 通知类型 */
	@Column(name = "NOTICE_TYPE", precision = 0)
	private Integer noticeType;

	/** 接收用户 */
	@Column(name = "RECV_USER_ID", length = 50, precision = 0)
	private String recvUserId;

	/** 发送用户 */
	@Column(name = "SEND_USER_ID", length = 50, precision = 0)
	private String sendUserId;

	/** 创建时间 */
	@Column(name = "CREATE_TIME", precision = 6)
	private Timestamp createTime;

	/** 消息备注 */
	@Column(name = "REMARKS", length = 100, precision = 0)
	private String remarks;
	
	/** 设备类型 */
	@Column(name = "DEV_TYPE", length = 50, precision = 0)
	private String devType;
	
	/** 是否已读 */
	@Column(name = "IS_READ", precision = 0)
	@DefaultValue(value="0")
	private Integer isRead;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * No notice type values are defined here; the column holds a plain integer, and the getter
	 * returns null when the type is not set.
	 */
	public Integer getNoticeType() {
		return this.noticeType;
	}

	public void setNoticeType(Integer noticeType) {
		this.noticeType = noticeType;
	}

	public String getRecvUserId() {
		return this.recvUserId;
	}

	public void setRecvUserId(String recvUserId) {
		this.recvUserId = recvUserId;
	}

	public String getSendUserId() {
		return this.sendUserId;
	}

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}

	public Timestamp getCreateTime() {
		return this.createTime;
	}

	/**
	 * Stores the given Timestamp reference as is; the column keeps sub-second precision down to 6
	 * digits.
	 */
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public String getRemarks() {
		return this.remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getDevType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	@Override
	public String getPrimaryValue() {
		return this.id;
	}

}
