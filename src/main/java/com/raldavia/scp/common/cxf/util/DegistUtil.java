/*
 * Hashes UTF-8 text with a named algorithm from the BouncyCastle provider and wraps the digest in
 * a ByteSource; each call gets a fresh MessageDigest, so calls share no digest state.
 */
package com.raldavia.scp.common.cxf.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * @类说明：hash工具类
 */
public class DegistUtil {


    static {
        // Registers the provider only once per JVM, since getDigest asks for it by the name BC.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    /**得到消息算法*/
    public static MessageDigest getDigest(String algorithm){
        try {
            return MessageDigest.getInstance(algorithm, "BC");
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    /**产生hash值*/
    public static ByteSource degist(String algorithm,String data){
        MessageDigest messageDigest = getDigest(algorithm);
        byte [] bytes = null;
        if(data != null){
            bytes = data.getBytes(Charset.forName("utf-8"));
        }
        messageDigest.update(bytes);
        return new ByteSource(messageDigest.digest());
    }

}
