/*
 * Email message that fixes the type to "email", so receiver names come from the address before the
 * last "@". It adds subject, attachments, carbon copies and blind copies, each kept as a map from
 * address or path to a display name. The ByArray setters build those maps from plain strings, and
 * setTitle keeps subject equal to the title.
 */
package com.raldavia.scp.common.msg.dto;

import com.raldavia.scp.common.msg.annotation.ScpMsgAttributeName;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮件消息
 */
public class ScpMessageEmail extends ScpMessage {

	/**
	 * 标题
	 */
	@ScpMsgAttributeName("邮件标题")
	private String subject;

	/**
	 * 附件地址
	 */
	@ScpMsgAttributeName("附件")
	private Map<String, String> affixes;

	/**
	 * 抄送者
	 */
	@ScpMsgAttributeName("抄送方")
	private Map<String, String> ccs;

	/**
	 * 密抄送者
	 */
	@ScpMsgAttributeName("秘密抄送方")
	private Map<String, String> bccs;

	public ScpMessageEmail() {
		super();
		// The no-argument form must set the type itself, since the base no-argument constructor
		// leaves it null.
		this.type = "email";
	}

	public ScpMessageEmail(String... receivers) {
		super("email", receivers);
	}

	public ScpMessageEmail(Map<String, String> receiversMap) {
		super("email", receiversMap);
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Map<String, String> getAffixes() {
		return affixes;
	}

	public void setAffixes(Map<String, String> affixes) {
		this.affixes = affixes;
	}

	/**
	 * 本方式只能传入附件的地址，会截取文件的名字
	 * 
	 * @param affixAddress 附件地址
	 */
	public void setAffixesByArray(String... affixAddress) {
		// Null or empty input keeps the existing map rather than clearing it.
		if (affixAddress != null && affixAddress.length > 0) {
			Map<String, String> affixMap = new HashMap<String, String>();
			for (String con : affixAddress) {
				// Name is the text after the last backslash or slash, e.g. "C:\\f\\a.pdf" and
				// "/f/a.pdf" both give "a.pdf".
				affixMap.put(con, con.substring(Math.max(con.lastIndexOf("\\"), con.lastIndexOf("/")) + 1));
			}
			this.affixes = affixMap;
		}
	}

	public Map<String, String> getCcs() {
		return ccs;
	}

	public void setCcs(Map<String, String> ccs) {
		this.ccs = ccs;
	}

	/**
	 * 本方式只能传邮件地址，名称会自动截取
	 * 
	 * @param ccs
	 */
	public void setCcsByArray(String... ccs) {
		if (ccs != null && ccs.length > 0) {
			Map<String, String> ccsMap = new HashMap<String, String>();
			for (String con : ccs) {
				ccsMap.put(con, con.substring(0, con.indexOf("@")));
			}
			this.ccs = ccsMap;
		}
	}

	public Map<String, String> getBccs() {
		return bccs;
	}

	public void setBccs(Map<String, String> bccs) {
		this.bccs = bccs;
	}

	/**
	 * 本方式只能传邮件地址，名称会自动截取
	 * 
	 * @param bccs
	 */
	public void setBccsByArray(String... bccs) {
		if (bccs != null && bccs.length > 0) {
			Map<String, String> bccsMap = new HashMap<String, String>();
			for (String con : bccs) {
				bccsMap.put(con, con.substring(0, con.indexOf("@")));
			}
			this.bccs = bccsMap;
		}
	}

	@Override
	public void setTitle(String title) {
		// SyncSendMessageService sets the rendered title through this method, so the email subject
		// follows it.
		super.setTitle(title);
		this.subject = title;
	}
}
