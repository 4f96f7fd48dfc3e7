/*
 * Converts between JSON text and Java objects through one shared Jackson ObjectMapper and turns
 * every failure into ScpException. Null or empty input maps to null in both directions.
 */
package com.raldavia.scp.common.utils;

import com.raldavia.scp.common.error.ScpException;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.StringWriter;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JacksonUtil {

    private static final Logger logger = LoggerFactory.getLogger(JacksonUtil.class);

    /**
     * Public and static, so any configuration change made through it affects every caller in the
     * process.
     */
    public static ObjectMapper objectMapper = new ObjectMapper();

    public static <T> T json2bean(String json, Class<T> beanType) {
        try {
            // StringUtils.isEmpty makes null and "" both return null without touching the mapper.
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return objectMapper.readValue(json, beanType);
        } catch (Exception e) {
            // The offending JSON is logged in full before the exception is rethrown.
            logger.error("json -> {}", json);
            throw new ScpException(e);
        }
    }

    public static String bean2json(Object bean) {
        if (bean == null) {
            return null;
        }
        StringWriter sw = null;
        JsonGenerator gen = null;
        try {
            sw = new StringWriter();
            // Writes through a generator built on a StringWriter; the finally block closes both
            // quietly whether or not writing succeeded.
            gen = new JsonFactory().createGenerator(sw);
            objectMapper.writeValue(gen, bean);
            return sw.toString();
        } catch (Exception e) {
            throw new ScpException(e);
        } finally {
            IOUtils.closeQuietly(sw);
            IOUtils.closeQuietly(gen);
        }
    }

    /**
     * TypeReference keeps generic type arguments, such as a List of a bean type, that a Class
     * cannot carry.
     */
    public static <T> T json2bean(String json, TypeReference<T> typeReference) {
        try {
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return objectMapper.readValue(json, typeReference);
        } catch (Exception e) {
            logger.error("json -> {}", json);
            throw new ScpException(e);
        }

    }
}
