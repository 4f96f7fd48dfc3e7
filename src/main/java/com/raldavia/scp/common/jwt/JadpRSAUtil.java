/*
 * Spring creates this component, and its @Value setters copy two configured properties into static
 * fields that the static doEncrypt then reads. Calling doEncrypt before the bean is set up, or
 * while either value is null, fails. Each call rebuilds the public key from the current values.
 */
package com.raldavia.scp.common.jwt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Hex;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * jadp 认证服务的 RSA 加密工具：公钥的模数与指数（十六进制）取自配置 jadp.rsa.modules / jadp.rsa.publicExponent，
 * 也可由调用方改写
 */
@Component
public class JadpRSAUtil {

    /** 公钥指数（十六进制） */
    public static String publicExponent;

    /** 公钥模数（十六进制） */
    public static String modules;

    @Value("${jadp.rsa.publicExponent}")
    public void setPublicExponent(String value) {
        publicExponent = value;
    }

    @Value("${jadp.rsa.modules}")
    public void setModules(String value) {
        modules = value;
    }

    /**
     * RSA/PKCS#1 加密
     * @param text 明文
     * @return 十六进制密文
     */
    public static String doEncrypt(String text) throws Exception {
        // Both strings are parsed as base-16 integers, so "ff" gives 255, and a non-hex value
        // throws NumberFormatException.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(modules, 16), new BigInteger(publicExponent, 16)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // With PKCS#1 v1.5 padding, the UTF-8 bytes must fit in the modulus length minus 11, e.g.
        // 117 bytes for a 1024-bit key; longer input makes doFinal throw. The ciphertext is
        // hex-encoded in lowercase, two characters per byte.
        return Hex.encodeHexString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
