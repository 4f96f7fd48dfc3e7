/*
 * Splits a string into pieces whose weighted length stays within maxLength, so that each piece can
 * be stored in a column of bounded length. A code point below 0x80 counts as 1 and any other
 * counts as lengthCN. Pieces are filled greedily in order.
 */
package com.raldavia.scp.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按数据库字段长度切分字符串
 */
public class StringSavingUtils {

    /**
     * 将字符串切分为若干段，每段长度不超过 maxLength，中文字符按 lengthCN 计算；结果至少一段
     */
    public static List<String> getList(String str, int maxLength, int lengthCN) {
        // A null or empty input gives a one-element list holding that same value, so every result
        // has at least one piece.
        if (str == null || str.isEmpty()) {
            return Collections.singletonList(str);
        }
        List<String> list = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        int length = 0;
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            int cpLength = cp < 0x80 ? 1 : lengthCN;
            // The piece is flushed before appending whenever this code point would overflow it.
            // The non-empty check lets a single code point wider than maxLength still form a piece
            // of its own. Example with maxLength 5 and lengthCN 2: for "ab中文", a and b reach 2, 中
            // reaches 4, and 文 would make 6, so "ab中" is flushed and 文 starts the next piece.
            if (length + cpLength > maxLength && current.length() > 0) {
                list.add(current.toString());
                current.setLength(0);
                length = 0;
            }
            current.appendCodePoint(cp);
            length += cpLength;
            // Advancing by Character.charCount keeps both halves of a surrogate pair in the same
            // piece.
            i += Character.charCount(cp);
        }
        // The last, still-open piece is added here. It is never empty, because the loop ran at
        // least once.
        list.add(current.toString());
        return list;
    }
}
