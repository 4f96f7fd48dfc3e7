/*
 * Describes a system notice sent as an app push and tags it with the notice message type in either
 * constructor. It adds a jump URL, a creation time and a sender id to the fields of ScpMessage.
 * Because its field names match the notice record, values can be copied between them by name.
 */
package com.raldavia.scp.common.msg.dto;

import com.raldavia.scp.common.ConstantsCommon;

import java.sql.Timestamp;

/**
 * 系统通知（App推送）消息，字段与通知记录 ScpMessageNoticeVO 同名
 */
public class ScpMessageNotice extends ScpMessage {

	/**
	 * 跳转地址
	 */
	private String url;

	/**
	 * 创建时间
	 */
	private Timestamp createTime;

	/**
	 * 发送者id
	 */
	private String sendUserId;

	public ScpMessageNotice() {
		super();
		this.type = ConstantsCommon.SCP_LOG_MESSAGE_TYPE_NOTICE;
	}

	public ScpMessageNotice(String... receivers) {
		super(ConstantsCommon.SCP_LOG_MESSAGE_TYPE_NOTICE, receivers);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	/**
	 * Nothing here fills the creation time automatically, so it stays null until a caller sets it.
	 */
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}
}
