/*
 * Holds one push message body with fluent setters that return this, so a caller can chain
 * Content.build().setContent(x).setMtype(n).setUrl(u).
 */
package com.raldavia.scp.common.push.vo;

/**
 * 推送消息内容：内容、消息类型（MsgType 的序号）和跳转地址
 */
public class Content {

    private Object content;

    /**
     * Because this is a primitive int, an unset type reads as 0.
     */
    private int mtype;

    private String url;

    public static Content build() {
        return new Content();
    }

    public Object getContent() {
        return content;
    }

    public Content setContent(Object content) {
        this.content = content;
        return this;
    }

    public int getMtype() {
        return mtype;
    }

    public Content setMtype(int mtype) {
        this.mtype = mtype;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Content setUrl(String url) {
        this.url = url;
        return this;
    }
}
