/*
 * Describes an SMS message on top of ScpMessage and tags it with the SMS message type in either
 * constructor. It adds the batch, message-type, send-type and flag fields. msgType starts at 1 and
 * sendType and bizType start at 0, so a new message is a plain SMS with send type 0 and business
 * type 0 unless changed.
 */
package com.raldavia.scp.common.msg.dto;

import com.raldavia.scp.common.ConstantsCommon;

/**
 * 短信消息
 */
public class ScpMessageSMS extends ScpMessage {

	/**
	 * 批次号，发送时生成
	 */
	private String batchID;

	/**
	 * 批次名称
	 */
	private String batchName;

	/**
	 * 消息类型：1 短信，其他 彩信
	 */
	private int msgType = 1;

	/**
	 * 发送类型：0 群发，其他 组发
	 */
	private int sendType;

	/**
	 * 业务类型
	 */
	private int bizType;

	/**
	 * 是否去重
	 */
	private boolean distinctFlag;

	/**
	 * 自定义扩展号
	 */
	private String customNum;

	public ScpMessageSMS() {
		super();
		this.type = ConstantsCommon.SCP_LOG_MESSAGE_TYPE_SMS;
	}

	public ScpMessageSMS(String... receivers) {
		super(ConstantsCommon.SCP_LOG_MESSAGE_TYPE_SMS, receivers);
	}

	public String getBatchID() {
		return batchID;
	}

	public void setBatchID(String batchID) {
		this.batchID = batchID;
	}

	public String getBatchName() {
		return batchName;
	}

	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}

	public int getMsgType() {
		return msgType;
	}

	/**
	 * Any value other than 1 selects a multimedia message, so only 1 keeps the plain SMS default.
	 */
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getSendType() {
		return sendType;
	}

	/**
	 * As an int field this starts at 0, so the mass-send mode applies unless a caller chooses
	 * another value.
	 */
	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public boolean isDistinctFlag() {
		return distinctFlag;
	}

	/**
	 * This primitive boolean starts as false, so receivers are not deduplicated unless it is set.
	 */
	public void setDistinctFlag(boolean distinctFlag) {
		this.distinctFlag = distinctFlag;
	}

	public String getCustomNum() {
		return customNum;
	}

	public void setCustomNum(String customNum) {
		this.customNum = customNum;
	}
}
