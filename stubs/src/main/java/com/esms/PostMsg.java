/*
 * Stand-in for the SMS SDK's sender, which can't be had: posts the account and the batch as JSON to
 * the gateway at the CM host (the SMS gateway stand-in on this machine) and reads its answer.
 */
package com.esms;

import com.esms.common.entity.Account;
import com.esms.common.entity.GsmsResponse;
import com.esms.common.entity.MTPack;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class PostMsg {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final Host cmHost = new Host();
    private final Host wsHost = new Host();

    public Host getCmHost() {
        return cmHost;
    }

    public Host getWsHost() {
        return wsHost;
    }

    public GsmsResponse post(Account account, MTPack pack) throws Exception {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("account", account.getName());
        body.put("password", account.getPassword());
        body.put("pack", pack);
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://" + cmHost.host + ":" + cmHost.port + "/mt").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            JSON.writeValue(out, body);
        }
        try (InputStream in = connection.getInputStream()) {
            return JSON.readValue(in, GsmsResponse.class);
        } finally {
            connection.disconnect();
        }
    }

    /** 网关地址 */
    public static class Host {

        private String host;
        private int port;

        public void setHost(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }
}
