/*
 * Serializable carrier for one forwarded HTTP exchange, filled either through setters or through
 * the nested Builder. The builder covers headers, content type, body bytes, status and cookies,
 * but has no url or method option, so request-side fields must come from setters. status is a
 * primitive int, so an unset status reads as 0.
 */
package com.raldavia.scp.common.forwarding.vo;

import java.io.Serializable;
import java.util.Map;

import javax.servlet.http.Cookie;

/**
 * 转发的 HTTP 报文：请求时为地址、方法、请求头、内容类型和请求体，应答时为状态、应答体、Cookie、内容类型和应答头
 */
public class ScpHttpForwardingProtocolPOJO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    private String method;

    private Map<String, String> headers;

    private String contentType;

    /**
     * Raw bytes rather than text, so the body passes through without any charset conversion.
     */
    private byte[] bodys;

    private int status;

    private Cookie[] cookies;

    /**
     * Each call returns a builder wrapping a fresh instance.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public byte[] getBodys() {
        return bodys;
    }

    public void setBodys(byte[] bodys) {
        this.bodys = bodys;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Cookie[] getCookies() {
        return cookies;
    }

    public void setCookies(Cookie[] cookies) {
        this.cookies = cookies;
    }

    public static final class Builder {

        /**
         * The builder writes straight into this one instance, so repeated build() calls return the
         * same object, and later builder calls still change it.
         */
        private final ScpHttpForwardingProtocolPOJO pojo = new ScpHttpForwardingProtocolPOJO();

        private Builder() {
        }

        public Builder headers(Map<String, String> headers) {
            // Stores the caller's map itself rather than a copy, so later changes to that map show
            // through.
            pojo.headers = headers;
            return this;
        }

        public Builder contentType(String contentType) {
            pojo.contentType = contentType;
            return this;
        }

        public Builder bodys(byte[] bodys) {
            pojo.bodys = bodys;
            return this;
        }

        public Builder status(int status) {
            pojo.status = status;
            return this;
        }

        public Builder cookies(Cookie[] cookies) {
            pojo.cookies = cookies;
            return this;
        }

        public ScpHttpForwardingProtocolPOJO build() {
            return pojo;
        }
    }
}
