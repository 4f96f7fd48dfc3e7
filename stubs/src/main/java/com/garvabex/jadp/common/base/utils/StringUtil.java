/*
 * Stand-in for the platform's string helper, which can't be had: commons-lang3 underneath.
 */
package com.garvabex.jadp.common.base.utils;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

    public static boolean isNotBlank(String value) {
        return StringUtils.isNotBlank(value);
    }

    public static boolean isEmpty(String value) {
        return StringUtils.isEmpty(value);
    }
}
