package com.raldavia.scp;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.apache.curator.test.TestingServer;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.common.SftpConstants;
import org.apache.sshd.sftp.server.SftpErrorStatusDataHandler;
import org.apache.sshd.sftp.server.SftpSubsystemEnvironment;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * Every test context: an in-process ZooKeeper as the Dubbo registry, a free Dubbo port, and a fixed
 * free HTTP port in place of server.port=0, so that nginx.server.ip points at the started service;
 * a GreenMail SMTP server (shared, with the account of the settings) and free ports for the SMS
 * gateway and push server stand-ins of each context; an in-process SFTP server (user scp/scp, files
 * under sftpRoot) for the ftpConfig servers.
 */
public class TestServers implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    /**
     * Static servers start once per JVM and are shared by every test context; the synchronized
     * initialize keeps two contexts from starting them twice.
     */
    private static TestingServer zookeeper;
    /** the SMTP server the email sender reaches */
    public static GreenMail smtp;

    /**
     * Binding port 0 makes the OS pick an unused port, which is read and released.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static SshServer sftp;

    public static Path sftpRoot;

    @Override
    public synchronized void initialize(ConfigurableApplicationContext context) {
        Map<String, Object> settings = new HashMap<>();
        try {
            if (zookeeper == null) {
                // true starts ZooKeeper immediately on a free port.
                zookeeper = new TestingServer(true);
            }
            if (sftp == null) {
                sftpRoot = Files.createTempDirectory("sftp");
                sftp = SshServer.setUpDefaultServer();
                // Port 0 lets the SSH server pick a free port, read back after start for
                // scp.sftp.port.
                sftp.setPort(0);
                sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
                // Fixed test login scp/scp.
                sftp.setPasswordAuthenticator((user, password, session) -> "scp".equals(user) && "scp".equals(password));
                SftpSubsystemFactory subsystem = new SftpSubsystemFactory();
                subsystem.setErrorStatusDataHandler(new OpenSshMessages());
                sftp.setSubsystemFactories(Collections.singletonList(subsystem));
                // Every SFTP user sees sftpRoot as the file system root.
                sftp.setFileSystemFactory(new VirtualFileSystemFactory(sftpRoot));
                sftp.start();
            }
            // A port of 0 is assigned only at startup, too late for nginx.server.ip, so a known
            // free port replaces it.
            if ("0".equals(context.getEnvironment().getProperty("server.port"))) {
                settings.put("server.port", freePort());
            }
            if (smtp == null) {
                // Created once, so the account and password come from the first context's settings
                // only.
                smtp = new GreenMail(new ServerSetup(freePort(), "localhost", ServerSetup.PROTOCOL_SMTP));
                String account = context.getEnvironment().getProperty("scp.msg.email.account");
                smtp.setUser(account, account, context.getEnvironment().getProperty("scp.msg.email.password"));
                smtp.start();
            }
            settings.put("scp.msg.email.port", smtp.getSmtp().getPort());
            // SMS and push ports are fresh for each context, unlike the shared SMTP server.
            settings.put("scp.msg.sms.port", freePort());
            int push = freePort();
            settings.put("push.url", "http://localhost:" + push + "/push");
            settings.put("push.getonlnes.url", "http://localhost:" + push + "/getOnlines");
            settings.put("push.isonline.url", "http://localhost:" + push + "/isOnline");
        } catch (Exception e) {
            // initialize cannot throw checked exceptions, so startup failures are wrapped.
            throw new IllegalStateException(e);
        }
        settings.put("dubbo.registry.address", "zookeeper://localhost:" + zookeeper.getPort());
        settings.put("dubbo.protocol.name", "dubbo");
        // -1 leaves Dubbo to pick a free port.
        settings.put("dubbo.protocol.port", -1);
        settings.put("scp.sftp.port", sftp.getPort());
        // addFirst ranks these settings above every other property source, so they override the
        // application's own values.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("testServers", settings));
    }

    /** OpenSSH's text for a missing file, which JschFtpOperatorImpl looks for before creating folders */
    private static class OpenSshMessages implements SftpErrorStatusDataHandler {
        @Override
        public String resolveErrorMessage(SftpSubsystemEnvironment sftp, int id, Throwable e, int subStatus, int cmd,
                Object... args) {
            // Only the missing-file status gets the OpenSSH wording; all others keep the default
            // message.
            return subStatus == SftpConstants.SSH_FX_NO_SUCH_FILE ? "No such file"
                    : SftpErrorStatusDataHandler.super.resolveErrorMessage(sftp, id, e, subStatus, cmd, args);
        }
    }
}
