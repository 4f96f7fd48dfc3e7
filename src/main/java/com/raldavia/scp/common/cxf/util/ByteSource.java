/*
 * Holds a byte array and renders it as Base64, lowercase hex or UTF-8 text; the array is stored
 * and returned by reference, not copied.
 */
package com.raldavia.scp.common.cxf.util;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

/**
 * @类说明：二进制工具类
 */
public class ByteSource {

    private byte [] bytes;

    public ByteSource(){
    }

    public ByteSource(byte [] bytes){
        this.bytes = bytes;
    }

    public byte [] getBytes(){
        return this.bytes;
    }

    public String toBase64(){
        return Base64.encodeBase64String(this.bytes);
    }

    public String toHex(){
        return Hex.encodeHexString(this.bytes);
    }

    /**
     * Null bytes give null, an empty array gives an empty string, otherwise the bytes are decoded
     * as UTF-8.
     */
    @Override
    public String toString(){
        if(this.bytes == null){
            return null;
        }

        if(this.bytes.length == 0){
            return "";
        }

        try {
            return new String(this.bytes,"UTF-8");
        }catch (UnsupportedEncodingException e){
            return null;
        }
    }

    public boolean isEmpety(){
        return this.bytes == null || this.bytes.length == 0;
    }


}
