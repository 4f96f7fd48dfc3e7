package com.raldavia.scp.common.push.dmzfacade;

import com.raldavia.scp.common.push.MPushService;
import com.raldavia.scp.common.push.vo.Content;
import com.raldavia.scp.common.push.vo.PushResult;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *描述 : 拆分模块打核心风险
 */
@Service
public class OuterMPushService {
    /**
     * Every method only forwards to this bean with its arguments unchanged, so behaviour, defaults
     * and exceptions all come from it.
     */
    @Autowired
    MPushService mPushService;

    /**
     * 推送消息
     *
     * @param title    消息类型
     * @param content  消息内容(为adc)
     * @param userId   目标账号（推送用户的登录名）
     * @param flags    发送标识
     * @param timeout  消息推送的有效时长
     * @return PushResult
     * @throws Exception
     */
    public PushResult pushMsg(String title, Content content, String userId, Byte flags, Integer timeout)
            throws Exception {

        return mPushService.pushMsg(title, content, userId, flags, timeout);
    }

    /**
     * 推送消息
     *
     * @param title   消息类型
     * @param content 消息内容(为adc)
     * @param userId  目标账号（推送用户的登陆名)
     * @return PushResult
     * @throws Exception
     */
    public PushResult pushMsg(String title, Content content, String userId) throws Exception {
        // Without flags and timeout the delegate's own overload picks the send flags and validity
        // period.
        return mPushService.pushMsg(title, content, userId);
    }

    /**
     * 发送组推送
     *
     * @param title      消息类型
     * @param content    消息内容(为adc)
     * @param userIds    批量推送账户（推送用户的登陆名）
     * @param flags      发送标识
     * @param timeout    消息推送的有效时长
     * @return PushResult
     * @throws Exception
     */
    public PushResult pushMsgs(String title, Content content, String[] userIds, Byte flags, Integer timeout)
            throws Exception {
        // Same as the single-user push, but one call reaches every login name in the array.
        return mPushService.pushMsgs(title, content, userIds, flags, timeout);
    }

    /**
     * 发送组推送
     * @param title 消息类型
     * @param content 消息内容(为adc)
     * @param userIds 批量推送账户（推送用户的登陆名）
     * @return PushResult
     * @throws Exception
     */
    public PushResult pushMsgs(String title, Content content, String[] userIds) throws Exception {
        return mPushService.pushMsgs(title, content, userIds);
    }

    /**
     * 查询在线用户列表
     *
     * @param page 当前页码
     * @param rows 每页显示条数
     * @return Map<String,Object>
     * @throws Exception
     */
    public Map<String, Object> getUserIdsByOnline(int page, int rows) throws Exception {
        // Paging values pass straight through; page numbering and the keys of the returned map are
        // defined by the delegate.
        return mPushService.getUserIdsByOnline(page, rows);
    }

    /**
     * 判断单个或多个用户是否在线
     *
     * @param userIds 推送账户（推送用户的登陆名）
     * @return Map<String,Object>
     * @throws Exception
     */
    public Map<String, Object> isOnline(String... userIds) throws Exception {
        // Varargs allow one or many login names; a call with no arguments passes an empty array to
        // the delegate.
        return mPushService.isOnline(userIds);
    }
}
