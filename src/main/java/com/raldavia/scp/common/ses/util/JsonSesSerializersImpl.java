/*
 * Serializes to JSON with Jackson, writing type information with every value, so reading back into
 * Object restores the original types. Failures in either direction are rethrown as ScpException.
 */
package com.raldavia.scp.common.ses.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import com.raldavia.scp.common.error.ScpException;

public class JsonSesSerializersImpl implements SesSerializers {

    /**
     * 字段序列化并带类型信息，反序列化得到原类型（InvokeParameter、实参与返回值）；只允许报文自身的类型：JDK 类型、
     * 本项目与框架的类型
     */
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .activateDefaultTyping(BasicPolymorphicTypeValidator.builder().allowIfSubTypeIsArray().allowIfSubType("java.")
                    .allowIfSubType("com.raldavia.scp.").allowIfSubType("com.garvabex.")
                    .allowIfSubType(javax.servlet.http.Cookie.class).build(), ObjectMapper.DefaultTyping.EVERYTHING)
            .visibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .visibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .build();

    @Override
    public String serialize(Object obj) {
        try {
            // Fields of any visibility are written while getters are ignored, so the output
            // reflects the objects' internal state.
            return MAPPER.writeValueAsString(obj);
        } catch (Exception e) {
            throw new ScpException(e);
        }
    }

    @Override
    public Object unserialize(String string) {
        try {
            // Reading into Object depends on the embedded type ids; unknown properties are
            // skipped, and a type outside the allowed list fails.
            return MAPPER.readValue(string, Object.class);
        } catch (Exception e) {
            throw new ScpException(e);
        }
    }
}
