/*
 * Stand-in for the platform's (JADP) workbench message record, which can't be had: the fields the
 * project fills and the platform stand-in keeps per recipient.
 */
package com.garvabex.jadp.workbench.message.model.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MessageDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String messageTitle;
    private String messageContent;
    private String messageUrl;
    private String isRead;
    private Integer isTop;
    private Date sendDate;
    private List<String> lstRecipientId;

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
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

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public List<String> getLstRecipientId() {
        return lstRecipientId;
    }

    public void setLstRecipientId(List<String> lstRecipientId) {
        this.lstRecipientId = lstRecipientId;
    }
}
