/*
 * Signs a VssParameter in place: an HMAC-SHA512 of its data under the given key, stored as Base64
 * in its sign field; both sender and receiver call it.
 */
package com.raldavia.scp.common.ses.util;

import com.raldavia.scp.common.ses.VssParameter;
import com.raldavia.scp.common.utils.codec.bouncycastle.ByteSource;
import com.raldavia.scp.common.utils.codec.bouncycastle.DigestUtil;

import org.springframework.util.Assert;

public class VssSignUtil {

    public static void sign(VssParameter vssParameter, String key) {
        Assert.hasText(key, "通道signKey未配置");
        ByteSource byteSource = DigestUtil.hmacDegist("HmacSHA512", key.getBytes(), vssParameter.getData());
        vssParameter.setSign(byteSource.toBase64());
    }
}
