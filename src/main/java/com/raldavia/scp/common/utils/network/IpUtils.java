/*
 * Finds the client IP of a request. It checks proxy headers in a fixed order and falls back to the
 * address of the connecting socket.
 */
package com.raldavia.scp.common.utils.network;

import org.apache.commons.lang3.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取请求的客户端 IP
 */
public class IpUtils {

    private static final String[] HEADERS = {"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP"};

    public static String getIpAddr(HttpServletRequest request) {
        for (String header : HEADERS) {
            String ip = request.getHeader(header);
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
                // 多级代理时取第一个
                return ip.split(",")[0].trim();
            }
        }
        // Reached only when no header gave a usable value.
        return request.getRemoteAddr();
    }
}
