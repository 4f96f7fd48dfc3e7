/*
 * Computes message digests and HMACs through the BC provider. The inherited static block registers
 * that provider before any method here can run. Text becomes UTF-8 bytes and streams are read in
 * 1024-byte chunks, and each result is wrapped in a ByteSource for hex or Base64 output. The named
 * helpers only forward a fixed algorithm name to one of the two degist overloads, and lookup or
 * processing failures are rethrown as unchecked SecurityException.
 */
package com.raldavia.scp.common.utils.codec.bouncycastle;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p> 功能： 摘要和消息验证算法 </p>
 */
public class DigestUtil extends BouncyCastleBase {

    /**
     * Fixing the encoding means the same string digests to the same bytes whatever the platform
     * default charset is.
     */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    private static Logger logger = LoggerFactory.getLogger(DigestUtil.class);
    /**
     * Sets the chunk size for stream reads; it changes memory use per read, not the resulting
     * digest.
     */
    private static final int STREAM_BUFFER_LENGTH = 1024;

    /**
     * These names go to MessageDigest.getInstance with the BC provider; a name the provider lacks
     * fails at that call.
     */
    public static final String DIGEST_MD2 = "MD2";
    public static final String DIGEST_MD4 = "MD4";
    public static final String DIGEST_MD5 = "MD5";
    public static final String DIGEST_SHA_1 = "SHA-1";
    public static final String DIGEST_SHA_224 = "SHA-224";
    public static final String DIGEST_SHA_256 = "SHA-256";
    public static final String DIGEST_SHA_384 = "SHA-384";
    public static final String DIGEST_SHA_512 = "SHA-512";

    public static final String DIGEST_SHA3_224 = "SHA3-224";
    public static final String DIGEST_SHA3_256 = "SHA3-256";
    public static final String DIGEST_SHA3_384 = "SHA3-384";
    public static final String DIGEST_SHA3_512 = "SHA3-512";
    public static final String DIGEST_SM3 = "SM3";


    /**
     * Names used both to generate a key and to look up the Mac in the BC provider.
     */
    public static final String HmacMD5 = "HmacMD5";
    public static final String HmacMD2 = "HmacMD2";
    public static final String HmacMD4 = "HmacMD4";
    public static final String HmacSHA1 = "HmacSHA1";
    public static final String HmacSHA256 = "HmacSHA256";
    public static final String HmacSHA384 = "HmacSHA384";
    public static final String HmacSHA512 = "HmacSHA512";

    /**
     * 获得密码摘要算法对象
     * @param algorithm 使用的摘要算法
     * @throws SecurityException 如果不支持algorithm指定的算法
     */
    public static MessageDigest getDigest(String algorithm) {
        // Only the BC provider is asked, so an algorithm that only the JDK's own providers offer
        // is not found. Checked lookup exceptions become SecurityException.
        try {
            return MessageDigest.getInstance(algorithm, "BC");
        } catch (Exception e) {
            throw new SecurityException(e);
        }
    }

    /**
     * 针对文本做消息摘要处理
     * @param algorithm 使用的消息摘要算法
     * @param data 需要做摘要处理的文本
     */
    public static ByteSource degist(String algorithm, String data) {
        MessageDigest messageDigest = getDigest(algorithm);
        // 添加要进行计算摘要的信息
        if (null != data) {
            byte[] bytes = data.getBytes(DEFAULT_CHARSET);
            messageDigest.update(bytes);
            return new ByteSource(messageDigest.digest());
        }
        return new ByteSource();
    }

    /**
     * 针对输入流做消息摘要处理
     * @param algorithm 使用的消息摘要算法
     * @param data 需要做摘要处理的输入流
     */
    public static ByteSource degist(String algorithm, InputStream data) {
        try {
            MessageDigest messageDigest = getDigest(algorithm);
            // 添加要进行计算摘要的信息
            byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
            // Reads until read returns -1 and feeds only the first len bytes of each chunk. For
            // example, 2500 bytes arrive as 1024, 1024 and 452, and no stale buffer content is
            // added. A null stream or an IOException ends in SecurityException. The stream is not
            // closed here, so the caller keeps ownership of it.
            int len = data.read(buffer);
            while (len > -1) {
                messageDigest.update(buffer, 0, len);
                len = data.read(buffer);
            }
            return new ByteSource(messageDigest.digest());
        } catch (Exception e) {
            throw new SecurityException(e);
        }
    }


    /**
     * MD2算法
     */
    public static ByteSource md2(String data) {
        // Each named helper below forwards its fixed algorithm to the matching degist overload. It
        // therefore shares that overload's handling of null text and null streams.
        return DigestUtil.degist(DIGEST_MD2, data);
    }

