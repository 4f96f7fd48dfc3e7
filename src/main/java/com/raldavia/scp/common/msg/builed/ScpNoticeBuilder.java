/*
 * Fluent helper that fills the notice held by a MessageService.Builder: the constructor puts a new
 * ScpMessageNotice for the receivers into the builder's scpMessageNotice field, each setter writes
 * to that shared object and returns this, and build returns the outer builder so chaining
 * continues there.
 */
package com.raldavia.scp.common.msg.builed;

import com.raldavia.scp.common.msg.dto.ScpMessageNotice;

import java.util.Map;

public class ScpNoticeBuilder {

	private MessageService.Builder builder;

	public ScpNoticeBuilder(MessageService.Builder builder, String... receivers) {
		builder.scpMessageNotice = new ScpMessageNotice(receivers);
		this.builder = builder;
	}

	public ScpNoticeBuilder data(Map<String, Object> data) {
		this.builder.scpMessageNotice.setData(data);
		return this;
	}

	/**
	 * 设置获取发送用户的groovy脚本使用的参数
	 * 
	 * @param scriptUserParmeter 脚本参数
	 * @return 当前构建器
	 */
	public ScpNoticeBuilder setScriptUserParmeter(Map<String, Object> scriptUserParmeter) {
		// The map is passed to an Object varargs setter, so the notice stores a one-element array
		// holding the map.
		this.builder.scpMessageNotice.setScriptUserParmeter(scriptUserParmeter);
		return this;
	}

	/**
	 * 设置修改模板参数的groovy脚本使用的参数
	 * 
	 * @param scriptTemplateParmeter 脚本参数
	 * @return 当前构建器
	 */
	public ScpNoticeBuilder setScriptTemplateParmeter(Map<String, Object> scriptTemplateParmeter) {
		this.builder.scpMessageNotice.setScriptTemplateParmeter(scriptTemplateParmeter);
		return this;
	}

	/**
	 * 设置通知需要跳转的url
	 * 
	 * @param url 跳转地址
	 * @return 当前构建器
	 */
	public ScpNoticeBuilder url(String url) {
		this.builder.scpMessageNotice.setUrl(url);
		return this;
	}

	public MessageService.Builder build() {
		return builder;
	}

}
