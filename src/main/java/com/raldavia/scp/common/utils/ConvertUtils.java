/*
 * Converts loosely typed values to String, Integer, Long or boolean, returning null (or false) for
 * null input. It also copies same-named bean properties from one object to another through
 * Spring's BeanWrapper and its shared default conversion service.
 */
package com.raldavia.scp.common.utils;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;
import org.springframework.core.convert.support.DefaultConversionService;

import java.beans.PropertyDescriptor;

/**
 * 类型转换工具类，null 安全
 */
public class ConvertUtils {

    public static String createString(Object value) {
        return value == null ? null : value.toString();
    }

    public static Integer createInteger(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String s = value.toString().trim();
        // Number inputs are truncated, so 3.9 gives 3; a blank string gives null, and other
        // non-numeric text such as "12a" throws NumberFormatException.
        return s.isEmpty() ? null : Integer.valueOf(s);
    }

    public static Long createLong(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String s = value.toString().trim();
        return s.isEmpty() ? null : Long.valueOf(s);
    }

    public static boolean createBoolean(Object value) {
        // Only text equal to true, ignoring case and after trimming, gives true; null, "1" and
        // "yes" all give false.
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }

    /**
     * 复制同名属性，类型不同时转换（如 Object 内容写入 String 属性），无法转换的属性跳过
     */
    public static void copyProperties(Object source, Object target) {
        BeanWrapper src = new BeanWrapperImpl(source);
        BeanWrapper dest = new BeanWrapperImpl(target);
        dest.setConversionService(DefaultConversionService.getSharedInstance());
        for (PropertyDescriptor pd : dest.getPropertyDescriptors()) {
            String name = pd.getName();
            // The loop walks the target's properties, so properties found only on the source are
            // ignored, and read-only target properties such as class are skipped.
            if (!dest.isWritableProperty(name) || !src.isReadableProperty(name)) {
                continue;
            }
            Object value = src.getPropertyValue(name);
            // Null source values are skipped, so they never overwrite a value already held by the
            // target.
            if (value == null) {
                continue;
            }
            try {
                // Conversion goes through the shared DefaultConversionService, so Integer 5
                // written into a String property becomes "5"; a failed conversion is swallowed and
                // the loop moves on to the next property.
                dest.setPropertyValue(name, value);
            } catch (BeansException e) {
                // 类型无法转换的属性不复制
            }
        }
    }
}
