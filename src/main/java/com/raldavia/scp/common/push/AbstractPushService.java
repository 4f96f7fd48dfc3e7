/*
 * Base for push clients: subclasses supply an endpoint URL and an RSA public key, send turns its
 * arguments into a JSON map, encrypts it with that key and posts the bytes, and decrypt turns the
 * encrypted reply back into a PushResult. decrypt is protected so subclasses can reuse it for
 * replies from their other endpoints. Both steps encode and decode text as UTF-8, so request and
 * reply must share that charset.
 */
package com.raldavia.scp.common.push;

import com.raldavia.scp.common.push.utils.RSAUtils;
import com.raldavia.scp.common.push.vo.Content;
import com.raldavia.scp.common.push.vo.PushResult;
import com.raldavia.scp.common.utils.JacksonUtil;
import com.raldavia.scp.common.utils.web.http.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPushService implements IPushService{

    /**
     * Package-private abstract methods, so only subclasses in this package can implement them.
     */
    abstract String getUrl();
    
    abstract String getPublicKey();
    
    /**
     * Null title, userId, flags or timeout are left out of the map, while content and broadcast
     * are always written; for example send("t", c, "u1", null, null, false, null) serialises
     * content, title "t", userId "u1" and broadcast false only.
     */
    protected PushResult send(String title, Content content, String userId, Byte flags, String condition, boolean broadcast, Integer timeout) throws Exception{
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("content", content);
        if(title!=null){
            dataMap.put("title", title);
        }
        if(userId!=null){
            dataMap.put("userId", userId);
        }
        if(flags!=null){
            dataMap.put("flags", flags);
        }
        if(timeout!=null){
            dataMap.put("timeout", timeout);
        }
        dataMap.put("broadcast", broadcast);
        String json = JacksonUtil.bean2json(dataMap);
        // The request is encoded as UTF-8, as the reply is decoded below.
        byte[] ebyte = RSAUtils.encryptByPublicKey(json.getBytes("utf-8"), getPublicKey());
        byte[] result = HttpClientUtils.ajaxPostJsonArrays(getUrl(), ebyte);
        return decrypt(result);
    }
    
    /**
     * The reply is decrypted with the same public key and parsed as a PushResult.
     */
    protected PushResult decrypt(byte[] result) throws Exception{
        // A reply that fails to decrypt or is not valid PushResult JSON throws, and the exception
        // passes to the caller of send.
        byte[] decrypted = RSAUtils.decryptByPublicKey(result, getPublicKey());
        return JacksonUtil.json2bean(new String(decrypted, "utf-8"), PushResult.class);
    }
    
}
