/*
 * Runs this JVM as the inner instance on a random port and launches a second JVM of the same
 * program as the DMZ instance on a free port. Dynamic properties and command-line arguments point
 * each instance's gateway channel at the other one. The tests call a facade here and read the
 * other process's log to see where the call ran. They also post on the DMZ side and read the row
 * back here, and send signed and unsigned requests straight to /ses/SecurityExchange. The DMZ
 * process is launched by the first test that needs it, shared by the later ones through a static
 * field, and destroyed after all tests.
 */
package com.raldavia.scp.common.ses;

import com.raldavia.scp.ScpApplication;
import com.raldavia.scp.common.ftp.dmzfacade.DmzFacade;
import com.raldavia.scp.common.AttachmentVO;
import com.raldavia.scp.common.ses.util.FSTUtils;
import com.raldavia.scp.common.ses.util.VssSignUtil;
import com.raldavia.scp.common.utils.ZipUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 安全交换：本 JVM 为内网实例（aspect.switch=false），另起一个进程为 DMZ 实例（aspect.switch=true），
 * 两侧各经自己的网关替身（scp-ses）按通道转发到对侧
 */
@SpringBootTest(classes = ScpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SecurityExchangeTest {

    /**
     * Chosen once at class load so that the dynamic property and the child's --server.port
     * argument use the same number.
     */
    private static final int DMZ_PORT = freePort();

    private static Process dmz;

    @LocalServerPort
    private int port;

    @Autowired
    private DmzFacade dmzFacade;

    @Autowired
    private TestRestTemplate http;

    /**
     * Registered before the context starts. The scp-common channel points at the DMZ port even
     * though nothing listens there until startDmz runs.
     */
    @DynamicPropertySource
    static void channels(DynamicPropertyRegistry registry) {
        registry.add("ses.gateway.channels.scp-common", () -> "http://localhost:" + DMZ_PORT);
    }

    /**
     * Port 0 lets the operating system pick any free port. The socket is closed by
     * try-with-resources, so the port is free again when the child binds it.
     */
    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** DMZ 实例：同一程序、同一类路径，另一端口与通道 */
    private synchronized void startDmz() throws Exception {
        // Only the first caller launches the process; any later call returns at once and reuses
        // it.
        if (dmz != null) {
            return;
        }
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + "/bin/java");
        // Only the --add-opens flags of this JVM are copied, so the child gets the same module
        // openings; other JVM options are not passed on.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .filter(a -> a.startsWith("--add-opens")).forEach(command::add);
        // The child gets the same classpath and main class. aspect.switch=true gives it the DMZ
        // role, and its scp-dmz channel points back at this instance's injected port. That port is
        // why this method cannot be static.
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), ScpApplication.class.getName(),
                "--server.port=" + DMZ_PORT, "--aspect.switch=true", "--scp.ses.channel=scp-dmz",
                "--ses.gateway.channels.scp-dmz=http://localhost:" + port));
        // Stdout and stderr are merged into target/ses-dmz.log, which the first test reads to tell
        // which instance ran a call. The file is overwritten on each launch.
        dmz = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(new File("target/ses-dmz.log")).start();
        // Polls once a second for up to 240 seconds until a TCP connect to the DMZ port succeeds.
        // The loop ends only by returning or by the assertion below failing.
        for (long end = System.currentTimeMillis() + 240_000; ; Thread.sleep(1000)) {
            try (Socket ignored = new Socket("localhost", DMZ_PORT)) {
                return;
            } catch (Exception e) {
                // Fails as soon as the child has exited or the deadline has passed, instead of
                // retrying against a dead process.
                assertThat(dmz.isAlive() && System.currentTimeMillis() < end).as("DMZ instance up").isTrue();
            }
        }
    }

    @AfterAll
    static void stopDmz() {
        // Null when no test in the class started the DMZ instance.
        if (dmz != null) {
            dmz.destroy();
        }
    }

    @Test
    void dmzfacadeCallRunsOnTheDmzInstance() throws Exception {
        startDmz();
        AttachmentVO vo = new AttachmentVO();
        vo.setAttachMentId(UUID.randomUUID().toString().replace("-", ""));
        vo.setFileDir("/ses/");
        vo.setAttachMentType("txt");
        // The content is the Base64 text of "ses", compressed with ZipUtils.zip, in that order.
        vo.setContent(ZipUtils.zip(Base64.encodeBase64String("ses".getBytes(StandardCharsets.UTF_8))));
        // Built from the directory, id and type set above; the existence check below names the
        // same atmOuter target and this path.
        String path = "/ses/" + vo.getAttachMentId() + ".txt";
        dmzFacade.switchAttachment(List.of(vo), "atmOuter");
        assertThat(dmzFacade.checkFileExists("atmOuter", path)).isTrue();
        // both calls ran on the DMZ instance, which logs each call it runs
        assertThat(Files.readString(Path.of("target/ses-dmz.log")))
                .contains("DmzFacade::switchAttachment", "DmzFacade::checkFileExists");
    }

    @Test
    @SuppressWarnings("unchecked")
    void facadeCallOnTheDmzInstanceRunsOnTheInnerOne() throws Exception {
        startDmz();
        String dmzUrl = "http://localhost:" + DMZ_PORT;
        // Sent to the DMZ instance's absolute URL. The relative path in the next call goes to this
        // instance, so the row must cross the exchange to be found there.
        http.postForObject(dmzUrl + "/scpConPd/save", Map.of("createrId", "from-dmz"), String.class);
        // 行写入内网实例的库：本实例直接查得到
        List<Map<String, Object>> rows = http.postForObject("/scpConPd/queryVOList", Map.of("createrId", "from-dmz"), List.class);
        // Expects exactly one row with createrId from-dmz in the database that this instance
        // reads.
        assertThat(rows).hasSize(1);
    }

    @Test
    void wrongSignIsRefused() {
        // No signature is computed and "wrong" is set in its place. The check accepts any state
        // other than 1 but demands the exact message.
        VssParameter call = new VssParameter("call-1", "scp-dmz", "data");
        call.setSign("wrong");
        Map<?, ?> result = http.postForObject("/ses/SecurityExchange", call, Map.class);
        assertThat(result.get("state")).isNotEqualTo(1);
        assertThat(result.get("msg")).isEqualTo("签名校验失败");
    }

    @Test
    void onlyFacadeBeansAreCalled(@Value("${aspect.sign.key}") String key) {
        // A correctly signed call that names JdbcTemplate, a Spring bean that is not a facade.
        // Because the signature is valid, the refusal can only come from the check on the target
        // bean.
        InvokeParameter call = new InvokeParameter(JdbcTemplate.class.getName(), "getFetchSize", new Object[0], new Class<?>[0]);
        VssParameter vss = new VssParameter("call-2", "scp-dmz", FSTUtils.serialize(call));
        // Signs with the key from aspect.sign.key, injected through the method parameter.
        VssSignUtil.sign(vss, key);
        assertThat(http.postForObject("/ses/SecurityExchange", vss, Map.class).get("state")).isNotEqualTo(1);
    }
}
