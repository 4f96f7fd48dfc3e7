/*
 * Encrypts or decrypts a byte array with an RSA public key by cutting it into blocks, running each
 * block through one Cipher and joining the outputs. Both public methods share doFinal and differ
 * only in cipher mode and block size. Encryption takes 117-byte input blocks and decryption takes
 * 128-byte blocks, the sizes that fit a 1024-bit key with PKCS#1 padding.
 */
package com.raldavia.scp.common.push.utils;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA（1024 位，PKCS#1 填充）公钥加解密，按块处理：加密每块 117 字节，解密每块 128 字节
 */
public class RSAUtils {

    private static final String ALGORITHM = "RSA/ECB/PKCS1Padding";

    private static final int MAX_ENCRYPT_BLOCK = 117;

    private static final int MAX_DECRYPT_BLOCK = 128;

    private RSAUtils() {
    }

    /**
     * 公钥加密
     *
     * @param data      明文
     * @param publicKey Base64 编码的公钥（X.509）
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, data, publicKey, MAX_ENCRYPT_BLOCK);
    }

    /**
     * 公钥解密（对端以私钥加密）
     *
     * @param data      密文
     * @param publicKey Base64 编码的公钥（X.509）
     */
    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, data, publicKey, MAX_DECRYPT_BLOCK);
    }

    private static byte[] doFinal(int mode, byte[] data, String publicKey, int block) throws Exception {
        // The key string is read with the MIME Base64 decoder, which ignores line breaks, and is
        // then parsed as an X.509 public key.
        Key key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: encrypting 300 bytes gives blocks of 117, 117 and 66 bytes, each turned into a
        // 128-byte block, so the output is 384 bytes; empty input skips the loop and returns an
        // empty array.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
