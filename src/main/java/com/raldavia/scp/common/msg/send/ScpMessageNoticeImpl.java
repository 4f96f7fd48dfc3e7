/*
 * Sends a notice push through OuterMPushService. It builds the content, type and URL into a
 * Content, then pushes it under the message title to every id in the receivers array.
 */
package com.raldavia.scp.common.msg.send;

import com.raldavia.scp.common.msg.dto.ScpMessage;
import com.raldavia.scp.common.msg.dto.ScpMessageNotice;
import com.raldavia.scp.common.push.dmzfacade.OuterMPushService;
import com.raldavia.scp.common.push.vo.Content;
import com.raldavia.scp.common.push.vo.MsgType;
import com.raldavia.scp.common.push.vo.PushResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScpMessageNoticeImpl extends AbstractScpMessageSend {

    @Autowired
    OuterMPushService mPushService;

    @Override
    public void send(ScpMessage scpMessage) throws Exception {
        ScpMessageNotice scpMessageNotice = (ScpMessageNotice) scpMessage;

        // The message type is sent as the ordinal of MsgType.NOTICE, so reordering that enum
        // changes the value the push service receives.
        Content content = Content.build()
                .setContent(scpMessageNotice.getContent())
                .setMtype(MsgType.NOTICE.ordinal())
                .setUrl(scpMessageNotice.getUrl());

        PushResult pushResult = mPushService.pushMsgs(scpMessageNotice.getTitle(), content, scpMessageNotice.getReceiversArray());
        // Any nonzero result code counts as failure, and the service's description becomes the
        // exception message.
        if (pushResult.getCode() != 0) {
            throw new Exception(pushResult.getDesc());
        }
    }
}
