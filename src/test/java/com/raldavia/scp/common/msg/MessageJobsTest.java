/*
 * Starts the whole service with the aspect switch off and drives the message module end to end.
 * Unified templates are saved while a user is logged in and then sent through the builder on
 * email, SMS, notice and platform-notice channels. The tests also exercise the single-channel
 * senders, the notice HTTP endpoints, mobile push and HTTP forwarding. Outcomes are read from the
 * mail server in TestServers, the injected gateway, push server and platform beans, and the
 * message log tables. Sends may finish after send() returns, so delivery is polled with await. All
 * tests share these servers and tables, so each one uses its own receivers and URLs and filters on
 * them.
 */
package com.raldavia.scp.common.msg;

import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.garvabex.standin.LoginUserFilter;
import com.garvabex.standin.PlatformController;
import com.garvabex.standin.PushServer;
import com.garvabex.standin.SmsGateway;
import com.raldavia.scp.TestServers;
import com.raldavia.scp.common.facade.ScpMessageTemplateFacade;
import com.raldavia.scp.common.facade.ScpUniteMessageTemplateFacade;
import com.raldavia.scp.common.forwarding.dmzfacade.DMZForwardingProtocolService;
import com.raldavia.scp.common.forwarding.utils.ReplaceBodyUtil;
import com.raldavia.scp.common.forwarding.vo.ScpHttpForwardingProtocolPOJO;
import com.raldavia.scp.common.model.ScpMessageTemplateVO;
import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;
import com.raldavia.scp.common.msg.builed.MessageService;
import com.raldavia.scp.common.msg.dto.ScpMessageEmail;
import com.raldavia.scp.common.msg.dto.ScpMessageJadpNotice;
import com.raldavia.scp.common.msg.dto.ScpMessageSMS;
import com.raldavia.scp.common.msg.send.dmzfacade.ScpMessageEmailImpl;
import com.raldavia.scp.common.msg.send.facade.ScpMessageSMSImpl;
import com.raldavia.scp.common.msg.service.ScpMessageService;
import com.raldavia.scp.common.push.MPushService;
import com.raldavia.scp.common.push.dmzfacade.OuterMPushService;
import com.raldavia.scp.common.push.vo.Content;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;

