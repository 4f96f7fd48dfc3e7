/*
 * Wraps a serialized call for a channel, holding a call id, a channel name, the data string and
 * its signature.
 */
package com.raldavia.scp.common.ses;

/**
 * 交换通道报文：调用链 id、通道、序列化后的调用参数及其签名
 */
public class VssParameter {

    private String callId;

    private String channel;

    private String data;

    private String sign;

    public VssParameter() {
    }

    /**
     * Leaves sign null; it has to be set separately with setSign.
     */
    public VssParameter(String callId, String channel, String data) {
        this.callId = callId;
        this.channel = channel;
        this.data = data;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
