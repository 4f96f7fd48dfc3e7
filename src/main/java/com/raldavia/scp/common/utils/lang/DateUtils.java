/*
 * Adds two things to the Commons Lang date helpers: parsing of loosely typed input against a fixed
 * list of dash, slash and dot formats, and a formatting shortcut.
 */
package com.raldavia.scp.common.utils.lang;

import java.text.ParseException;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils extends org.apache.commons.lang3.time.DateUtils {

    /**
     * parseDateStrictly tries these in order. Strict parsing rejects out-of-range fields, such as
     * month 13, instead of rolling them over.
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM",
            "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM",
            "yyyy.MM.dd", "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm", "yyyy.MM"};

    /**
     * 按常用格式解析日期，无法解析时返回 null
     */
    public static Date parseDate(Object str) {
        if (str == null) {
            return null;
        }
        try {
            // Any object is tried through its toString form. A failed parse gives null rather than
            // the checked exception.
            return parseDateStrictly(str.toString(), PARSE_PATTERNS);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return org.apache.commons.lang3.time.DateFormatUtils.format(date, pattern);
    }
}
