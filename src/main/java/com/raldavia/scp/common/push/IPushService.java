package com.raldavia.scp.common.push;

import com.raldavia.scp.common.push.vo.Content;
import com.raldavia.scp.common.push.vo.PushResult;

import java.util.Map;

/**
 * Push operations against a remote push server; every call may throw on network, crypto or parse
 * failure.
 */
public interface IPushService {

    /**
     * 推送消息<br/>
     * @param title title
     * @param content 消息对象{@link Content}
     * @param userId 消息推送对象<br/>
     * @param flags 控制消息的推送行为<br/>
     * @param timeout 消息超时时间。单位：毫秒
     * @return {@link PushResult}，可跟据推送结果，进行相关业务处理
     * @throws Exception
     */
    PushResult pushMsg(String title, Content content, String userId, Byte flags, Integer timeout) throws Exception;
    
    /**
     * 推送消息<br/>
     * @param title title
     * @param content 消息对象{@link Content}
     * @param userId 消息推送对象<br/>
     * @return {@link PushResult}，可跟据推送结果，进行相关业务处理
     * @throws Exception
     */
    PushResult pushMsg(String title, Content content, String userId) throws Exception;
    
    /**
     * 推送消息<br/>
     * @param title title
     * @param content 消息对象{@link Content}
     * @param userIds 消息推送对象<br/>
     * @param flags 控制消息的推送行为<br/>
     * @param timeout 消息超时时间。单位：毫秒
     * @return {@link PushResult}，可跟据推送结果，进行相关业务处理
     * @throws Exception
     */
    PushResult pushMsgs(String title, Content content, String[] userIds, Byte flags, Integer timeout) throws Exception;
    
    /**
     * 推送消息<br/>
     * @param title title
     * @param content 消息对象
     * @param userIds 消息推送对象<br/>
     * @return {@link PushResult}，可跟据推送结果，进行相关业务处理
     * @throws Exception
     */
    PushResult pushMsgs(String title, Content content, String[] userIds) throws Exception;
    
    /**
     * 广播消息<br/>
     * @param title 消息标题<br/>
     * @param content 消息对象
     * @param condition 收信条件，暂未开放此功能<br/>
     * @param flags 控制消息的推送行为<br/>
     * @param timeout 消息超时时间。单位：毫秒
     * @return {@link PushResult}，可跟据推送结果，进行相关业务处理
     * @throws Exception
     */
    PushResult pushBroadcast(String title, Content content, String condition, Byte flags, Integer timeout) throws Exception;
    
    /**
     * 广播消息<br/>
     * @param title title
     * @param content 消息对象<br/>
     * @param condition 收信条件，暂未开放此功能<br/>
     * @return {@link PushResult}，可跟据推送结果，进行相关业务处理
     * @throws Exception
     */
    PushResult pushBroadcast(String title, Content content, String condition) throws Exception;
    
    /**
     * 广播消息<br/>
     * @param title title
     * @param content 消息对象<br/>
     * @return {@link PushResult}，可跟据推送结果，进行相关业务处理
     * @throws Exception
     */
    PushResult pushBroadcast(String title, Content content) throws Exception;
    
    /**
     * 获取在线用户列表<br/>
     * @param page 当前页
     * @param rows 每页数量
     * @return {@link PushResult#getData()}数据：List<String>，在线用户userId列表
     * @throws Exception
     */
    Map<String, Object> getUserIdsByOnline(int page, int rows) throws Exception;
    
    /**
     * 用户是否在线<br/>
     * @param userIds 用户userId
     * @return {@link PushResult#getData()}数据：List<String>，在线用户userId列表，过滤后的数据
     * @throws Exception
     */
    Map<String, Object> isOnline(String... userIds) throws Exception;
}
