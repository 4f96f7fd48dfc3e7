/*
 * Bean for the authentication service's reply, filled through its setters. code is a primitive
 * int, so a reply with no code reads as 0, the failure value.
 */
package com.raldavia.scp.common.jwt;

/**
 * jadp 认证服务的应答：code 为 0 表示失败，msg 为原因
 */
public class JadpAuthResultDTO {

    private int code;

    private String token;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
