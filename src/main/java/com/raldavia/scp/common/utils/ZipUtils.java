/*
 * Compresses strings with Snappy and Base64-encodes the bytes, and unzip reverses this; null
 * passes through as null.
 */
package com.raldavia.scp.common.utils;

import com.raldavia.scp.common.error.ScpException;

import java.util.Base64;

import org.xerial.snappy.Snappy;

public class ZipUtils {

    /**
     * 压缩字符串
     *
     * @param value
     * @return
     */
    public static String zip(String value) {
        if (value == null) {
            return  null;
        }
        Base64.Encoder encoder = Base64.getEncoder();
        try {
            return encoder.encodeToString(Snappy.compress(value));
        } catch (Exception e) {
            throw new ScpException(e);
        }
    }

    /**
     * 解压字符串
     *
     * @param compressedStr
     * @return
     */
    public static String unzip(String compressedStr) {
        if (compressedStr == null) {
            return null;

        }
        Base64.Decoder decoder = Base64.getDecoder();
        try {
            // Invalid Base64 makes decode throw IllegalArgumentException, and bad Snappy data
            // fails in uncompressString; the catch wraps both as ScpException.
            return Snappy.uncompressString(decoder.decode(compressedStr));
        } catch (Exception e) {
            throw new ScpException(e);
        }

    }
}
