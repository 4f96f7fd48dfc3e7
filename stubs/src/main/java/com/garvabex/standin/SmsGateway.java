/*
 * Stand-in for the SMS gateway (a telecom service that can't be had): an HTTP server on this machine
 * at scp.msg.sms.host/port that takes each batch PostMsg sends to /mt, checks the account against the
 * settings and keeps every phone and text; GET /sms?phone=... reads them back. Started with the
 * service when standin.sms.gateway.enable=true.
 */
package com.garvabex.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty("standin.sms.gateway.enable")
public class SmsGateway implements DisposableBean {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** phone -> texts received, in order */
    public final Map<String, List<String>> received = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final String account;
    private final String password;

    public SmsGateway(@Value("${scp.msg.sms.host}") String host, @Value("${scp.msg.sms.port}") int port,
            @Value("${scp.msg.sms.account}") String account, @Value("${scp.msg.sms.password}") String password)
            throws IOException {
        this.account = account;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/mt", this::mt);
        server.createContext("/sms", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String phone = query == null ? "" : query.replaceFirst("^phone=", "");
            reply(exchange, received.getOrDefault(phone, Collections.emptyList()));
        });
        server.start();
    }

    @SuppressWarnings("unchecked")
    private void mt(HttpExchange exchange) throws IOException {
        Map<String, Object> body = JSON.readValue(exchange.getRequestBody(), Map.class);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!account.equals(body.get("account")) || !password.equals(body.get("password"))) {
            answer.put("result", 1);
            answer.put("message", "account or password is wrong");
        } else {
            Map<String, Object> pack = (Map<String, Object>) body.get("pack");
            for (Map<String, String> msg : (List<Map<String, String>>) pack.get("msgs")) {
                received.computeIfAbsent(msg.get("phone"), p -> new CopyOnWriteArrayList<>()).add(msg.get("content"));
            }
            answer.put("result", 0);
            answer.put("message", "ok");
            answer.put("uuid", pack.get("batchID") == null ? UUID.randomUUID().toString() : pack.get("batchID"));
        }
        reply(exchange, answer);
    }

    private static void reply(HttpExchange exchange, Object answer) throws IOException {
        byte[] bytes = JSON.writeValueAsString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void destroy() {
        server.stop(0);
    }
}
