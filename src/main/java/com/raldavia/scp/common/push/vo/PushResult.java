/*
 * Carries a push service reply made of a numeric code, a description and an optional payload.
 */
package com.raldavia.scp.common.push.vo;

/**
 * 推送服务的应答：code 为 PushCode 的序号，SUCCESS 为 0
 */
public class PushResult {

    public enum PushCode {
        SUCCESS,
        FAIL
    }

    /**
     * Compare this with PushCode.SUCCESS.ordinal(), which is 0, and FAIL.ordinal(), which is 1; an
     * unset code also reads as 0.
     */
    private int code;

    private String desc;

    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
