/*
 * Boots the full application on a random port with the DWR debug property set, and checks two
 * monitoring servlets over HTTP. The AMF test serializes a Flex client ping, posts it to the
 * message broker endpoint, deserializes the reply and checks its target URI. The DWR test fetches
 * the index page, then builds the invoker registration directly, outside Spring, to read its debug
 * parameter.
 */
package com.garvabex;

import com.raldavia.scp.ScpApplication;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ActionContext;
import flex.messaging.io.amf.ActionMessage;
import flex.messaging.io.amf.AmfMessageDeserializer;
import flex.messaging.io.amf.AmfMessageSerializer;
import flex.messaging.io.amf.MessageBody;
import flex.messaging.messages.CommandMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;

/** 监控 servlet：Flex 消息代理的 AMF 通道应答 ping，DWR 给出索引页（调试页，bpms.dwr.debug=true 时） */
@SpringBootTest(classes = ScpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "bpms.dwr.debug=true")
class MonitorServletsTest {

    @Autowired
    private TestRestTemplate http;

    @Test
    void amfChannelAnswersAPing() throws Exception {
        // Envelope in AMF version 3. The ping is the single argument of one body with response URI
        // "/1", so a successful reply targets "/1/onResult".
        ActionMessage request = new ActionMessage(3);
        request.addBody(new MessageBody("null", "/1", new Object[] {new CommandMessage(CommandMessage.CLIENT_PING_OPERATION)}));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AmfMessageSerializer serializer = new AmfMessageSerializer();
        // The serializer has to be initialized with a context and the output stream before
        // writeMessage. No trace object is attached.
        serializer.initialize(SerializationContext.getSerializationContext(), out, null);
        serializer.writeMessage(request);
        HttpHeaders headers = new HttpHeaders();
        // The body is sent with the AMF media type, application/x-amf.
        headers.setContentType(MediaType.parseMediaType("application/x-amf"));
        byte[] answer = http.postForObject("/messagebroker/amf", new HttpEntity<>(out.toByteArray(), headers), byte[].class);

        // Empty message that readMessage fills in place from the answer bytes.
        ActionMessage response = new ActionMessage();
        AmfMessageDeserializer deserializer = new AmfMessageDeserializer();
        deserializer.initialize(SerializationContext.getSerializationContext(), new ByteArrayInputStream(answer), null);
        deserializer.readMessage(response, new ActionContext());
        // Only the first body's target is checked. "/1/onResult" means the broker answered the
        // ping as a result, not as a status.
        assertThat(response.getBody(0).getTargetURI()).isEqualTo("/1/onResult");
    }

    @Test
    void dwrIndexPage() {
        // A successful response containing the index title shows the DWR servlet is mapped under
        // /bpms/dwr in this context.
        assertThat(http.getForObject("/bpms/dwr/index.html", String.class)).contains("DWR Test Index");
        // 未设 bpms.dwr.debug 时不开调试页
        assertThat(new MonitorConfigClass().DWRinvoker().getInitParameters()).containsEntry("debug", "false");
    }
}
