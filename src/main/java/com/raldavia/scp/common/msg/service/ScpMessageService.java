package com.raldavia.scp.common.msg.service;

import com.raldavia.scp.common.msg.dto.ScpMessage;

import java.util.Map;

/**
 * <p>消息中心</p>
 * 
 */
public interface ScpMessageService {
	
	/**
	 * 发送消息
	 * @param scpMessage 发送的消息
	 * @return map
	 */
	Map<String, Object> send(ScpMessage scpMessage);
}
