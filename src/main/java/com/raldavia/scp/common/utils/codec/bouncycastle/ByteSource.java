/*
 * Holds a byte array and converts it to and from Base64 and hex text. fromHex and fromBase64
 * replace the held bytes and return the same object, so new ByteSource().fromHex(text) builds one
 * in a single expression.
 */
package com.raldavia.scp.common.utils.codec.bouncycastle;

import java.io.Serializable;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>用于存放加密数据</p>
 */
public class ByteSource implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(ByteSource.class);

    private byte[] bytes;

    public ByteSource() {}

    public ByteSource(byte[] bytes) {
        // Keeps the caller's array reference, so later changes to that array show through getBytes
        // and the encoders.
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    /**
     * 进行BASE64编码
     */
    public String toBase64() {
        return Base64.encodeBase64String(bytes);
    }

    /**
     * 进行16进制格式化
     */
    public String toHex() {
        // Null bytes give null and empty bytes give an empty string. Otherwise each byte becomes
        // two lowercase hex digits, for example {10, -1} gives 0aff.
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        return Hex.encodeHexString(bytes);
    }

    @Override
    public String toString() {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        // Bytes print as signed decimals, so {1, -2} gives ByteSource[2]{1, -2}.
        StringBuffer sb = new StringBuffer("ByteSource[" + bytes.length + "]{");
        int size = sb.length();
        for (byte b : bytes) {
            if (sb.length() > size) {
                sb.append(", ");
            }
            sb.append(b);
        }
        sb.append("}");
        return sb.toString();
    }

    public boolean isEmpety() {
        return bytes == null || bytes.length == 0;
    }

    /**
     * 将16进制文本装入
     */
    public ByteSource fromHex(String hexString) {
        try {
            bytes = Hex.decodeHex(hexString.toCharArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return this;
    }
    /**
     * 将BASE64文本装入
     */
    public ByteSource fromBase64(String base64String) {
        try {
            bytes = Base64.decodeBase64(base64String);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return this;
    }
}
