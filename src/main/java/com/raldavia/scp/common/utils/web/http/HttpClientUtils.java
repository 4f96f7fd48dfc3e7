/*
 * Posts a byte array as a JSON body to a URL and returns the raw response bytes. Each call creates
 * a fresh default client.
 */
package com.raldavia.scp.common.utils.web.http;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * HTTP 客户端工具类
 */
public class HttpClientUtils {

    /**
     * 以 POST 发送字节数组，返回响应体
     */
    public static byte[] ajaxPostJsonArrays(String url, byte[] body) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(new ByteArrayEntity(body, ContentType.APPLICATION_JSON));
        // Try-with-resources closes both the response and the client after the body is read.
        // IOException from connecting or reading goes to the caller.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            // The body bytes are returned whatever the status code.
            return EntityUtils.toByteArray(response.getEntity());
        }
    }
}
