/*
 * Stand-in for the maker's framework (runtime base), which can't be had: names derived from a VO.
 */
package com.garvabex.cap.runtime.base.util;

import java.lang.reflect.Field;

import javax.persistence.Id;

import org.apache.commons.lang3.StringUtils;

public final class CapRuntimeUtils {

    private CapRuntimeUtils() {
    }

    /** VO的主键属性名（@Id字段），没有时返回null */
    public static String getPrimaryName(Object vo) {
        for (Class<?> c = vo.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Id.class)) {
                    return f.getName();
                }
            }
        }
        return null;
    }

    /**
     * 命名语句的键：VO所在包 + "." + 去掉VO后缀、首字母小写的类名 + "_" + 语句名 + 后缀，
     * 如 com.raldavia.scp.common.conpd.model.scpConPdPrice_getScpConPdPriceDetail
     */
    public static String getSqlKey(Object vo, String statement, String suffix) {
        Class<?> c = vo.getClass();
        String entity = StringUtils.uncapitalize(StringUtils.removeEnd(c.getSimpleName(), "VO"));
        return c.getPackage().getName() + "." + entity + "_" + statement + StringUtils.defaultString(suffix);
    }
}
