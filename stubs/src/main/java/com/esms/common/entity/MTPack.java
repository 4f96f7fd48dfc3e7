/* Stand-in for the SMS SDK's batch, which can't be had: the messages and settings of one send. */
package com.esms.common.entity;

import com.esms.MessageData;

import java.util.List;
import java.util.UUID;

public class MTPack {

    public enum MsgType {
        SMS, MMS
    }

    public enum SendType {
        MASS, GROUP
    }

    private UUID batchID;
    private String batchName;
    private MsgType msgType;
    private SendType sendType;
    private int bizType;
    private boolean distinctFlag;
    private List<MessageData> msgs;
    private String remark;
    private String customNum;

    public UUID getBatchID() {
        return batchID;
    }

    public void setBatchID(UUID batchID) {
        this.batchID = batchID;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public SendType getSendType() {
        return sendType;
    }

    public void setSendType(SendType sendType) {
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

    public void setDistinctFlag(boolean distinctFlag) {
        this.distinctFlag = distinctFlag;
    }

    public List<MessageData> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<MessageData> msgs) {
        this.msgs = msgs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomNum() {
        return customNum;
    }

    public void setCustomNum(String customNum) {
        this.customNum = customNum;
    }
}
