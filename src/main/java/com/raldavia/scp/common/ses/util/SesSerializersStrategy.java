/*
 * Registers one SesSerializers bean based on ses.serializers: json and xtream select those
 * formats. FST is registered when neither created a bean, including when the property is absent or
 * holds another value.
 */
package com.raldavia.scp.common.ses.util;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SesSerializersStrategy {

    @Bean
    @ConditionalOnProperty(prefix = "ses", name = "serializers", havingValue = "json")
    public SesSerializers json() {
        return new JsonSesSerializersImpl();
    }

    @Bean
    @ConditionalOnProperty(prefix = "ses", name = "serializers", havingValue = "xtream")
    public SesSerializers xtream() {
        return new XStreamSesSerializersImpl();
    }

    @Bean
    @ConditionalOnMissingBean(SesSerializers.class)
    public SesSerializers fst() {
        return new FstSesSerializersImpl();
    }

}
