/*
 * Configures the integrated ADP notice of a MessageService.Builder the same way ScpEmailBuilder
 * does email, adding a message URL setting.
 */
package com.raldavia.scp.common.msg.builed;

import com.raldavia.scp.common.msg.dto.ScpMessageJadpNotice;

import java.util.Map;

public class ScpJADPNoticeBuilder {
    private MessageService.Builder builder;

    /**
     * Replaces any ADP notice set earlier on the same Builder with a new one for these users.
     */
    public ScpJADPNoticeBuilder(MessageService.Builder builder, String... user) {
        this.builder = builder;
        this.builder.scpMessageJadpNotice = new ScpMessageJadpNotice( user );
    }

    /**
     * Replaces the notice's data map; shared data from Builder.data is merged into a copy of it at
     * build.
     */
    public ScpJADPNoticeBuilder data(Map<String, Object> data) {
        this.builder.scpMessageJadpNotice.setData( data );
        return this;
    }

    public ScpJADPNoticeBuilder setScriptUserParmeter(Map<String, Object> scriptUserParmeter) {
        this.builder.scpMessageJadpNotice.setScriptUserParmeter( scriptUserParmeter );
        return this;
    }

    public ScpJADPNoticeBuilder setScriptTemplateParmeter(Map<String, Object> scriptTemplateParmeter) {
        this.builder.scpMessageJadpNotice.setScriptTemplateParmeter( scriptTemplateParmeter );
        return this;
    }

    public ScpJADPNoticeBuilder messageUrl(String messageUrl) {
        this.builder.scpMessageJadpNotice.setMessageUrl( messageUrl );
        return this;
    }

    public MessageService.Builder build() {
        return builder;
    }
}
