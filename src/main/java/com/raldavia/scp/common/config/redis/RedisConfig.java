/*
 * Declares a RedisTemplate bean built on the injected connection factory. Only the key serializer
 * is set, to plain strings, so values use the template's default serializer and must be
 * Serializable.
 */
package com.raldavia.scp.common.config.redis;

import java.io.Serializable;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * Redis 配置：AppTokenFacade 使用的 RedisTemplate，键为字符串，值按 JDK 序列化
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Serializable> serializableRedisTemplate(RedisConnectionFactory factory) {
        RedisTemplate<String, Serializable> template = new RedisTemplate<>();
        template.setConnectionFactory(factory);
        template.setKeySerializer(RedisSerializer.string());
        return template;
    }
}
