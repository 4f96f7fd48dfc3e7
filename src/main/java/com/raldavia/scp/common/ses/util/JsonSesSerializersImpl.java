package com.raldavia.scp.common.ses.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;
import com.raldavia.scp.common.error.ScpException;

public class JsonSesSerializersImpl implements SesSerializers {

    /** 字段序列化并带类型信息，反序列化得到原类型（InvokeParameter、实参与返回值） */
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.EVERYTHING)
            .visibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .visibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .build();

    @Override
    public String serialize(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (Exception e) {
            throw new ScpException(e);
        }
    }

    @Override
    public Object unserialize(String string) {
        try {
            return MAPPER.readValue(string, Object.class);
        } catch (Exception e) {
            throw new ScpException(e);
        }
    }
}
