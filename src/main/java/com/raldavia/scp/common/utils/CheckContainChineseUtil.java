/*
 * Reports whether a string contains at least one ideograph in the U+4E00 to U+9FA5 range; null
 * gives false.
 */
package com.raldavia.scp.common.utils;

import java.util.regex.Pattern;

/**
 * 判断字符串是否包含中文
 */
public class CheckContainChineseUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean checkStringContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }
}
