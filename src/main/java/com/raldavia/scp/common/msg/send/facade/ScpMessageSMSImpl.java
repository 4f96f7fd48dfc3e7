/*
 * Builds and posts one SMS or MMS batch to the gateway client for a message routed here by the
 * message service. `send` first refreshes the connection settings. It then stamps a fresh batch
 * UUID on the message and fills an `MTPack` with one `MessageData` per receiver key, all sharing
 * one text. It posts the pack with an `Account` made from the account and password. Connection
 * fields start from injected properties, and `initConfig` may overwrite them on every call. A
 * non-zero gateway result surfaces as an exception.
 */
package com.raldavia.scp.common.msg.send.facade;

import com.raldavia.scp.common.facade.JADPDateBaseForDubbo;
import com.raldavia.scp.common.msg.dto.ScpMessage;
import com.raldavia.scp.common.msg.dto.ScpMessageSMS;
import com.raldavia.scp.common.msg.freemark.ScpFreemarkTemplateLoader;
import com.raldavia.scp.common.msg.send.AbstractScpMessageSend;
import com.raldavia.scp.common.utils.lang.StringUtils;
import com.esms.MessageData;
import com.esms.PostMsg;
import com.esms.common.entity.Account;
import com.esms.common.entity.GsmsResponse;
import com.esms.common.entity.MTPack;

import java.util.ArrayList;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 短信发送实现类
 * <p>
 */
@Service
public class ScpMessageSMSImpl extends AbstractScpMessageSend {

    /**
     * 日志
     */
    private static final Logger logger = LoggerFactory.getLogger(ScpMessageSMSImpl.class);
    /**
     * When true, `initConfig` replaces host, port, sender name, account and password with values
     * looked up under the same property keys.
     */
    @Value("${scp.msg.sms.jadp.data.dictionary.enable}")
    private boolean jadpDDEnable;

    /** 短信发送主机 */
    @Value("${scp.msg.sms.host}")
    private String host;

    /** 短信发送端口 */
    @Value("${scp.msg.sms.port}")
    private Integer port;

    /** 用户名 */
    @Value("${scp.msg.sms.account}")
    private String account;

    /** 密码 */
    @Value("${scp.msg.sms.password}")
    private String password;

    /** 短信发送人名字 */
    @Value("${scp.msg.sms.sender.name}")
    private String senderName;

    /** 模板加载 */
    @Autowired
    private ScpFreemarkTemplateLoader loader;

    @Autowired
    JADPDateBaseForDubbo jADPDateBaseForDubbo;

    /**
     * Does nothing when the flag is false. Otherwise it overwrites the instance fields, so later
     * sends also use the looked-up values.
     */
    public void initConfig() {
        if (jadpDDEnable) {
            host = jADPDateBaseForDubbo.getBaseValue("scp.msg.sms.host");
            // A non-numeric or missing port value makes `parseInt` throw `NumberFormatException`,
            // which escapes from `send` before anything is posted.
            port = Integer.parseInt(jADPDateBaseForDubbo.getBaseValue("scp.msg.sms.port"));
            senderName = jADPDateBaseForDubbo.getBaseValue("scp.msg.sms.sender.name");
            account = jADPDateBaseForDubbo.getBaseValue("scp.msg.sms.account");
            password = jADPDateBaseForDubbo.getBaseValue("scp.msg.sms.password");
        }
    }

    @Override
    public void send(ScpMessage scpMessage) throws Exception {
        // Runs before any field is read, so each batch uses the dictionary values current at send
        // time.
        initConfig();
        // Only `ScpMessageSMS` instances can reach this cast without a `ClassCastException`.
        ScpMessageSMS scpMessageSMS = (ScpMessageSMS)scpMessage;
        
        // 生成批次号并回写到消息对象
        UUID uuid = UUID.randomUUID();
        // The same UUID goes into the pack below, so the message object carries the id that the
        // gateway receives.
        scpMessageSMS.setBatchID(uuid.toString());
    	
        Account ac = new Account(account, password);
        PostMsg pm = new PostMsg();
        // Both client endpoints point at the single configured host and port.
        pm.getCmHost().setHost(host, port);
        pm.getWsHost().setHost(host, port);
        MTPack pack = new MTPack();
        pack.setBatchID(uuid);
        pack.setBatchName(scpMessageSMS.getBatchName());

        // 类型判断
        MTPack.MsgType msgType = null;
        // Only the value 1 selects SMS; 0 or any other value selects MMS.
        if (scpMessageSMS.getMsgType() == 1) {
            msgType = MTPack.MsgType.SMS;
        } else {
            msgType = MTPack.MsgType.MMS;
        }
        pack.setMsgType(msgType);

        pack.setBizType(scpMessageSMS.getBizType());
        pack.setDistinctFlag(scpMessageSMS.isDistinctFlag());
        ArrayList<MessageData> msgs = new ArrayList<MessageData>();

        // 发送类型判断
        MTPack.SendType sendType = null;
        // Only the value 0 selects MASS; every other value selects GROUP.
        if (scpMessageSMS.getSendType() == 0) {
            sendType = MTPack.SendType.MASS;
        } else {
            sendType = MTPack.SendType.GROUP;
        }
        pack.setSendType(sendType);
        
        String msmContent = scpMessageSMS.getContent().toString();
        // 获取短信模版
        if (StringUtils.isNotBlank(scpMessageSMS.getTemplatesId())) {
            // A template id replaces the plain content entirely with the rendered text.
            msmContent = loader.getFreemarkerContent(scpMessageSMS);
        }

        // 组装短信内容及接收者
        for (String receiver : scpMessageSMS.getReceiversMap().keySet()) {
            // Only the map keys are used as recipients and the values are ignored. An empty map
            // yields a pack with no messages.
            msgs.add(new MessageData(receiver, msmContent));
        }

        pack.setMsgs(msgs);
        pack.setRemark(scpMessageSMS.getRemarks());
        pack.setCustomNum(scpMessageSMS.getCustomNum());

        // 发送短信
        GsmsResponse resp = pm.post(ac, pack);
        // A rejected batch (result other than 0) throws, so the caller records it as a failure.
        logger.info("SMS result:{}", resp);
        if (resp.getResult() != 0) {
            throw new Exception(resp.getMessage());
        }
    }

}
