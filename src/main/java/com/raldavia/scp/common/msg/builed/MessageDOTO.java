/*
 * Carries one channel's part of a message template: a code key, the template body, its script, a
 * title and the users script.
 */
package com.raldavia.scp.common.msg.builed;

/**
 * description: 消息模板基类
 */
public class MessageDOTO {
    /**
     * 唯一代码
     */
    private String code;
    /**
     * 邮件或短信或系统通知模板内容
     */
    private String template;

    /**
     * 邮件或短信或系统通知模板脚本
     */
    private String tmpScript;
    /**
     * 邮件生成邮件标题
     */
    private String title;

    /**
     * 邮件或短信或系统通知用户脚本
     */
    private String usersScript;

    /**
     * Argument order is code, template, title, tmpScript, usersScript, unlike the field order;
     * since all are strings, swapping title and tmpScript compiles silently.
     */
    public MessageDOTO(String code, String template, String title, String tmpScript, String usersScript) {
        this.code = code;
        this.template = template;
        this.tmpScript = tmpScript;
        this.title = title;
        this.usersScript = usersScript;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTmpScript() {
        return tmpScript;
    }

    public void setTmpScript(String tmpScript) {
        this.tmpScript = tmpScript;
    }

    /**
     * Null for SMS, which MessageDOTOFactory builds without a title.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsersScript() {
        return usersScript;
    }

    public void setUsersScript(String usersScript) {
        this.usersScript = usersScript;
    }
}
