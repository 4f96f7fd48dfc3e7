/*
 * Turns one template row into a map from channel to MessageDOTO, adding a channel only when its
 * status is 1. getMessageDOTO then answers per channel, with null for any channel left out.
 * MessageService builds one factory per send and queries all four types.
 */
package com.raldavia.scp.common.msg.builed;

import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;

import java.util.HashMap;
import java.util.Map;

public class MessageDOTOFactory {
    /**
     * Compared with equals against the status Integer, so a null status simply disables the
     * channel.
     */
    private static final Integer ENABLE_STATUS = 1;
    private Map<MessageType, MessageDOTO> dotoMaps;

    /**
     * A null templateVO throws NullPointerException at the first status read.
     */
    public static MessageDOTOFactory build (ScpUniteMessageTemplateVO templateVO) {
        MessageDOTOFactory factory = new MessageDOTOFactory();
        factory.dotoMaps = new HashMap<>(4);

        //构建邮件消息模板
        if (ENABLE_STATUS.equals( templateVO.getEmailStatus() )) {
            // The code is prefixed with the channel name: template code abc gives EMAIL:abc here,
            // so the four DOTOs of one row have distinct codes.
            factory.dotoMaps.put( MessageType.EMAIL,
                    new MessageDOTO(
                            MessageType.EMAIL.name() + ":" + templateVO.getCode(),
                            templateVO.getEmailTemplate(),
                            templateVO.getEmailTitle(),
                            templateVO.getEmailTmpScript(),
                            templateVO.getEmailUsers()
                    ) );
        }

        //构建集成ADP消息模板
        if (ENABLE_STATUS.equals( templateVO.getJadpStatus() )) {
            factory.dotoMaps.put( MessageType.JADPNOTIC,
                    new MessageDOTO(
                            MessageType.JADPNOTIC.name() + ":" + templateVO.getCode(),
                            templateVO.getJadpTemplate(),
                            templateVO.getJadpTitle(),
                            templateVO.getJadpTmpScript(),
                            templateVO.getJadpUsers()
                    ) );
        }
        //构建系统通知消息模板
        if (ENABLE_STATUS.equals( templateVO.getNoticeStatus() )) {
            factory.dotoMaps.put( MessageType.NOTIC,
                    new MessageDOTO(
                            MessageType.NOTIC.name() + ":" + templateVO.getCode(),
                            templateVO.getNoticeTemplate(),
                            templateVO.getNoticeTitle(),
                            templateVO.getNoticeTmpScript(),
                            templateVO.getNoticeUsers()
                    ) );
        }

        //构建短信消息模板
        if (ENABLE_STATUS.equals( templateVO.getSmsStatus() )) {
            // SMS has no title column, so its DOTO gets a null title.
            factory.dotoMaps.put( MessageType.SMS,
                    new MessageDOTO(
                            MessageType.SMS.name() + ":" + templateVO.getCode(),
                            templateVO.getSmsTemplate(),
                            null,
                            templateVO.getSmsTmpScript(),
                            templateVO.getSmsUsers()
                    ) );
        }

        return factory;
    }

    /**
     * Returns null for a disabled channel; all four lookups are valid after build.
     */
    public MessageDOTO getMessageDOTO(MessageType type) {
        return dotoMaps.get( type );
    }
}
