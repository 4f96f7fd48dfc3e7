/* Stand-in for the SMS SDK's message, which can't be had: one phone number and its text. */
package com.esms;

public class MessageData {

    private final String phone;
    private final String content;

    public MessageData(String phone, String content) {
        this.phone = phone;
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }
}
