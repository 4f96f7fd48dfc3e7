/*
 * Sends a message as email with Apache Commons Email, choosing the email type from the message. A
 * blank template id with no attachments gives a plain-text SimpleEmail. A blank template id with
 * attachments gives a MultiPartEmail. A non-blank template id gives an HtmlEmail whose body is
 * rendered by ScpFreemarkTemplateLoader. All three paths share setEmailProperties for the SMTP,
 * sender and subject settings, and setReceivers for the To, Cc and Bcc lists. The SMTP settings
 * are injected from properties and, when the dictionary flag is on, are replaced from the JADP
 * dictionary before each send.
 */
package com.raldavia.scp.common.msg.send.dmzfacade;

import com.raldavia.scp.common.facade.JADPDateBaseForDubbo;
import com.raldavia.scp.common.msg.dto.ScpMessage;
import com.raldavia.scp.common.msg.dto.ScpMessageEmail;
import com.raldavia.scp.common.msg.freemark.ScpFreemarkTemplateLoader;
import com.raldavia.scp.common.msg.send.AbstractScpMessageSend;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.mail.Email;
import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.commons.mail.MultiPartEmail;
import org.apache.commons.mail.SimpleEmail;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @Description 邮件发送
 */
@Service
public class ScpMessageEmailImpl extends AbstractScpMessageSend {

    private final static Logger logger = LoggerFactory.getLogger(ScpMessageEmailImpl.class);
    /**
     * When true, every send overwrites the injected SMTP fields below with dictionary values, so
     * those fields always hold the last loaded values.
     */
    @Value("${scp.msg.email.jadp.data.dictionary.enable}")
    private boolean jadpDDEnable;
    /**
     * 邮件服务器
     */
    @Value("${scp.msg.email.host}")
    private String host;
    /**
     * 端口号
     */
    @Value("${scp.msg.email.port}")
    private int port;
    /**
     * SSL 端口 - 不设置时不启用 SSL 连接
     */
    @Value("${scp.msg.email.ssl.port}")
    private String sslPort;
    /**
     * 邮件发送者的名字
     */
    @Value("${scp.msg.email.sender.name}")
    private String senderName;
    /**
     * 邮箱账号
     */
    @Value("${scp.msg.email.account}")
    private String account;
    /**
     * 密码 - 用于发送时的身份验证
     */
    @Value("${scp.msg.email.password}")
    private String password;
    /**
     * TrustStore 文件位置 - 用于 SSL 连接 ，不设置时使用jdk自带的
     */
    @Value("${scp.msg.email.net.ssl.trustStore}")
    private String trustStore;

    @Autowired
    private ScpFreemarkTemplateLoader loader;

    @Autowired
    JADPDateBaseForDubbo jADPDateBaseForDubbo;

    @Override
    public void send(ScpMessage scpMessage) throws Exception {
        // A message of any other type fails here with ClassCastException.
        ScpMessageEmail scpMessageEmail = (ScpMessageEmail) scpMessage;
        //执行时处理方式
        if (StringUtils.isBlank(scpMessage.getTemplatesId())) {
            // An affix map that is null and one that is empty are treated the same, both leading
            // to the plain-text path.
            if (scpMessageEmail.getAffixes() == null || scpMessageEmail.getAffixes().size() == 0) {
                //不使用邮件模板和附件
                simpleEmail(scpMessageEmail);
            } else {
                multiPartEmail(scpMessageEmail);
                //不使用模板，有附件
            }
        } else {
            // The template path wins even when attachments exist; setAffixes adds them to the HTML
            // email as well.
            htmlEmail(scpMessageEmail);
        }
    }

    /**
     * 不适用模板和附件
     */
    private void simpleEmail(ScpMessageEmail scpMessageEmail) throws EmailException {
        Email email = new SimpleEmail();
        setEmailProperties(scpMessageEmail, email);
        setReceivers(scpMessageEmail, email);
        // Content must be non-null, because its toString becomes the plain-text body.
        email.setMsg(scpMessageEmail.getContent().toString());
        email.send();
    }

    /**
     * 不使用模板，有附件
     */
    public void multiPartEmail(ScpMessageEmail scpMessageEmail) throws EmailException, MalformedURLException {

        MultiPartEmail email = new MultiPartEmail();
        setEmailProperties(scpMessageEmail, email);
        setReceivers(scpMessageEmail, email);
        //设置附件
        setAffixes(scpMessageEmail, email);
        email.setMsg(scpMessageEmail.getContent().toString());
        email.send();


    }

