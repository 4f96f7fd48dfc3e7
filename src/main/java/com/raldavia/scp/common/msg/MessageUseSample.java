/*
 * Shows the chains the MessageService builder accepts: a code alone, email with its own data,
 * explicit recipients for all four channels, and per-channel script parameter maps. Each channel
 * builder's build returns the outer Builder. That Builder's build yields the service, and the
 * service's send does the work.
 */
package com.raldavia.scp.common.msg;

import com.raldavia.scp.common.msg.builed.MessageService;

import java.util.HashMap;

/**
 * 使用案例
 */
public class MessageUseSample {

    public static void main(String[] args) {
        /**
         * 发送消息
         */
        //普通用户 1.(直接使用code发送消息)  templateCode
        MessageService.newBuilder().templateCode("aaa")
                .build().send();

        // 普通用户2.(构建参数发送消息)  templateCode
        HashMap<String, Object> data = new HashMap<>();


        // This data goes only to the email channel, through ScpEmailBuilder.data, not to the
        // shared Builder.data.
        MessageService.newBuilder()
                .templateCode("code")
                .sendEmail()
                .data(data)
                .build()
                .build().send();

        //职工用户   构建参数（如真实SCP用户ID,如邮件用户：会对应代码匹配出正确的邮件地址）
        MessageService.newBuilder()
                .templateCode("code")
                .sendJADPNotice("userId1", "userId2")
                .build()
                .sendNotice("userId")
                .build()
                .sendSMS("phone1", "phone2")
                .build()
                .sendEmail("email@xxx.com", "xxx@aaa.com")
                .build()
                .build()
                .send();

        // 参数构建直接暴露底层，以后用户修改可以带入参数
        HashMap<String, Object> scriptUserParmeter = new HashMap<>();
        HashMap<String, Object> scriptTemplateParmeter = new HashMap<>();
        // Template parameters are set on email and user parameters on the ADP notice; the other
        // channels get neither.
        MessageService.newBuilder()
                .templateCode("code")
                .sendEmail() .setScriptTemplateParmeter(scriptTemplateParmeter)
                .build()
                .sendJADPNotice().setScriptUserParmeter(scriptUserParmeter)
                .build()
                .build().send();
    }
}
