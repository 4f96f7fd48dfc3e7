/*
 * Configures the email message of a MessageService.Builder. The constructor installs a new message
 * with the given addresses, each method edits that message in place, and build returns the outer
 * Builder to continue the chain.
 */
package com.raldavia.scp.common.msg.builed;

import com.raldavia.scp.common.msg.dto.ScpMessageEmail;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.validator.constraints.Email;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

public class ScpEmailBuilder {
    private MessageService.Builder builder;

    public ScpEmailBuilder(MessageService.Builder builder, String... emails) {
        builder.scpMessageEmail = new ScpMessageEmail( emails );
        this.builder = builder;
    }

    /**
     * Replaces the email's data map; Builder.build later merges shared data into a copy of it.
     */
    public ScpEmailBuilder data(Map<String, Object> data) {
        builder.scpMessageEmail.setData( data );
        return this;
    }

    public ScpEmailBuilder setScriptUserParmeter(Map<String, Object> scriptUserParmeter) {
        builder.scpMessageEmail.setScriptUserParmeter( scriptUserParmeter );
        return this;
    }

    public ScpEmailBuilder setScriptTemplateParmeter(Map<String, Object> scriptTemplateParmeter) {
        builder.scpMessageEmail.setScriptTemplateParmeter( scriptTemplateParmeter );
        return this;
    }

    /**
     * Attachments are keyed by file name, so adding the same name twice keeps the later path.
     */
    public ScpEmailBuilder addAffixes(String fileName, String filePath) {
        if (CollectionUtils.isEmpty( builder.scpMessageEmail.getAffixes() )) {
            builder.scpMessageEmail.setAffixes( new HashMap<>() );
        }
        builder.scpMessageEmail.getAffixes().put( fileName, filePath );
        return this;
    }

    public ScpEmailBuilder addCcs(@Email String email) {
        if (CollectionUtils.isEmpty( builder.scpMessageEmail.getCcs() )) {
            builder.scpMessageEmail.setCcs( new HashMap<>() );
        }
        // An address without @ throws IllegalArgumentException after the map has already been
        // created; a null address throws NullPointerException.
        Assert.isTrue( email.contains( "@" ), "email地址有误" );
        builder.scpMessageEmail.getCcs().put( email, email.substring( 0, email.indexOf( "@" ) ) );
        return this;
    }

    public ScpEmailBuilder addBcc(@Email String email) {
        if (CollectionUtils.isEmpty( builder.scpMessageEmail.getBccs() )) {
            builder.scpMessageEmail.setBccs( new HashMap<>() );
        }
        // Same check and naming as addCcs, into the bcc map.
        Assert.isTrue( email.contains( "@" ), "email地址有误" );
        builder.scpMessageEmail.getBccs().put( email, email.substring( 0, email.indexOf( "@" ) ) );
        return this;
    }

    public MessageService.Builder build() {
        return builder;
    }
}