/** 消息发送：模板消息四个渠道、各发送实现、通知接口、移动推送、HTTP 转发 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        // dmzfacade beans run here: neither security exchange aspect is loaded
        properties = "aspect.switch=off")
class MessageJobsTest {

    @Autowired
    private LoginUserFilter loginFilter;
    @Autowired
    private ScpUniteMessageTemplateFacade uniteTemplates;
    @Autowired
    private ScpMessageTemplateFacade templates;
    @Autowired
    private SmsGateway gateway;
    @Autowired
    private PushServer pushServer;
    @Autowired
    private PlatformController platform;
    @Autowired
    private ScpMessageEmailImpl emailSender;
    @Autowired
    private ScpMessageSMSImpl smsSender;
    @Autowired
    private ScpMessageService messageService;
    @Autowired
    private OuterMPushService push;
    @Autowired
    private MPushService mPush;
    @Autowired
    private DMZForwardingProtocolService forwarding;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private TestRestTemplate http;

    /**
     * Polls up to 100 times, 100 ms apart, which is about 10 seconds, and sleeps not at all if the
     * condition already holds. It then evaluates the condition once more inside assertThat, so a
     * timeout fails the test instead of passing silently.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertThat(condition.getAsBoolean()).isTrue();
    }

    /**
     * Runs the body as the filter chain's next step with an access-token header, so the filter's
     * login user is set while the body runs. The body is a Runnable, so it cannot throw checked
     * exceptions.
     */
    private void asLoginUser(Runnable body) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("access-token", "token-zhangsan");
        loginFilter.doFilter(request, new MockHttpServletResponse(), (req, res) -> body.run());
    }

    /** messages whose recipients include the address */
    private List<MimeMessage> mailsTo(String address) {
        // Arrays.asList wraps a freshly fetched array on every call, which lets await see mail
        // that arrives later.
        return Arrays.asList(TestServers.smtp.getReceivedMessagesForDomain(address));
    }

    /**
     * Sends the body as JSON with the given token and reads the reply as a Map. The isHadRead
     * calls pass null, which sends no content.
     */
    private Map<String, Object> post(String url, String token, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.add("access-token", token);
        return http.postForObject(url, new HttpEntity<>(body, headers), Map.class);
    }

    /**
     * RECEIVERS is matched by substring, so a row that lists several receivers counts for each of
     * them.
     */
    private int logRows(String type, String receiver) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM SCP_LOG_MESSAGE WHERE TYPE = ? AND RECEIVERS LIKE ?",
                Integer.class, type, "%" + receiver + "%");
    }

    @Test
    void templateMessageGoesOutOnEveryChannel() throws Exception {
        ScpUniteMessageTemplateVO t = new ScpUniteMessageTemplateVO();
        t.setCode("ORDER_OK");
        t.setEmailStatus(1);
        t.setEmailTitle("订单${no}");
        t.setEmailTemplate("您好，订单${no}已确认");
        t.setSmsStatus(1);
        t.setSmsTemplate("订单${no}：${who}");
        // The script text returns the model: no is fixed to N-1 and who is the caller's parameter
        // upper-cased, so "li" becomes "LI" in the SMS checked below.
        t.setSmsTmpScript("def run(Map p) { [no: 'N-1', who: p.who.toUpperCase()] }");
        t.setNoticeStatus(1);
        t.setNoticeTitle("通知${no}");
        t.setNoticeTemplate("订单${no}待处理");
        // The users script returns the users parameter, so the notice goes to the script's two
        // users and not to "nobody". That is why exactly two notice rows are expected.
        t.setNoticeUsers("def run(Map p) { p.users }");
        t.setJadpStatus(1);
        t.setJadpTitle("站内信${no}");
        t.setJadpTemplate("订单${no}已确认");
        // Saved inside asLoginUser, so a login user is present during the save.
        asLoginUser(() -> uniteTemplates.save(t));

        // Each channel's build() returns to the outer builder, and the last build() produces the
        // message that send() sends on all four channels.
        MessageService.newBuilder().templateCode("ORDER_OK").data(Map.of("no", "N-1"))
                .sendEmail("buyer@mail.test", "seller@mail.test").build()
                .sendSMS("13900000001", "13900000002").setScriptTemplateParmeter(Map.of("who", "li")).build()
                .sendNotice("nobody").setScriptUserParmeter(Map.of("users", List.of("tn1", "tn2"))).url("/order/N-1").build()
                .sendJADPNotice("tj1", "tj2").build()
                .build().send();

        // 两个收件人的邮箱各收到一份
        await(() -> mailsTo("buyer@mail.test").size() == 2);
        assertThat(mailsTo("seller@mail.test")).hasSize(2);
        MimeMessage mail = mailsTo("buyer@mail.test").get(0);
        assertThat(mail.getSubject()).isEqualTo("订单N-1");
        assertThat(mail.getContent().toString()).contains("您好，订单N-1已确认");
        await(() -> gateway.received.containsKey("13900000002"));
        // The SMS text combines the data value N-1 with the script's upper-cased LI.
        assertThat(gateway.received.get("13900000001")).containsExactly("订单N-1：LI");
        await(() -> pushServer.messages.containsKey("tn2") && platform.messages.containsKey("tj2"));
        assertThat(pushServer.messages.get("tn1")).extracting(m -> m.get("title")).containsExactly("通知N-1");
        assertThat(platform.messages.get("tj1").get(0).getMessageContent()).isEqualTo("订单N-1已确认");
        await(() -> jdbc.queryForObject("SELECT COUNT(*) FROM SCP_MESSAGE_NOTICE WHERE URL = '/order/N-1'", Integer.class) == 2);
        // Expects one log row per channel for each channel's last receiver, four in all. Platform
        // notices are logged with type "prompt".
        await(() -> logRows("prompt", "tj2") + logRows("notice", "tn2") + logRows("email", "seller@mail.test")
                + logRows("sms", "13900000002") == 4);
        // The email log row stores the rendered subject as an attribute with code "subject".
        assertThat(jdbc.queryForList("SELECT A.ATTR_CODE, A.ATTR_VALUE FROM SCP_LOG_MESSAGE_ATTRIBUTE A JOIN SCP_LOG_MESSAGE M"
                + " ON A.MESSAGE_ID = M.ID WHERE M.TYPE = 'email' AND M.RECEIVERS LIKE '%seller@mail.test%'"))
                .anySatisfy(a -> assertThat(a).containsEntry("ATTR_CODE", "subject").containsEntry("ATTR_VALUE", "订单N-1"));

        // 不存在的模板：只记录错误，不发送
        int logs = jdbc.queryForObject("SELECT COUNT(*) FROM SCP_LOG_MESSAGE", Integer.class);
        // An unknown template code adds no log row and sends nothing. Absence cannot be polled
        // for, so a fixed 500 ms wait comes before the checks.
        MessageService.newBuilder().templateCode("NO_SUCH").sendSMS("13900000009").build().build().send();
        Thread.sleep(500);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM SCP_LOG_MESSAGE", Integer.class)).isEqualTo(logs);
        assertThat(gateway.received).doesNotContainKey("13900000009");
    }

    @Test
    void receiversOfAnUnconfiguredEmailComeFromTheUsersScript() throws Exception {
        ScpUniteMessageTemplateVO t = new ScpUniteMessageTemplateVO();
        t.setCode("SCRIPT_USERS");
        t.setEmailStatus(1);
        t.setEmailTitle("周报");
        t.setEmailTemplate("本周无事");
        t.setEmailUsers("['boss@mail.test']");
        asLoginUser(() -> uniteTemplates.save(t));
        MessageService.newBuilder().templateCode("SCRIPT_USERS").build().send();
        await(() -> mailsTo("boss@mail.test").size() == 1);
        await(() -> logRows("email", "boss@mail.test") == 1);
        // The local part of the address becomes the recipient's display name.
        assertThat(mailsTo("boss@mail.test").get(0).getAllRecipients()[0].toString()).isEqualTo("boss <boss@mail.test>");
    }

    @Test
    void sendersWithAttachmentAndTemplates() throws Exception {
        Path file = Files.createTempFile("affix", ".txt");
        Files.writeString(file, "附件内容");
        ScpMessageEmail withAffix = new ScpMessageEmail("affix@mail.test");
        withAffix.setTitle("带附件");
        withAffix.setContent("正文");
        // The affixes map goes from file path to the file name shown in the mail, so the message
        // becomes a two-part multipart whose second part is the attachment.
        withAffix.setAffixes(Map.of(file.toString(), "a.txt"));
        emailSender.send(withAffix);
        MimeMultipart parts = (MimeMultipart) mailsTo("affix@mail.test").get(0).getContent();
        assertThat(parts.getCount()).isEqualTo(2);
        assertThat(parts.getBodyPart(1).getFileName()).isEqualTo("a.txt");
        assertThat(parts.getBodyPart(1).getContent()).isEqualTo("附件内容");

        ScpMessageTemplateVO html = new ScpMessageTemplateVO();
        html.setTemplateCode("HTML_TPL");
        // The template fills ${subject} from the title and ${content} from the body, so the HTML
        // part reads "网页：内容".
        html.setTemplateContent("<p>${subject}：${content}</p>");
        templates.save(html);
        ScpMessageEmail htmlMail = new ScpMessageEmail("html@mail.test");
        htmlMail.setTitle("网页");
        htmlMail.setContent("内容");
        htmlMail.setTemplatesId("HTML_TPL");
        emailSender.send(htmlMail);
        assertThat(((MimeMultipart) mailsTo("html@mail.test").get(0).getContent()).getBodyPart(0).getContent().toString())
                .contains("<p>网页：内容</p>");

        ScpMessageTemplateVO text = new ScpMessageTemplateVO();
        text.setTemplateCode("SMS_TPL");
        // An SMS template is rendered the same way, with ${content} from the SMS content.
        text.setTemplateContent("短信：${content}");
        templates.save(text);
        ScpMessageSMS sms = new ScpMessageSMS("13900000005");
        sms.setContent("纯文本");
        sms.setTemplatesId("SMS_TPL");
        smsSender.send(sms);
        assertThat(gateway.received.get("13900000005")).containsExactly("短信：纯文本");
        // Sending fills in a batch ID on the DTO that was passed in.
        assertThat(sms.getBatchID()).isNotBlank();
    }

    @Test
    @SuppressWarnings("unchecked")
    void noticeEndpoints() throws Exception {
        // The recipients are sent as a raw JSON string. The two rows that result carry sender u1,
        // so the first token belongs to u1.
        post("/scpMessageNotice/sendNotice", "token-zhangsan",
                "{\"receiversArray\":[\"u2\",\"u3\"],\"title\":\"公告\",\"content\":\"明天放假\",\"url\":\"/n/1\"}");
        await(() -> jdbc.queryForObject("SELECT COUNT(*) FROM SCP_MESSAGE_NOTICE WHERE URL = '/n/1'", Integer.class) == 2);
        assertThat(jdbc.queryForList("SELECT SEND_USER_ID FROM SCP_MESSAGE_NOTICE WHERE URL = '/n/1'", String.class))
                .containsOnly("u1");
        assertThat(pushServer.messages.get("u3")).extracting(m -> m.get("title")).contains("公告");

        // The second token belongs to recipient u2; its notice list is searched by URL because
        // other tests add notices too.
        Map<String, Object> page = (Map<String, Object>) post("/scpMessageNotice/getUserNotices", "token-lisi",
                Map.of("pageNo", 1, "pageSize", 10)).get("data");
        List<Map<String, Object>> list = (List<Map<String, Object>>) page.get("list");
        Map<String, Object> notice = list.stream().filter(n -> "/n/1".equals(n.get("url"))).findFirst().get();
        assertThat(notice).containsEntry("recvUserId", "u2").containsEntry("content", "明天放假");

        // The notice is marked read by the sender's token and then by the recipient's; after both
        // calls IS_READ is 1.
        post("/scpMessageNotice/isHadRead/" + notice.get("id"), "token-zhangsan", null);
        post("/scpMessageNotice/isHadRead/" + notice.get("id"), "token-lisi", null);
        assertThat(jdbc.queryForObject("SELECT IS_READ FROM SCP_MESSAGE_NOTICE WHERE ID = ?", Integer.class, notice.get("id")))
                .isEqualTo(1);
    }

    @Test
    @SuppressWarnings("unchecked")
    void mobilePush() throws Exception {
        // Only p1 and p2 are online; p3 stays offline but still receives the group message.
        pushServer.online.add("p1");
        pushServer.online.add("p2");
        Content content = Content.build().setContent("hello").setMtype(1).setUrl("/p");
        assertThat(push.pushMsg("单发", content, "p1").getCode()).isZero();
        assertThat(push.pushMsgs("群发", content, new String[] {"p1", "p3"}, (byte) 1, 60).getCode()).isZero();
        assertThat(mPush.pushBroadcast("广播", content).getCode()).isZero();
        // p1 received the single, group and broadcast messages in that order. p2 received only the
        // broadcast, so its first message carries the broadcast content.
        assertThat(pushServer.messages.get("p1")).extracting(m -> m.get("title")).containsExactly("单发", "群发", "广播");
        // The 60 given to pushMsgs shows up as the message's timeout.
        assertThat(pushServer.messages.get("p3")).extracting(m -> m.get("timeout")).containsExactly(60);
        assertThat((Map<String, Object>) pushServer.messages.get("p2").get(0).get("content")).containsEntry("content", "hello");

        Map<String, Object> onlines = push.getUserIdsByOnline(2, 1);
        // count is the total number of online users (2), while list holds just one of them, p2, as
        // one page.
        assertThat(onlines).containsEntry("count", 2).containsEntry("list", List.of("p2"));
        assertThat(push.isOnline("p1", "p3")).containsEntry("p1", true).containsEntry("p3", false);
    }

    @Test
    void httpForwarding() throws Exception {
        ScpHttpForwardingProtocolPOJO get = new ScpHttpForwardingProtocolPOJO();
        // A relative URL with a query; the lower-case method "get" is accepted, and this user's
        // message list comes back as the JSON "[]".
        get.setUrl("/api/jadp/workbench/messages?userId=nobody");
        get.setMethod("get");
        get.setHeaders(Map.of("host", "outer.test", "X-Trace", "1"));
        ScpHttpForwardingProtocolPOJO answer = forwarding.forwarding(get);
        assertThat(answer.getStatus()).isEqualTo(200);
        assertThat(new String(answer.getBodys(), StandardCharsets.UTF_8)).isEqualTo("[]");
        assertThat(answer.getContentType()).startsWith("application/json");

        ScpHttpForwardingProtocolPOJO post = new ScpHttpForwardingProtocolPOJO();
        // A URL without a leading slash still reaches ForwardingEchoController's /forwarding-echo.
        post.setUrl("forwarding-echo");
        post.setMethod("POST");
        post.setHeaders(Map.of("host", "outer.test"));
        post.setContentType("text/plain");
        post.setBodys("ping from outer.test".getBytes(StandardCharsets.UTF_8));
        answer = forwarding.forwarding(post);
        assertThat(answer.getStatus()).isEqualTo(201);
        assertThat(answer.getHeaders()).containsEntry("X-Echo", "text/plain");
        // The echo cookie comes back in the answer's cookie list, separate from the headers.
        assertThat(answer.getCookies()).extracting(c -> c.getName() + "=" + c.getValue()).containsExactly("echo=1");
        // Replaces every occurrence of the map's keys in the body bytes, so the host name in the
        // echoed body becomes inner.test.
        byte[] replaced = ReplaceBodyUtil.replace(Map.of("outer.test", "inner.test"), answer.getBodys(), false);
        assertThat(new String(replaced, StandardCharsets.UTF_8)).isEqualTo("ping from inner.test");
    }

    @Test
    void forwardedCallsShareNoCookies() throws Exception {
        // Two calls run in sequence; the first answer sets echo=1 and the second call must still
        // report "none".
        for (String user : new String[] {"a", "b"}) {
            ScpHttpForwardingProtocolPOJO post = new ScpHttpForwardingProtocolPOJO();
            post.setUrl("forwarding-echo");
            post.setMethod("POST");
            post.setHeaders(Map.of("host", "outer.test"));
            post.setContentType("text/plain");
            post.setBodys(user.getBytes(StandardCharsets.UTF_8));
            // each answer sets echo=1; the next user's call must not carry it
            assertThat(forwarding.forwarding(post).getHeaders()).containsEntry("X-Cookie", "none");
        }
    }

    @Test
    void switchesAndFailedSend() {
        // The fields are set on the object behind the proxy, where send reads them. Each flag is
        // restored in a finally block so that other tests in the shared context still send.
        ScpMessageService target = AopTestUtils.getTargetObject(messageService);
        ScpMessageSMS sms = new ScpMessageSMS("13900000007");
        sms.setContent("off");
        ReflectionTestUtils.setField(target, "scpMsgSMSEnable", false);
        try {
            assertThat(target.send(sms)).isNull();
        } finally {
            ReflectionTestUtils.setField(target, "scpMsgSMSEnable", true);
        }
        ReflectionTestUtils.setField(target, "scpMsgEnable", false);
        try {
            assertThat(target.send(sms)).isNull();
        } finally {
            ReflectionTestUtils.setField(target, "scpMsgEnable", true);
        }
        // With either switch off, send returns null, nothing reaches the gateway and no log row is
        // written.
        assertThat(gateway.received).doesNotContainKey("13900000007");
        assertThat(logRows("sms", "13900000007")).isZero();

        // 网关拒收（账号密码错误）：记为发送失败
        ScpMessageSMSImpl smsTarget = AopTestUtils.getTargetObject(smsSender);
        Object password = ReflectionTestUtils.getField(smsTarget, "password");
        ReflectionTestUtils.setField(smsTarget, "password", "wrong");
        try {
            assertThat(target.send(sms)).containsEntry("code", "0");
        } finally {
            ReflectionTestUtils.setField(smsTarget, "password", password);
        }
        assertThat(jdbc.queryForObject("SELECT IS_SUCCESS FROM SCP_LOG_MESSAGE WHERE RECEIVERS LIKE '%13900000007%'",
                Integer.class)).isZero();

        ScpMessageJadpNotice untitled = new ScpMessageJadpNotice("tj9");
        untitled.setContent("无标题");
        // A platform notice without a title fails the same way, and its RESULT text begins with
        // the title-empty reason.
        assertThat(target.send(untitled)).containsEntry("code", "0");
        assertThat(jdbc.queryForObject("SELECT IS_SUCCESS FROM SCP_LOG_MESSAGE WHERE RECEIVERS LIKE '%tj9%'", Integer.class)).isZero();
        assertThat(jdbc.queryForObject("SELECT RESULT FROM SCP_LOG_MESSAGE WHERE RECEIVERS LIKE '%tj9%'", String.class))
                .startsWith("发送失败：站内信标题为空");
        // No login user is left set on the test thread after these sends.
        assertThat(LoginUserUtil.getLoginUser()).isNull();
    }
}
