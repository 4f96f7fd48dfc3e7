/*
 * Builds an in-site notice message on top of ScpMessage and tags it with the prompt message type.
 * It keeps its own copies of title and content for the notice fields. These copies have no setters
 * of their own and are filled only through setTitle and setContent, which write both the
 * ScpMessage value and the matching messageTitle or messageContent. URL, read flag, send date and
 * top flag are plain extra fields.
 */
package com.raldavia.scp.common.msg.dto;

import com.raldavia.scp.common.ConstantsCommon;

import java.util.Date;

/**
 * JADP 站内信消息；标题和内容同时作为站内信的 messageTitle、messageContent
 */
public class ScpMessageJadpNotice extends ScpMessage {

	/**
	 * 站内信标题
	 */
	private String messageTitle;

	/**
	 * 站内信内容
	 */
	private String messageContent;

	/**
	 * 站内信跳转地址
	 */
	private String messageUrl;

	/**
	 * 是否已读
	 */
	private String isRead;

	/**
	 * 发送时间
	 */
	private Date sendDate;

	/**
	 * 是否置顶
	 */
	private Integer isTop;

	public ScpMessageJadpNotice() {
		super();
		// Type is assigned after super(), so this constructor gives the same prompt type that the
		// receivers constructor passes up.
		this.type = ConstantsCommon.SCP_LOG_MESSAGE_TYPE_PROMPT;
	}

	public ScpMessageJadpNotice(String... receivers) {
		super(ConstantsCommon.SCP_LOG_MESSAGE_TYPE_PROMPT, receivers);
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		this.messageTitle = title;
	}

	@Override
	public void setContent(Object content) {
		super.setContent(content);
		// messageContent keeps the toString text of the content, so a non-string object is stored
		// here in its string form; null stays null.
		this.messageContent = content == null ? null : content.toString();
	}

	/**
	 * Returns the title last passed to setTitle, or null before that.
	 */
	public String getMessageTitle() {
		return messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageUrl() {
		return messageUrl;
	}

	public void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	public Integer getIsTop() {
		return isTop;
	}

	public void setIsTop(Integer isTop) {
		this.isTop = isTop;
	}
}
