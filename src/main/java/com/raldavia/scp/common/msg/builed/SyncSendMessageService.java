/*
 * Turns a stored template record into a sent message. Optional Groovy scripts may first choose the
 * receivers and reshape the template data. The template and title are then rendered with
 * Freemarker from that data, and the result is handed to ScpMessageService. The ScpMessage is
 * changed along the way, so the order matters: scripts run before rendering, and content and title
 * are copied onto the message just before send.
 */
package com.raldavia.scp.common.msg.builed;

import com.raldavia.scp.common.asyncexecutor.AsyncRun;
import com.raldavia.scp.common.msg.dto.ScpMessage;
import com.raldavia.scp.common.msg.freemark.MsgFreemarkTemplateLoader;
import com.raldavia.scp.common.msg.service.ScpMessageService;
import com.raldavia.scp.common.utils.JacksonUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

@Component
public class SyncSendMessageService {

	private final static Logger LOGGER = LoggerFactory.getLogger(SyncSendMessageService.class);


	@Autowired
	private ScpMessageService messageService;

	@AsyncRun
	public void sendMessage(ScpMessage scpMessage, MessageDOTO messageDOTO) {
		// A null record means there is nothing to send, while a blank template fails the Assert
		// with an IllegalArgumentException.
		if (messageDOTO == null) {
			return;
		}
		Assert.hasText(messageDOTO.getTemplate(), messageDOTO.getCode() + "模板内容不能为空");

		if (StringUtils.isNotBlank(messageDOTO.getUsersScript())) {
			LOGGER.info("正在从groovy动态获取发送用户:{}", messageDOTO.getCode());
			Object result = GroovyUtil.invorkScript(messageDOTO.getCode(), messageDOTO.getUsersScript(),
					scpMessage.getScriptUserParmeter());
			LOGGER.info("groovy执行结果:{}", JacksonUtil.bean2json(result));
			// A String result becomes one receiver and a List becomes the receiver array; any
			// other result leaves the receivers as they were.
			if (result instanceof String) {
				scpMessage.setSendUsers((String) result);
			}
			if (result instanceof List) {
				List<String> users = (List<String>) result;
				String[] objects=users.toArray(new String[]{});
				scpMessage.setSendUsers(objects);
			}

		}

		if (StringUtils.isNotBlank(messageDOTO.getTmpScript())) {
			LOGGER.info("正在从groovy动态修改模板参数:{}", messageDOTO.getCode() + ":template");
			LOGGER.info("传入模板参数:{}", JacksonUtil.bean2json(scpMessage.getData()));

			Object result = GroovyUtil.invorkScript(messageDOTO.getCode() + ":template", messageDOTO.getTmpScript(),
					scpMessage.getScriptTemplateParmeter());
			LOGGER.info("groovy执行结果:{}", JacksonUtil.bean2json(result));
			// Only a Map result replaces the data; otherwise the caller's data is kept.
			if (result instanceof Map) {
				scpMessage.setData((Map<String, Object>) result);

			}

		}

		// With no data, the template and title are sent as stored, unrendered.
		if (!CollectionUtils.isEmpty(scpMessage.getData())) {
			messageDOTO.setTemplate(MsgFreemarkTemplateLoader.getFreemarkerContent(messageDOTO.getCode(),
					scpMessage.getData(), messageDOTO.getTemplate()));
			messageDOTO.setTitle(MsgFreemarkTemplateLoader.getFreemarkerContent(messageDOTO.getCode() + ":title",
					scpMessage.getData(), messageDOTO.getTitle()));
		}
		
		LOGGER.info("正在发送消息:{},标题:{},内容:{}",new Object[] {messageDOTO.getCode(),messageDOTO.getTitle(),messageDOTO.getTemplate()});

		// With no receivers, nothing is sent and no error is raised.
		if (!CollectionUtils.isEmpty(scpMessage.getReceiversMap())) {
			LOGGER.info("用户:{}", JacksonUtil.bean2json(scpMessage.getReceiversMap()));
			scpMessage.setContent(messageDOTO.getTemplate());
			scpMessage.setTitle(messageDOTO.getTitle());
			messageService.send(scpMessage);
		}

	}
}
