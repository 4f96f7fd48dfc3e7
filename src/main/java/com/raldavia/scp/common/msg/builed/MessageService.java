/*
 * Sends one templated message over four channels. Callers get a Builder and set a template code
 * and optional shared data. Per-channel builders, which write into the Builder's protected fields,
 * add recipients and channel settings. Builder.build gives every channel a message object and
 * merges the shared data, then creates the service, which looks up SyncSendMessageService and
 * ScpUniteMessageTemplateFacade beans. send fetches the template by code, splits the first match
 * into per-channel MessageDOTOs, and calls sendMessage for email, SMS, notice and ADP in that
 * order.
 */
package com.raldavia.scp.common.msg.builed;

import com.raldavia.scp.common.facade.ScpUniteMessageTemplateFacade;
import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;
import com.raldavia.scp.common.msg.dto.ScpMessage;
import com.raldavia.scp.common.msg.dto.ScpMessageEmail;
import com.raldavia.scp.common.msg.dto.ScpMessageJadpNotice;
import com.raldavia.scp.common.msg.dto.ScpMessageNotice;
import com.raldavia.scp.common.msg.dto.ScpMessageSMS;
import com.raldavia.scp.common.utils.SpringBeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

public class MessageService {
    private static final Logger LOGGER = LoggerFactory.getLogger( MessageService.class );
    private ScpMessageEmail scpMessageEmail;
    private ScpMessageJadpNotice scpMessageJadpNotice;
    private ScpMessageSMS scpMessageSMS;
    private ScpMessageNotice scpMessageNotice;
    private String templateCode;
    private SyncSendMessageService messageService;
    private ScpUniteMessageTemplateFacade templateAppService;

    /**
     * Beans are fetched when build runs, not when send runs.
     */
    private MessageService(Builder builder) {
        scpMessageEmail = builder.scpMessageEmail;
        scpMessageJadpNotice = builder.scpMessageJadpNotice;
        scpMessageSMS = builder.scpMessageSMS;
        scpMessageNotice = builder.scpMessageNotice;
        templateCode = builder.templateCode;
        messageService = SpringBeanUtil.getBean( SyncSendMessageService.class );
        templateAppService = SpringBeanUtil.getBean( ScpUniteMessageTemplateFacade.class );
    }

    public void send() {
        // Assert.hasText throws IllegalArgumentException for a null, empty or blank code before
        // any query.
        Assert.hasText( templateCode, "模板code不能为空" );
        ScpUniteMessageTemplateVO vo = new ScpUniteMessageTemplateVO();
        vo.setCode( templateCode );
        // Only code is set on the probe object passed to queryVOList.
        List<ScpUniteMessageTemplateVO> vos = templateAppService.queryVOList( vo );
        // A missing template is logged and nothing is sent; no exception reaches the caller.
        if (CollectionUtils.isEmpty( vos )) {
            LOGGER.error( "未找到" + templateCode + "模板" );
        } else {
            // If several rows share the code, only the first is used.
            MessageDOTOFactory dotoFactory = MessageDOTOFactory.build( vos.get( 0 ) );
            // sendMessage runs for all four channels; for a channel whose status is not 1, the
            // DOTO argument is null.
            messageService.sendMessage( scpMessageEmail, dotoFactory.getMessageDOTO( MessageType.EMAIL ) );
            messageService.sendMessage( scpMessageSMS, dotoFactory.getMessageDOTO( MessageType.SMS ) );
            messageService.sendMessage( scpMessageNotice, dotoFactory.getMessageDOTO( MessageType.NOTIC ) );
            messageService.sendMessage( scpMessageJadpNotice, dotoFactory.getMessageDOTO( MessageType.JADPNOTIC ) );
        }
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Channel builders write the protected message fields directly and hand this Builder back from
     * their own build.
     */
    public static final class Builder {
        protected ScpMessageEmail scpMessageEmail;
        protected ScpMessageJadpNotice scpMessageJadpNotice;
        protected ScpMessageSMS scpMessageSMS;
        protected ScpMessageNotice scpMessageNotice;
        private String templateCode;
        private Map<String, Object> data;

        private Builder() {
        }

        /**
         * Each call makes a new email message, so calling it twice keeps only the second call's
         * recipients and settings; the same holds for the other three send methods.
         */
        public ScpEmailBuilder sendEmail(String... emails) {
            return new ScpEmailBuilder( this, emails );
        }

        public ScpJADPNoticeBuilder sendJADPNotice(String... userId) {
            return new ScpJADPNoticeBuilder( this, userId );
        }

        public ScpSMSBuilder sendSMS(String... phone) {
            return new ScpSMSBuilder( this, phone );
        }

        public ScpNoticeBuilder sendNotice(String... userId) {
            return new ScpNoticeBuilder( this, userId );
        }

        public Builder templateCode(String code) {
            this.templateCode = code;
            return this;
        }

        /**
         * The map is read in build, so entries added before build still count; a null or empty map
         * skips the merge.
         */
        public Builder data(Map<String, Object> data) {
            this.data = data;
            return this;
        }

        /**
         * Mutates this Builder, so services built twice from it share the same channel message
         * objects.
         */
        public MessageService build() {
            // After these four lines no channel message is null, which List.of below requires.
            this.scpMessageEmail = Optional.ofNullable( this.scpMessageEmail ).orElseGet( ScpMessageEmail::new );
            this.scpMessageJadpNotice = Optional.ofNullable( this.scpMessageJadpNotice ).orElseGet( ScpMessageJadpNotice::new );
            this.scpMessageNotice = Optional.ofNullable( this.scpMessageNotice ).orElseGet( ScpMessageNotice::new );
            this.scpMessageSMS = Optional.ofNullable( this.scpMessageSMS ).orElseGet( ScpMessageSMS::new );
            // The shared data is merged into a copy of each channel's own map, so the caller's map is
            // left as it was; on a duplicate key the shared value wins over the channel's.
            if (!CollectionUtils.isEmpty( data )) {
                for (ScpMessage message : List.of( this.scpMessageJadpNotice, this.scpMessageNotice, this.scpMessageEmail, this.scpMessageSMS )) {
                    // Example: email data {a=1} and shared data {a=2, b=3} give email {a=2, b=3}.
                    // A channel with null data stays null here and gets a new map below.
                    message.setData( message.getData() == null ? null : new HashMap<>( message.getData() ) );
                }
                // orElseGet attaches the new map to the message before returning it, so putAll
                // fills the map the message holds.
                Optional.ofNullable( this.scpMessageJadpNotice.getData() ).orElseGet( () -> {
                    HashMap<String, Object> data = new HashMap<>();
                    this.scpMessageJadpNotice.setData( data );
                    return data;
                } ).putAll( data );
                Optional.ofNullable( this.scpMessageNotice.getData() ).orElseGet( () -> {
                    HashMap<String, Object> data = new HashMap<>();
                    this.scpMessageNotice.setData( data );
                    return data;
                } ).putAll( data );
                Optional.ofNullable( this.scpMessageEmail.getData() ).orElseGet( () -> {
                    HashMap<String, Object> data = new HashMap<>();
                    this.scpMessageEmail.setData( data );
                    return data;
                } ).putAll( data );
                Optional.ofNullable( this.scpMessageSMS.getData() ).orElseGet( () -> {
                    HashMap<String, Object> data = new HashMap<>();
                    this.scpMessageSMS.setData( data );
                    return data;
                } ).putAll( data );
            }
            return new MessageService( this );
        }
    }

}
