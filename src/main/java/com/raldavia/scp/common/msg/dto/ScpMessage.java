/*
 * Base message shared by the delivery types. It holds the receivers in two forms, the raw array
 * and a map from each receiver to a display name, plus the content, title, Freemarker data and the
 * argument arrays for the Groovy scripts. For the type "email" the name is the text before the
 * last "@"; for other types it is the receiver itself. The constructor and setSendUsers both
 * derive the map this way, so they must stay in step.
 */
package com.raldavia.scp.common.msg.dto;

import java.util.HashMap;
import java.util.Map;

public abstract class ScpMessage {

	/**
	 * 业务用户
	 */
	protected Map<String, String> receiversMap;

	/**
	 * 接收者原始数组
	 */
	protected String[] receiversArray;

	/**
	 * 模板ID
	 */
	protected String templatesId;

	/**
	 * 发送内容
	 */
	protected Object content;

	/**
	 * 发送方式
	 */
	protected String type;

	/**
	 * 备注
	 */
	protected String remarks;
	/*
	 * 部门id
	 */
	protected String department;

	/*
	 * 内容标题
	 */
	protected String title;
	/**
	 * 提供跟模板同名的map参数,供内部freemarker使用
	 */
	protected Map<String, Object> data;
	/**
	 * 供传入的user转换为正确格式的groovy脚本使用的参数
	 */
	protected Object[] scriptUserParmeter;
	/**
	 * 供传入的模板参数(data)转换为正确格式的groovy脚本使用的参数
	 */
	protected Object[] scriptTemplateParmeter;

	public ScpMessage() {
		super();
	}

	/**
	 * 构造函数，邮件类型时以@前的部分作为接收者名称
	 * 
	 * @param type      发送方式
	 * @param receivers 接收者
	 */
	public ScpMessage(String type, String... receivers) {
		this.receiversArray = receivers;
		this.type = type;
		// A null or empty receiver list leaves receiversMap null.
		if (receivers != null && receivers.length != 0) {
			Map<String, String> map = new HashMap<>(receivers.length);
			if ("email".equals(type)) {
				for (int i = 0; i < receivers.length; i++) {
					map.put(receivers[i], receivers[i].substring(0, receivers[i].lastIndexOf("@")));
				}
			} else {
				for (int i = 0; i < receivers.length; i++) {
					map.put(receivers[i], receivers[i]);
				}
			}
			this.receiversMap = map;
		}

	}

	/**
	 * Takes the caller's map as is and leaves receiversArray null.
	 */
	public ScpMessage(String type, Map<String, String> receiversMap) {
		super();
		this.receiversMap = receiversMap;
		this.type = type;
	}

	/**
	 * The type must be set first, since it picks how names are derived. A null or empty array
	 * replaces receiversArray but keeps the previous receiversMap.
	 */
	public void setSendUsers(String... userId) {
		this.receiversArray = userId;
		if (userId != null && userId.length != 0) {
			Map<String, String> map = new HashMap<>(userId.length);
			if ("email".equals(type)) {
				for (String con : userId) {
					map.put(con, con.substring(0, con.lastIndexOf("@")));
				}
			} else {
				for (String con : userId) {
					map.put(con, con);
				}
			}
			this.receiversMap = map;
		}
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public Object[] getScriptUserParmeter() {
		return scriptUserParmeter;
	}

	/**
	 * Because this is varargs, a single Map argument is stored as a one-element array.
	 */
	public void setScriptUserParmeter(Object... scriptUserParmeter) {
		this.scriptUserParmeter = scriptUserParmeter;
	}

	public Object[] getScriptTemplateParmeter() {
		return scriptTemplateParmeter;
	}

	public void setScriptTemplateParmeter(Object... scriptTemplateParmeter) {
		this.scriptTemplateParmeter = scriptTemplateParmeter;
	}

	public Map<String, String> getReceiversMap() {
		return receiversMap;
	}

	public void setReceiversMap(Map<String, String> receiversMap) {
		this.receiversMap = receiversMap;
	}

	public String getTemplatesId() {
		return templatesId;
	}

	public void setTemplatesId(String templatesId) {
		this.templatesId = templatesId;
	}

	/**
	 * SyncSendMessageService fills this with the rendered template before sending.
	 */
	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String[] getReceiversArray() {
		return receiversArray;
	}

	public void setReceiversArray(String[] receiversArray) {
		this.receiversArray = receiversArray;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
