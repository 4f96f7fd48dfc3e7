/*
 * Reads the whole request body into memory once, in the constructor. Every later getInputStream or
 * getReader call is served from a fresh stream over that byte array, so filters and handlers can
 * each read the full body. getRequestBody decodes the same bytes as text.
 */
package com.raldavia.scp.common.log.wrapper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.springframework.util.StreamUtils;

/**
 * 缓存请求体的请求包装，请求体可多次读取（供日志记录）
 *
 */
public class HttpRequestWrapper extends HttpServletRequestWrapper {

    private final byte[] body;

    public HttpRequestWrapper(HttpServletRequest request) throws IOException {
        super(request);
        // The wrapped request's stream is consumed here, so any part read before wrapping is
        // missing from the copy, and a large body is held entirely in memory.
        this.body = StreamUtils.copyToByteArray(request.getInputStream());
    }

    /**
     * 请求体文本，按请求的字符集解码（未指定时UTF-8）
     */
    public String getRequestBody() {
        String encoding = getCharacterEncoding();
        // An unknown charset name makes Charset.forName throw instead of falling back to UTF-8.
        return new String(body, encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding));
    }

    @Override
    public ServletInputStream getInputStream() {
        // Each call gets its own position, so reading one returned stream does not advance
        // another.
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public boolean isFinished() {
                return in.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
                // Asynchronous reading is not supported, and isReady always reports true because
                // the data is already in memory.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read() {
                return in.read();
            }
        };
    }

    @Override
    public BufferedReader getReader() {
        String encoding = getCharacterEncoding();
        // Built on a new stream from getInputStream, so the reader and any input stream can each
        // start from the first byte.
        return new BufferedReader(new InputStreamReader(getInputStream(),
                encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding)));
    }
}
