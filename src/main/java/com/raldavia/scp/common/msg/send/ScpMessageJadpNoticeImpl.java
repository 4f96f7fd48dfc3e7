/*
 * Sends an in-site notice to the JADP workbench. send casts the message, then marks it unread,
 * stamps the send time and pins it to the top. It copies the message into a MessageDTO and rejects
 * it with a BusinessException if the title is empty. It then fills the recipient list and posts
 * the DTO as JSON to the workbench sendMessage endpoint with a service-call header, logging the
 * response map.
 */
package com.raldavia.scp.common.msg.send;

import com.alibaba.druid.util.StringUtils;
import com.garvabex.jadp.workbench.message.model.dto.MessageDTO;
import com.raldavia.scp.common.error.BusinessException;
import com.raldavia.scp.common.msg.dto.ScpMessage;
import com.raldavia.scp.common.msg.dto.ScpMessageJadpNotice;
import com.raldavia.scp.common.rest.ScpRestTemplate;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @Description JADP 站内信消息
 */
@Service
public class ScpMessageJadpNoticeImpl extends AbstractScpMessageSend {

    Logger logger = LoggerFactory.getLogger(getClass());

    @Value("${rest.url.jadp}")
    private String jadpUrl;

    @Autowired
    private ScpRestTemplate restTemplate;

    @Override
    public void send(ScpMessage scpMessage) throws Exception {
        // A message that is not an ScpMessageJadpNotice fails here with ClassCastException.
        ScpMessageJadpNotice prompt = (ScpMessageJadpNotice) scpMessage;
        prompt.setIsRead("N"); //站内信未读信息
        prompt.setSendDate(new Date());
        prompt.setIsTop(1);//是否置顶
        MessageDTO messageDTO = new MessageDTO();
        // copyProperties copies only properties whose names and types match, so the flags set
        // above must be set before this copy to reach the DTO.
        BeanUtils.copyProperties(prompt, messageDTO);
        if (StringUtils.isEmpty(messageDTO.getMessageTitle())) {
            throw new BusinessException("\u7ad9\u5185\u4fe1\u6807\u9898\u4e3a\u7a7a\uff01");
        }
        // Recipients are set after the copy from the receivers array, replacing whatever the copy
        // put in this list.
        messageDTO.setLstRecipientId(Arrays.asList(prompt.getReceiversArray()));
        send(messageDTO);

    }

    private Map<String, String> getTokenHeader() {
        // 以服务调用方式请求的请求头
        Map<String, String> tokenHeader = new HashMap<>(1);
        // This header marks the call as service-to-service rather than a user request.
        tokenHeader.put("X-Ctp-Request-Type", "service");
        return tokenHeader;
    }

    /**
     * This is a public overload that callers can use with an already built DTO; unlike
     * send(ScpMessage), it returns the response body as a raw map.
     */
    public Map<String, Object> send(MessageDTO messageDTO) {
        if (messageDTO == null) {
            throw new BusinessException("messageDTO \u4e3a\u7a7a\uff01");
        }
        String url = jadpUrl + "/workbench/messages/sendMessage";
        Map<String, Object> map = restTemplate.postJsonForObject(url, getTokenHeader(), messageDTO,
                Map.class);
        logger.info("\u53d1\u9001\u7ed3\u679c\uff1a{}", map);
        return map;
    }

}
