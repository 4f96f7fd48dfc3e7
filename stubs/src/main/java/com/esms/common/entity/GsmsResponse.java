/* Stand-in for the SMS SDK's gateway answer, which can't be had: result 0 is accepted. */
package com.esms.common.entity;

public class GsmsResponse {

    private int result;
    private String message;
    private String uuid;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "GsmsResponse{result=" + result + ", message=" + message + ", uuid=" + uuid + "}";
    }
}
