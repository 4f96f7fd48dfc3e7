package com.raldavia.scp;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.apache.curator.test.TestingServer;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * Every test context: an in-process ZooKeeper as the Dubbo registry, a free Dubbo port, and a fixed
 * free HTTP port in place of server.port=0, so that nginx.server.ip points at the started service.
 */
public class TestServers implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    private static TestingServer zookeeper;

    @Override
    public synchronized void initialize(ConfigurableApplicationContext context) {
        Map<String, Object> settings = new HashMap<>();
        try {
            if (zookeeper == null) {
                zookeeper = new TestingServer(true);
            }
            if ("0".equals(context.getEnvironment().getProperty("server.port"))) {
                try (ServerSocket socket = new ServerSocket(0)) {
                    settings.put("server.port", socket.getLocalPort());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        settings.put("dubbo.registry.address", "zookeeper://localhost:" + zookeeper.getPort());
        settings.put("dubbo.protocol.name", "dubbo");
        settings.put("dubbo.protocol.port", -1);
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("testServers", settings));
    }
}
