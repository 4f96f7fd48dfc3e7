/*
 * Converts objects to and from Base64 text using FST binary serialization, restricted to an
 * allowed set of classes.
 */
package com.raldavia.scp.common.ses.util;

import com.alibaba.dubbo.common.io.Bytes;

import org.apache.commons.lang3.StringUtils;
import org.nustaq.serialization.FSTConfiguration;

/**
 * fst序列化
 */
public class FSTUtils {

    private FSTUtils() {

    }

    /**
     * Single shared configuration, built once in the static block.
     */
    private static final FSTConfiguration FST_CONFIGURATION;

    static {
        FSTConfiguration fstConfiguration = FSTConfiguration.createDefaultConfiguration();
        fstConfiguration.setForceSerializable(true);
        fstConfiguration.setForceClzInit(true);
        // 只允许报文自身的类型（调用参数、实参与返回值）：JDK 类型、本项目与框架的类型
        fstConfiguration.setVerifier(clazz -> {
            // Arrays are unwrapped to their element type; e.g. String[][] is checked as String and
            // passes, while an array of a class outside the listed prefixes is rejected.
            Class<?> type = clazz;
            while (type.isArray()) {
                type = type.getComponentType();
            }
            String name = type.getName();
            return type.isPrimitive() || name.startsWith("java.") || name.startsWith("com.raldavia.scp.")
                    || name.startsWith("com.garvabex.") || type == javax.servlet.http.Cookie.class;
        });
        FST_CONFIGURATION = fstConfiguration;
    }

    public static String serialize(Object obj) {
        // Null becomes an empty string, and unserialize turns a blank string back into null, so
        // null round-trips.
        if (obj == null) {
            return "";
        }
        return Bytes.bytes2base64(FST_CONFIGURATION.asByteArray(obj));
    }

    public static Object unserialize(String string) {
        if (StringUtils.isBlank(string)) {
            return null;
        }
        return FST_CONFIGURATION.asObject(Bytes.base642bytes(string));
    }
}
