/*
 * Stand-in for the attachment client's string helper: blank checks.
 */
package com.garvabex.atm.util;

public class StringUtils {

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }
}
