/*
 * Starts the Spring Boot application with caching turned on. Component scanning covers both the
 * com.raldavia.scp and com.garvabex package trees, so beans from both are wired in.
 */
package com.raldavia.scp;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * 启动类
 */
@EnableCaching
@SpringBootApplication(scanBasePackages = {"com.raldavia.scp", "com.garvabex"})
public class ScpApplication {

    public static void main(String[] args) {
        SpringApplication.run(ScpApplication.class, args);
    }
}
