package com.raldavia.scp.common.msg.send;

import com.raldavia.scp.common.msg.dto.ScpMessage;

/**
 * @Description 消息发送抽象类
 */
public abstract class AbstractScpMessageSend {

    /**
     * 消息发送
     *
     * @param scpMessage 消息
     */
    public abstract void send(ScpMessage scpMessage) throws Exception;
}
