/*
 * Same fluent pattern for SMS: the constructor stores a new ScpMessageSMS for the receivers in the
 * builder's scpMessageSMS field, the setters fill it and return this, and build returns the outer
 * builder.
 */
package com.raldavia.scp.common.msg.builed;

import com.raldavia.scp.common.msg.dto.ScpMessageSMS;

import java.util.Map;

public class ScpSMSBuilder {

	private MessageService.Builder builder;

	public ScpSMSBuilder(MessageService.Builder builder, String... receivers) {
		super();
		this.builder = builder;
		// Replaces any SMS message that an earlier helper on this builder had set up.
		this.builder.scpMessageSMS = new ScpMessageSMS(receivers);

	}

	public ScpSMSBuilder data(Map<String, Object> data) {
		this.builder.scpMessageSMS.setData(data);

		return this;
	}

	/**
	 * 设置获取发送用户的groovy脚本使用的参数
	 * 
	 * @param scriptUserParmeter 脚本参数
	 * @return 当前构建器
	 */
	public ScpSMSBuilder setScriptUserParmeter(Map<String, Object> scriptUserParmeter) {
		this.builder.scpMessageSMS.setScriptUserParmeter(scriptUserParmeter);
		return this;
	}

	/**
	 * 设置修改模板参数的groovy脚本使用的参数
	 * 
	 * @param scriptTemplateParmeter 脚本参数
	 * @return 当前构建器
	 */
	public ScpSMSBuilder setScriptTemplateParmeter(Map<String, Object> scriptTemplateParmeter) {
		this.builder.scpMessageSMS.setScriptTemplateParmeter(scriptTemplateParmeter);
		return this;
	}

	public MessageService.Builder build() {
		return builder;
	}

}