    /**
     * 使用模板
     */
    public void htmlEmail(ScpMessageEmail scpMessageEmail)
            throws EmailException, IOException, TemplateException {
        HtmlEmail email = new HtmlEmail();
        setEmailProperties(scpMessageEmail, email);
        setReceivers(scpMessageEmail, email);
        //设置附件
        setAffixes(scpMessageEmail, email);
        // The body comes only from the template rendered with the message as its data, so the
        // content field is used only if the template refers to it.
        String htmlContent = loader.getFreemarkerContent(scpMessageEmail);
        email.setHtmlMsg(htmlContent);
        email.send();
    }

    /**
     * 设置邮件属性
     *
     * @param scpMessageEmail 消息数据
     * @param email           邮件
     * @throws EmailException 邮件异常
     */
    private synchronized void setEmailProperties(ScpMessageEmail scpMessageEmail, Email email)
            throws EmailException {

        // 启用时加载JADP 的数据字典的配置相关
        if( jadpDDEnable ) {
            // These assignments write shared fields, which is why the method is synchronized:
            // concurrent sends would otherwise mix settings from different loads.
            host = jADPDateBaseForDubbo.getBaseValue("scp.msg.email.host");
            // A non-numeric dictionary port throws NumberFormatException and aborts the send
            // before any email is built.
            port = Integer.parseInt(jADPDateBaseForDubbo.getBaseValue("scp.msg.email.port") ) ;
            sslPort = jADPDateBaseForDubbo.getBaseValue("scp.msg.email.ssl.port");
            senderName = jADPDateBaseForDubbo.getBaseValue("scp.msg.email.sender.name");
            account = jADPDateBaseForDubbo.getBaseValue("scp.msg.email.account");
            password = jADPDateBaseForDubbo.getBaseValue("scp.msg.email.password");
            trustStore = jADPDateBaseForDubbo.getBaseValue("scp.msg.email.net.ssl.trustStore");
        }

        // SSL is enabled only when an SSL port is configured; both STARTTLS and SSL-on-connect are
        // switched on together.
        if (StringUtils.isNotBlank(sslPort)) {
            email.setSslSmtpPort(sslPort);
            email.setStartTLSEnabled(true);
            email.setSSLOnConnect(true);
            if (StringUtils.isNotBlank(trustStore)) {
                // This sets a JVM-wide system property, so the trust store applies to every SSL
                // connection in the process, not just this email.
                System.setProperty("javax.net.ssl.trustStore", trustStore);
            }
        }
        email.setCharset("UTF-8");
        email.setHostName(host);
        email.setSmtpPort(port);
        // The account serves both as the SMTP login and as the From address, with senderName as
        // its display name.
        email.setAuthentication(account, password);
        email.setFrom(account, senderName);
        email.setSubject(scpMessageEmail.getSubject());
    }

    /**
     * 设置收件人
     *
     * @param email 邮件
     * @throws EmailException 邮件异常
     */
    private void setReceivers(ScpMessageEmail scpMessageEmail, Email email) throws EmailException {
        // Each receivers-map key is an address and its value the display name; the map must be
        // non-null, unlike the Cc and Bcc maps checked below.
        for (Map.Entry<String, String> entry : scpMessageEmail.getReceiversMap().entrySet()) {
            email.addTo(entry.getKey(), entry.getValue());
        }
        if( MapUtils.isNotEmpty(scpMessageEmail.getCcs()) ) {
            for (Map.Entry<String, String> entry : scpMessageEmail.getCcs().entrySet()) {
                email.addCc(entry.getKey(), entry.getValue());
            }
        }
        if( MapUtils.isNotEmpty(scpMessageEmail.getBccs()) ) {
            for (Map.Entry<String, String> entry : scpMessageEmail.getBccs().entrySet()) {
                email.addBcc(entry.getKey(), entry.getValue());
            }
        }
    }


    /**
     * 设置附件
     *
     * @param scpMessageEmail 消息数据
     * @param email 邮件
     * @throws MalformedURLException 附件地址异常
     * @throws EmailException 邮件异常
     */
    private void setAffixes(ScpMessageEmail scpMessageEmail, MultiPartEmail email)
            throws MalformedURLException, EmailException {
        Map<String, String> affixes = scpMessageEmail.getAffixes();
        // Both HTML and multipart emails come through here, so an absent affix map simply adds no
        // attachments.
        if (affixes != null && affixes.size() > 0) {
            EmailAttachment attachment = null;
            for (String affixAddress : affixes.keySet()) {
                attachment = new EmailAttachment();
                //发布一个网络附件
                if (affixAddress.startsWith("http")) {
                    attachment.setURL(new URL(affixAddress));
                } else {
                    attachment.setPath(affixAddress);
                }
                attachment.setDisposition(EmailAttachment.ATTACHMENT);
                // The map value serves as both the attachment's description and the file name the
                // recipient sees.
                attachment.setDescription(affixes.get(affixAddress));
                attachment.setName(affixes.get(affixAddress));
                //将附件添加
                email.attach(attachment);
            }
        }
    }

}
