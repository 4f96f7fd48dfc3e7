/*
 * Stand-in for the platform's sign-in result, which can't be had: code 1 is success.
 */
package com.garvabex.jadp.auth.server.model.dto;

import java.io.Serializable;

public class AuthResultDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String token;
    private String msg;

    public AuthResultDTO() {
    }

    public AuthResultDTO(int code, String token, String msg) {
        this.code = code;
        this.token = token;
        this.msg = msg;
    }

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
