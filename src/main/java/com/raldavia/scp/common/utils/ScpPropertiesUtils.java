/*
 * Holds the nginx.server.ip value bound at startup; get returns that same value for any key
 * passed.
 */
package com.raldavia.scp.common.utils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class ScpPropertiesUtils {

    @Value("${nginx.server.ip}")
    private String nginxServerIp;

    @Autowired
    private Environment environment;

    public String get(String key) {
        return nginxServerIp;
    }
}
