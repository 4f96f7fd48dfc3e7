/*
 * Forwards an HTTP request described by a ScpHttpForwardingProtocolPOJO to a host built from the
 * configured nginx.server.ip, and packs the reply into a new POJO. forwarding validates the input
 * and rewrites the URL. It then builds a POST or GET OkHttp request and runs it on one shared
 * client. Status, headers, body bytes, content type and cookies go into the result. Cookies
 * received during the call pass through the thread-local COOKIE_LIST, which the client's cookie
 * jar fills and reads, and forwarding clears it in its finally block so the next call on the same
 * thread starts empty.
 */
package com.raldavia.scp.common.forwarding.dmzfacade;

import com.raldavia.scp.common.forwarding.vo.ScpHttpForwardingProtocolPOJO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * @description DMZ port forwarding protocol converts HTTP messages to internal network messages
 */
@Service
public class DMZForwardingProtocolService {
	
    // 只保存本次转发（含其重定向）收到的 cookie：各用户的 cookie 由其请求头带来，不在用户间共用
    private static final ThreadLocal<List<Cookie>> COOKIE_LIST = ThreadLocal.withInitial(ArrayList::new);
    @Value("${nginx.server.ip}")
    private String nginxIP;
    
    /**
     * One client serves every call, with a 10 s connect timeout and 15 s read and write timeouts.
     * The cookie jar keeps no cookies of its own; it reads and writes COOKIE_LIST, so cookies stay
     * with the calling thread.
     */
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(@Nonnull HttpUrl httpUrl, @Nonnull List<Cookie> list) {
                    // set replaces the thread's list instead of adding to it, so only the cookies
                    // from the latest saveFromResponse call on this thread remain.
                    COOKIE_LIST.set(list);
                }

                @Nonnull
                @Override
                public List<Cookie> loadForRequest(@Nonnull HttpUrl httpUrl) {
                    // Returns the cookies an earlier response in this same call stored, or the
                    // empty initial list on the first request.
                    return COOKIE_LIST.get();
                }
            })
            .build();

    private static final Logger LOGGER = LoggerFactory.getLogger(DMZForwardingProtocolService.class);

    /**
     * The caller must supply a url, a method and a headers map with a lowercase "host" entry; a
     * failed Assert throws IllegalArgumentException. The url is rewritten on the passed-in POJO,
     * so passing the same object again would prefix nginxIP a second time.
     */
    public ScpHttpForwardingProtocolPOJO forwarding(ScpHttpForwardingProtocolPOJO protocolPOJO) throws IOException {
        Assert.hasText(protocolPOJO.getUrl(), "url not is null");
        Assert.hasText(protocolPOJO.getMethod(), "method not is null");
        Map<String, String> pojoHeaders = protocolPOJO.getHeaders();
        Assert.notNull(pojoHeaders, "headers not is null");

        Assert.hasText(pojoHeaders.get("host"), "host not is null");
        protocolPOJO.setUrl(nginxIP+"/"+protocolPOJO.getUrl());
        protocolPOJO.setUrl(protocolPOJO.getUrl().replaceAll("//", "/"));
        protocolPOJO.setUrl("http://"+protocolPOJO.getUrl());
        LOGGER.info("外网路由服务:url:{}", protocolPOJO.getUrl());

        Request request;
        // Upper-casing with a fixed locale lets "post" or "get" match. Any other method throws
        // IllegalStateException before any network call.
        switch (protocolPOJO.getMethod().toUpperCase(Locale.ENGLISH)) {
            case "POST":
                request = new Request.Builder()
                        .url(protocolPOJO.getUrl())
                        .headers(Headers.of(pojoHeaders))
                        .post(new RequestBody() {
                            @Override
                            public MediaType contentType() {
                                return MediaType.parse(protocolPOJO.getContentType());
                            }

                            @Override
                            public void writeTo(@Nonnull BufferedSink bufferedSink) throws IOException {
                                // The stored bytes are written as-is each time OkHttp asks the
                                // body to write itself.
                                bufferedSink.write(protocolPOJO.getBodys());
                            }
                        }).build();
                break;
            case "GET":
                request = new Request.Builder()
                        .url(protocolPOJO.getUrl())
                        .headers(Headers.of(pojoHeaders))
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .get()
                        .build();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + protocolPOJO.getMethod().toUpperCase(Locale.ENGLISH));
        }

        Response response = null;
        try {
            response = OK_HTTP_CLIENT.newCall(request).execute();
            Headers header = response.headers();
            Map<String, String> headers = new HashMap<>(8);
            // A header name that repeats, such as Set-Cookie, keeps only its last value here
            // because the map holds one value per name.
            header.iterator().forEachRemaining(e -> {
                headers.put(e.component1(), e.component2());
            });
            ResponseBody responseBody = Objects.requireNonNull(response.body());
            // bytes() reads the whole response body into memory.
            byte[] bytes = responseBody.bytes();
            // This is read after execute returns, so it holds the cookies from the last
            // saveFromResponse call. Each cookie gets path "/" whatever its own path was. Only
            // name, value, domain and the HttpOnly flag are copied.
            javax.servlet.http.Cookie[] cookies = COOKIE_LIST.get().stream().map(e -> {
                javax.servlet.http.Cookie cookie = new javax.servlet.http.Cookie(e.name(), e.value());
                cookie.setPath("/");
                cookie.setDomain(e.domain());
                cookie.setHttpOnly(e.httpOnly());
                return cookie;
            }).toArray(javax.servlet.http.Cookie[]::new);
            MediaType mediaType = responseBody.contentType();
            return ScpHttpForwardingProtocolPOJO.newBuilder()
                    .status(response.code())
                    .bodys(bytes)
                    .cookies(cookies)
                    .contentType(mediaType == null ? null : mediaType.toString())
                    .headers(headers)
                    .build();
        } finally {
            // Server threads are reused, so without remove a later call on this thread would send
            // these cookies. closeQuietly also handles a null response when execute threw.
            COOKIE_LIST.remove();
            IOUtils.closeQuietly(response);
        }
    }
}