    public static ByteSource md2(InputStream data) {
        return DigestUtil.degist(DIGEST_MD2, data);
    }

    /**
     * MD4算法
     */
    public static ByteSource md4(String data) {
        return DigestUtil.degist(DIGEST_MD4, data);
    }

    public static ByteSource md4(InputStream data) {
        return DigestUtil.degist(DIGEST_MD4, data);
    }

    /**
     * MD5算法
     */
    public static ByteSource md5(String data) {
        return DigestUtil.degist(DIGEST_MD5, data);
    }


    public static ByteSource md5(InputStream data) {
        return DigestUtil.degist(DIGEST_MD5, data);
    }


    /**
     * SHA-1算法
     */
    public static ByteSource sha1(String data) {
        return DigestUtil.degist(DIGEST_SHA_1, data);
    }

    public static ByteSource sha1(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA_1, data);
    }

    /**
     * SHA-224算法
     */
    public static ByteSource sha224(String data) {
        return DigestUtil.degist(DIGEST_SHA_224, data);
    }

    public static ByteSource sha224(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA_224, data);
    }

    /**
     * SHA-256算法
     */
    public static ByteSource sha256(String data) {
        // SHA-256 output is 32 bytes, so toHex gives 64 characters and toBase64 gives 44.
        return DigestUtil.degist(DIGEST_SHA_256, data);
    }

    public static ByteSource sha256(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA_256, data);
    }

    /**
     * SHA-384算法
     */
    public static ByteSource sha384(String data) {
        return DigestUtil.degist(DIGEST_SHA_384, data);
    }

    public static ByteSource sha384(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA_384, data);
    }

    /**
     * SHA-512算法
     */
    public static ByteSource sha512(String data) {
        return DigestUtil.degist(DIGEST_SHA_512, data);
    }

    public static ByteSource sha512(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA_512, data);
    }

    /**
     * 国密-SM3算法
     */
    public static ByteSource sm3(String data) {
        return DigestUtil.degist(DIGEST_SM3, data);
    }

    public static ByteSource sm3(InputStream data) {
        return DigestUtil.degist(DIGEST_SM3, data);
    }


    /**
     * SHA-3算法
     */
    public static ByteSource sha3_224(String data) {
        // The SHA-3 helpers produce 28, 32, 48 and 64 bytes, the same lengths as their SHA-2
        // namesakes.
        return DigestUtil.degist(DIGEST_SHA3_224, data);
    }

    public static ByteSource sha3_224(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA3_224, data);
    }

    public static ByteSource sha3_256(String data) {
        return DigestUtil.degist(DIGEST_SHA3_256, data);
    }

    public static ByteSource sha3_256(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA3_256, data);
    }

    public static ByteSource sha3_384(String data) {
        return DigestUtil.degist(DIGEST_SHA3_384, data);
    }

    public static ByteSource sha3_384(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA3_384, data);
    }

    public static ByteSource sha3_512(String data) {
        return DigestUtil.degist(DIGEST_SHA3_512, data);
    }

    public static ByteSource sha3_512(InputStream data) {
        return DigestUtil.degist(DIGEST_SHA3_512, data);
    }


    /**
     * 产生HMAC的私钥
     */
    public static ByteSource generateHmacKey(String algorithm) {
        try {
            // No init call sets a size, so the generator's default key size for the algorithm is
            // used. The encoded bytes can be passed straight to hmacDegist as its key.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm, "BC");
            SecretKey secretKey = keyGenerator.generateKey();
            return new ByteSource(secretKey.getEncoded());
        } catch (Exception e) {
            throw new SecurityException(e);
        }
    }

    /**
     * 生成HMAC摘要
     * @param algorithm 使用的消息摘要算法
     * @param key 动态密钥
     * @param data 需要进行处理的数据
     */
    public static ByteSource hmacDegist(String algorithm, byte[] key, String data) {
        try {
            // Data is checked before the key, so null data returns an empty ByteSource even when
            // the key is null.
            if (null == data) {
                return new ByteSource();
            }
            // A null or empty key makes SecretKeySpec throw IllegalArgumentException, which the
            // catch turns into SecurityException.
            SecretKey secretKey = new SecretKeySpec(key, algorithm);
            Mac mac = Mac.getInstance(secretKey.getAlgorithm(), "BC");
            mac.init(secretKey);
            // Output length follows the hash, not the key: HmacSHA256 gives 32 bytes for any key
            // length.
            byte[] result = mac.doFinal(data.getBytes(DEFAULT_CHARSET));
            return new ByteSource(result);
        } catch (Exception e) {
            throw new SecurityException(e);
        }
    }
}
