/*
 * Spring component that implements IPushService on top of AbstractPushService's encrypted HTTP
 * exchange. Every push overload maps onto send with fixed defaults for the arguments it lacks. The
 * two query methods repeat the same encrypt, post and decrypt steps against their own URLs and
 * unwrap the reply's data map. The URLs and key come from push.properties through @Value and are
 * injected after construction, replacing the field initialisers.
 */
package com.raldavia.scp.common.push;

import com.raldavia.scp.common.push.utils.RSAUtils;
import com.raldavia.scp.common.push.vo.Content;
import com.raldavia.scp.common.push.vo.PushResult;
import com.raldavia.scp.common.utils.JacksonUtil;
import com.raldavia.scp.common.utils.web.http.HttpClientUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Component
@PropertySource("classpath:push.properties")
public class MPushService extends AbstractPushService implements IPushService{

    /**
     * The initialiser values apply only when the class is created without Spring, as main does.
     */
    @Value("${push.url}")
    private String url = "http://192.168.244.170:9999/push";
    
    @Value("${push.getonlnes.url}")
    private String getOnlineUrl = "http://192.168.244.170:9999/getOnlines";
    
    @Value("${push.isonline.url}")
    private String isOnlineUrl = "http://192.168.244.170:9999/isOnline";
    
    @Value("${push.publickey}")
    private String publickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCghPCWCobG8nTD24juwSVataW7iViRxcTkey/B792VZEhuHjQvA3cAJgx2Lv8GnX8NIoShZtoCg3Cx6ecs+VEPD2fBcg2L4JK7xldGpOJ3ONEAyVsLOttXZtNXvyDZRijiErQALMTorcgi79M5uVX9/jMv2Ggb2XAeZhlLD28fHwIDAQAB";
    
    /**
     * Only url goes through getUrl; the two query URLs are used directly by their methods.
     */
    @Override
    String getUrl() {
        return url;
    }
    
    @Override
    String getPublicKey() {
        return publickey;
    }

    /**
     * Single-user push: broadcast is false and the optional flags and timeout pass through,
     * dropped by send when null.
     */
    @Override
    public PushResult pushMsg(String title, Content content, String userId,
            Byte flags, Integer timeout) throws Exception {
        return send(title, content, userId, flags, null, false, timeout);
    }

    @Override
    public PushResult pushMsg(String title, Content content, String userId)
            throws Exception {
        return send(title, content, userId, null, null, false, null);
    }

    /**
     * Joins the ids with commas into one userId, e.g. {"a","b","c"} becomes "a,b,c"; a
     * StringBuffer is used because the lambda can mutate it but cannot reassign a local String.
     */
    @Override
    public PushResult pushMsgs(String title, Content content, String[] userIds, Byte flags, Integer timeout) throws Exception {
        StringBuffer userId = new StringBuffer();
        Arrays.stream(userIds).forEach(uid -> {
            if(userId.length()!=0){
                userId.append(",");
            }
            userId.append(uid);
        });
        return send(title, content, userId.toString(), flags, null, false, timeout);
    }
    /**
     * Same joining as above, without flags or timeout.
     */
    @Override
    public PushResult pushMsgs(String title, Content content, String[] userIds) throws Exception {
        StringBuffer userId = new StringBuffer();
        Arrays.stream(userIds).forEach(uid -> {
            if(userId.length()!=0){
                userId.append(",");
            }
            userId.append(uid);
        });
        return send(title, content, userId.toString(), null, null, false, null);
    }
    /**
     * Broadcast: userId is null, so the request has no userId key and broadcast is true.
     */
    @Override
    public PushResult pushBroadcast(String title, Content content,
            String condition, Byte flags, Integer timeout) throws Exception {
        return send(title, content, null, flags, null, true, timeout);
    }
    @Override
    public PushResult pushBroadcast(String title, Content content,
            String condition) throws Exception {
        return send(title, content, null, null, null, true, null);
    }
    @Override
    public PushResult pushBroadcast(String title, Content content)
            throws Exception {
        return send(title, content, null, null, null, true, null);
    }

    /**
     * Posts page and rows to the online-list URL; on success returns the reply's data map, else
     * throws IllegalAccessException carrying the reply's desc.
     */
    @Override
    public Map<String, Object> getUserIdsByOnline(int page, int rows) throws Exception{
        Map<String, Object> arrays = null;
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("page", page);
        dataMap.put("rows", rows);
        String json = JacksonUtil.bean2json(dataMap);
        byte[] ebyte = RSAUtils.encryptByPublicKey(json.getBytes("utf-8"), getPublicKey());
        byte[] result = HttpClientUtils.ajaxPostJsonArrays(getOnlineUrl, ebyte);
        PushResult pr = decrypt(result);
        // Success means the code equals the ordinal of PushCode.SUCCESS, so reordering that enum
        // changes which code counts as success.
        if(pr.getCode()==PushResult.PushCode.SUCCESS.ordinal()){
            arrays = (Map<String, Object>)pr.getData();
            // A null data map is replaced by count 0 and an empty list, so callers can read both
            // keys without a null check.
            if(arrays==null){
                arrays = new HashMap<String, Object>();
                arrays.put("count", 0);
                arrays.put("list", new ArrayList<String>());
            }
            return arrays;
        }
        throw new IllegalAccessException("获取在线列表失败,"+pr.getDesc());
    }

    /**
     * Sends the varargs array under userIds; unlike getUserIdsByOnline, a null data map becomes an
     * empty map with no default keys.
     */
    @Override
    public Map<String, Object> isOnline(String... userIds) throws Exception{
        Map<String, Object> arrays = null;
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("userIds", userIds);
        String json = JacksonUtil.bean2json(dataMap);
        byte[] ebyte = RSAUtils.encryptByPublicKey(json.getBytes("utf-8"), getPublicKey());
        byte[] result = HttpClientUtils.ajaxPostJsonArrays(isOnlineUrl, ebyte);
        PushResult pr = decrypt(result);
        if(pr.getCode()==PushResult.PushCode.SUCCESS.ordinal()){
            arrays = (Map<String, Object>)pr.getData();
            if(arrays==null){
                arrays = new HashMap<String, Object>();
            }
            return arrays;
        }
        throw new IllegalAccessException("获取是否在线失败,"+pr.getDesc());
    }
    
  public static void main(String[] args) throws Exception {
      MPushService mPushService = new MPushService();
      System.out.println(JacksonUtil.bean2json(mPushService.getUserIdsByOnline(0, 20)));
    // Content.build() returns a builder whose setters chain, so the message is assembled in one
    // expression.
    Content content = Content.build().setMtype(1).setContent("test").setUrl("");
    mPushService.pushMsgs("test", content, new String[]{"100000000000000001"});
  }
}
