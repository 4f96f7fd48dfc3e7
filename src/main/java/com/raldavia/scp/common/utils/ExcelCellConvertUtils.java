/*
 * Converts cell values for spreadsheet output. Timestamps become yyyy-MM-dd HH:mm:ss text, and
 * data-dictionary codes become display text looked up through ScpClientConfigFacade. The static
 * methods read a static facade that only the Spring-invoked constructor sets, so the bean must be
 * created before their first use.
 */
package com.raldavia.scp.common.utils;

import com.raldavia.scp.common.facade.ScpClientConfigFacade;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExcelCellConvertUtils {

    private static ScpClientConfigFacade clientConfigFacade;

    @Autowired
    public ExcelCellConvertUtils(ScpClientConfigFacade clientConfigFacade) {
        // Assigning the static field from the constructor lets static callers reach the injected
        // facade.
        ExcelCellConvertUtils.clientConfigFacade = clientConfigFacade;
    }

    // 自定义时间格式转换，当前未实现，始终返回null
    public static String dateFormatConvert(Date date, String dateFormat) {
        return null;
    }

    // 时间格式转换 格式为:yyyy-MM-dd HH:mm:ss
    public static String timeFormatConvert(Timestamp date) {
        String dateFormat = "";
        // A null timestamp yields an empty string rather than null.
        if (date != null && !date.equals("null") && !date.equals("")) {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat = sdf.format(date);
        } else {
            return "";
        }
        return dateFormat;
    }

    // 数据字典类型的字段转换 适用于返回结果为字符串的
    public static String datadictionaryConvert(String key, String codeAndValue) {
        String result = codeAndValue;
        // str格式 为key，value，text
        List<Map<String, String>> lstResults = clientConfigFacade.getAllValue(key, new HashMap());
        if (lstResults == null || lstResults.size() == 0) {
            return codeAndValue;
        }
        Object content;
        for (Map<String, String> temp : lstResults) {
            content = temp.get("value");
            // An entry without a value key throws NullPointerException here.
            if (content.equals(codeAndValue)) {
                result = temp.get("text");
                break;
            }
        }
        return result;
    }

    // 数据字典类型的字段转换 适用于返回结果为int的
    public static String datadictionaryConvert(String key, Integer codeAndValue) {
        // A null codeAndValue gives the string "null", both here and in the empty-list return.
        String result = codeAndValue + "";
        Integer content;
        // str格式 为key，value，text
        List<Map<String, String>> lstResults = clientConfigFacade.getAllValue(key, new HashMap());
        if (lstResults == null || lstResults.size() == 0) {
            return codeAndValue + "";
        }

        for (Map<String, String> temp : lstResults) {
            content = ConvertUtils.createInteger(temp.get("value"));
            // Objects.equals matches two nulls, so an entry whose value converts to null matches a
            // null argument.
            if (Objects.equals(content, codeAndValue)) {
                result = ConvertUtils.createString(temp.get("text"));
                break;
            }
        }
        return result;
    }
}
