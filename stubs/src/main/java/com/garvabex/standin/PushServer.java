/*
 * Stand-in for the mobile push server (it can't be had): an HTTP server on this machine at the port
 * of push.url. It holds the private key whose public half MPushService encrypts with, decrypts each
 * request, keeps the messages per user and who is online, and answers /push, /getOnlines and
 * /isOnline with a PushResult encrypted with the private key. The device side: /online?userId=...
 * marks a user online, /messages?userId=... reads a user's messages back. Started with the service
 * when standin.push.server.enable=true.
 */
package com.garvabex.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty("standin.push.server.enable")
@PropertySource("classpath:push-server.properties")
public class PushServer implements DisposableBean {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** userId -> messages pushed to that user (title, content, flags, timeout) */
    public final Map<String, List<Map<String, Object>>> messages = new ConcurrentHashMap<>();
    /** users whose device is connected */
    public final Set<String> online = new ConcurrentSkipListSet<>();

    private final HttpServer server;
    private final Key privateKey;

    public PushServer(@Value("${push.url}") String url, @Value("${standin.push.privatekey}") String key)
            throws Exception {
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/push", exchange -> answer(exchange, this::push));
        server.createContext("/getOnlines", exchange -> answer(exchange, this::getOnlines));
        server.createContext("/isOnline", exchange -> answer(exchange, this::isOnline));
        server.createContext("/online", exchange -> {
            online.add(userId(exchange));
            plain(exchange, Collections.singletonMap("online", online));
        });
        server.createContext("/messages", exchange ->
                plain(exchange, messages.getOrDefault(userId(exchange), Collections.emptyList())));
        server.start();
    }

    private Object push(Map<String, Object> request) {
        Map<String, Object> message = new LinkedHashMap<>();
        for (String field : Arrays.asList("title", "content", "flags", "timeout")) {
            message.put(field, request.get(field));
        }
        List<String> users = Boolean.TRUE.equals(request.get("broadcast")) ? new ArrayList<>(online)
                : Arrays.asList(String.valueOf(request.get("userId")).split(","));
        for (String user : users) {
            messages.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>()).add(message);
        }
        return users.size();
    }

    /** page starts at 1 (0 is taken as the first page too) */
    private Object getOnlines(Map<String, Object> request) {
        int rows = ((Number) request.get("rows")).intValue();
        int from = Math.max(((Number) request.get("page")).intValue() - 1, 0) * rows;
        List<String> all = new ArrayList<>(online);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", all.size());
        data.put("list", all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size())));
        return data;
    }

    @SuppressWarnings("unchecked")
    private Object isOnline(Map<String, Object> request) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String user : (List<String>) request.get("userIds")) {
            data.put(user, online.contains(user));
        }
        return data;
    }

    /** Decrypts the request, runs the operation and sends back {code, desc, data} encrypted. */
    @SuppressWarnings("unchecked")
    private void answer(HttpExchange exchange, java.util.function.Function<Map<String, Object>, Object> operation)
            throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            byte[] request = crypt(Cipher.DECRYPT_MODE, exchange.getRequestBody().readAllBytes(), 128);
            result.put("data", operation.apply(JSON.readValue(request, Map.class)));
            result.put("code", 0);
            result.put("desc", "ok");
        } catch (Exception e) {
            result.put("code", 1);
            result.put("desc", e.toString());
        }
        try {
            send(exchange, crypt(Cipher.ENCRYPT_MODE, JSON.writeValueAsBytes(result), 117));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private byte[] crypt(int mode, byte[] data, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    private static String userId(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        return query == null ? "" : query.replaceFirst("^userId=", "");
    }

    private static void plain(HttpExchange exchange, Object answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(exchange, JSON.writeValueAsString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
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
