/*
 * Maps one row of SCP_UNITE_MESSAGE_TEMPLATE: a unique code, audit fields, and for each of four
 * channels (SMS, integrated ADP, email, system notice) a template body, a template script, a users
 * script and an Integer enable status, plus a 50-character title for every channel except SMS.
 * MessageService.send finds rows by setting only code on a fresh instance and querying the facade.
 * MessageDOTOFactory then splits the first match into one MessageDOTO per channel whose status
 * equals 1. Template, script and users columns allow 4000 characters; id and code allow 32.
 */
package com.raldavia.scp.common.model;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
* 系统名称：公共支撑平台 <br>
* 模块名称：公共业务支撑平台 <br>
* 功能描述：统一消息模板VO对象
*/
@Table(name ="SCP_UNITE_MESSAGE_TEMPLATE")
public class ScpUniteMessageTemplateVO extends ScpBaseVO  {
	
	/**
	 * Fixed serialization version for the serialized form of this value object.
	 */
	private static final long serialVersionUID = 1L;
	
	/**主键ID */
    @Id
	@Column(name="ID",length =32,precision =0)
    private String id;

    /**修改人 */
    @Column(name="MODIFY_NAME",length =50,precision =0)
    private String modifyName;

    /**修改时间 */
    @Column(name="MODIFY_DATE",precision =6)
    private Timestamp modifyDate;

    /**创建时间 */
    @Column(name="CREATE_DATE" ,precision =6)
    private Timestamp createDate;

    /**短信模板内容 */
    @Column(name="SMS_TEMPLATE",length =4000,precision =0)
    private String smsTemplate;

    /**短信模板脚本 */
    @Column(name="SMS_TMP_SCRIPT",length =4000,precision =0)
    private String smsTmpScript;

    /**短信启用状态 */
    @Column(name="SMS_STATUS",precision =0)
    private Integer smsStatus;

    /**短信用户脚本 */
    @Column(name="SMS_USERS" ,length =4000, precision =0)
    private String smsUsers;
    
    /**集成ADP模板内容 */
    @Column(name="JADP_TEMPLATE",length =4000,precision =0)
    private String jadpTemplate;
    /**集成ADP模板脚本 */
    @Column(name="JADP_TMP_SCRIPT",length =4000,precision =0)
    private String jadpTmpScript;

    /**集成ADP启用状态 */
    @Column(name="JADP_STATUS",precision =0)
    private Integer jadpStatus;

    /**集成ADP生成邮件标题 */
    @Column(name="JADP_TITLE",length =50,precision =0)
    private String jadpTitle;

    /**集成ADP用户脚本*/
    @Column(name="JADP_USERS" ,length =4000,precision =0)
    private String jadpUsers;
    /**邮件模板内容 */
    @Column(name="EMAIL_TEMPLATE",length =4000,precision =0)
    private String emailTemplate;

    /**邮件模板脚本 */
    @Column(name="EMAIL_TMP_SCRIPT",length =4000,precision =0)
    private String emailTmpScript;

    /**邮件启用状态 */
    @Column(name="EMAIL_STATUS",precision =0)
    private Integer emailStatus;

    /**邮件生成邮件标题 */
    @Column(name="EMAIL_TITLE",length =50,precision =0)
    private String emailTitle;

    /**邮件用户脚本 */
    @Column(name="EMAIL_USERS" ,length =4000,precision =0)
    private String emailUsers;
    
    /**系统通知模板内容 */
    @Column(name="NOTICE_TEMPLATE",length =4000,precision =0)
    private String noticeTemplate;

    /**系统通知模板脚本 */
    @Column(name="NOTICE_TMP_SCRIPT",length =4000,precision =0)
    private String noticeTmpScript;

    /**系统通知启用状态 */
    @Column(name="NOTICE_STATUS",precision =0)
    private Integer noticeStatus;

    /**系统通知生成邮件标题 */
    @Column(name="NOTICE_TITLE",length =50,precision =0)
    private String noticeTitle;

    /**系统通知用户脚本 */
    @Column(name="NOTICE_USERS" ,length =4000,precision =0)
    private String noticeUsers;

    /**唯一代码 */
    @Column(name="CODE",length =32,precision =0)
    private String code;
    
    

    /**业务描述 */
    @Column(name="BUSINESS_DESCRIPTION",length =100,precision =0)
    private String businessDescription;

	
	/***
	 * 主键ID
	 * @return
	 */
    public String getId() {
		// Up to 32 characters; getPrimaryValue returns this same value, since the key is this
		// single column.
		return id;
	}
	
    /***
     * 主键ID
     * @param id
     */
	public void setId(String id) {
		this.id = id;
	}
	
	/***
	 * 修改人
	 * @return
	 */
	public String getModifyName() {
		// Stored in a 50-character column; nothing on the message-sending path reads it.
		return modifyName;
	}
	
    /***
     * 修改人
     * @param modifyName
     */
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
	
	/***
	 * 修改时间
	 * @return
	 */
	public Timestamp getModifyDate() {
		// Audit timestamp in a column declared with precision 6; it is not read when messages are
		// built.
		return modifyDate;
	}
	
    /***
     * 修改时间
     * @param modifyDate
     */
	public void setModifyDate(Timestamp modifyDate) {
		this.modifyDate = modifyDate;
	}
	
	/***
	 * 创建时间
	 * @return
	 */
	public Timestamp getCreateDate() {
		return createDate;
	}
	
    /***
     * 创建时间
     * @param createDate
     */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	
	/***
	 * 短信模板内容
	 * @return
	 */
	public String getSmsTemplate() {
		// Becomes the template of the SMS MessageDOTO, but only while smsStatus is 1; up to 4000
		// characters.
		return smsTemplate;
	}
	
    /***
     * 短信模板内容
     * @param smsTemplate
     */
	public void setSmsTemplate(String smsTemplate) {
		this.smsTemplate = smsTemplate;
	}
	
	/***
	 * 短信模板脚本
	 * @return
	 */
	public String getSmsTmpScript() {
		// Passed to MessageDOTOFactory as the SMS channel's tmpScript; up to 4000 characters.
		return smsTmpScript;
	}
	
    /***
     * 短信模板脚本
     * @param smsTmpScript
     */
	public void setSmsTmpScript(String smsTmpScript) {
		this.smsTmpScript = smsTmpScript;
	}
	
	/***
	 * 短信启用状态
	 * @return
	 */
	public Integer getSmsStatus() {
		// Only the Integer 1 enables SMS. MessageDOTOFactory compares it with equals, so null, 0
		// or 2 all leave the SMS channel out, and MessageService then passes a null MessageDOTO
		// for it.
		return smsStatus;
	}
	
    /***
     * 短信启用状态
     * @param smsStatus
     */
	public void setSmsStatus(Integer smsStatus) {
		// Set 1 to have an SMS MessageDOTO built from this row; any other value, null included,
		// disables it.
		this.smsStatus = smsStatus;
	}
	
	/***
	 * 短信用户脚本
	 * @return
	 */
	public String getSmsUsers() {
		// Becomes the usersScript of the SMS MessageDOTO; SMS has no title column, so that DOTO's
		// title is always null.
		return smsUsers;
	}
	
    /***
     * 短信用户脚本
     * @param smsUsers
     */
	public void setSmsUsers(String smsUsers) {
		this.smsUsers = smsUsers;
	}
	/***
	 * 集成ADP模板内容
	 * @return
	 */
	public String getJadpTemplate() {
		// Becomes the template of the JADPNOTIC MessageDOTO when jadpStatus is 1.
		return jadpTemplate;
	}
	
    /***
     * 集成ADP模板内容
     * @param jadpTemplate
     */
	public void setJadpTemplate(String jadpTemplate) {
		this.jadpTemplate = jadpTemplate;
	}

	
	/***
	 * 集成ADP模板脚本
	 * @return
	 */
	public String getJadpTmpScript() {
		return jadpTmpScript;
	}
	
    /***
     * 集成ADP模板脚本
     * @param jadpTmpScript
     */
	public void setJadpTmpScript(String jadpTmpScript) {
		this.jadpTmpScript = jadpTmpScript;
	}
	
	/***
	 * 集成ADP启用状态
	 * @return
	 */
	public Integer getJadpStatus() {
		// Enables the integrated ADP channel only when equal to 1; null disables it without error.
		return jadpStatus;
	}
	
    /***
     * 集成ADP启用状态
     * @param jadpStatus
     */
	public void setJadpStatus(Integer jadpStatus) {
		this.jadpStatus = jadpStatus;
	}
	
	/***
	 * 集成ADP生成邮件标题
	 * @return
	 */
	public String getJadpTitle() {
		// Limited to 50 characters; used as the title of the JADPNOTIC MessageDOTO.
		return jadpTitle;
	}
	
    /***
     * 集成ADP生成邮件标题
     * @param jadpTitle
     */
	public void setJadpTitle(String jadpTitle) {
		this.jadpTitle = jadpTitle;
	}
	
	/***
	 * 集成ADP用户脚本
	 * @return
	 */
	public String getJadpUsers() {
		// Becomes the usersScript of the JADPNOTIC MessageDOTO.
		return jadpUsers;
	}
	
    /***
     * 集成ADP用户脚本
     * @param jadpUsers
     */
	public void setJadpUsers(String jadpUsers) {
		this.jadpUsers = jadpUsers;
	}
	/***
	 * 邮件模板内容
	 * @return
	 */
	public String getEmailTemplate() {
		// Becomes the template of the EMAIL MessageDOTO when emailStatus is 1.
		return emailTemplate;
	}
	
    /***
     * 邮件模板内容
     * @param emailTemplate
     */
	public void setEmailTemplate(String emailTemplate) {
		this.emailTemplate = emailTemplate;
	}
	
	/***
	 * 邮件模板脚本
	 * @return
	 */
	public String getEmailTmpScript() {
		return emailTmpScript;
	}
	
    /***
     * 邮件模板脚本
     * @param emailTmpScript
     */
	public void setEmailTmpScript(String emailTmpScript) {
		this.emailTmpScript = emailTmpScript;
	}
	
	/***
	 * 邮件启用状态
	 * @return
	 */
	public Integer getEmailStatus() {
		// Enables the email channel only when equal to 1.
		return emailStatus;
	}
	
    /***
     * 邮件启用状态
     * @param emailStatus
     */
	public void setEmailStatus(Integer emailStatus) {
		this.emailStatus = emailStatus;
	}
	
	/***
	 * 邮件生成邮件标题
	 * @return
	 */
	public String getEmailTitle() {
		// Up to 50 characters; used as the title of the EMAIL MessageDOTO.
		return emailTitle;
	}
	
    /***
     * 邮件生成邮件标题
     * @param emailTitle
     */
	public void setEmailTitle(String emailTitle) {
		this.emailTitle = emailTitle;
	}
	
	/***
	 * 邮件用户脚本
	 * @return
	 */
	public String getEmailUsers() {
		return emailUsers;
	}
	
    /***
     * 邮件用户脚本
     * @param emailUsers
     */
	public void setEmailUsers(String emailUsers) {
		this.emailUsers = emailUsers;
	}
	/***
	 * 系统通知模板内容
	 * @return
	 */
	public String getNoticeTemplate() {
		// Becomes the template of the NOTIC MessageDOTO when noticeStatus is 1.
		return noticeTemplate;
	}
	
    /***
     * 系统通知模板内容
     * @param noticeTemplate
     */
	public void setNoticeTemplate(String noticeTemplate) {
		this.noticeTemplate = noticeTemplate;
	}
	
	/***
	 * 系统通知模板脚本
	 * @return
	 */
	public String getNoticeTmpScript() {
		return noticeTmpScript;
	}
	
    /***
     * 系统通知模板脚本
     * @param noticeTmpScript
     */
	public void setNoticeTmpScript(String noticeTmpScript) {
		this.noticeTmpScript = noticeTmpScript;
	}
	
	/***
	 * 系统通知启用状态
	 * @return
	 */
	public Integer getNoticeStatus() {
		// Enables the system notice channel only when equal to 1.
		return noticeStatus;
	}
	
    /***
     * 系统通知启用状态
     * @param noticeStatus
     */
	public void setNoticeStatus(Integer noticeStatus) {
		this.noticeStatus = noticeStatus;
	}
	
	/***
	 * 系统通知生成邮件标题
	 * @return
	 */
	public String getNoticeTitle() {
		// Up to 50 characters; used as the title of the NOTIC MessageDOTO.
		return noticeTitle;
	}
	
    /***
     * 系统通知生成邮件标题
     * @param noticeTitle
     */
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	
	/***
	 * 系统通知用户脚本
	 * @return
	 */
	public String getNoticeUsers() {
		return noticeUsers;
	}
	
    /***
     * 系统通知用户脚本
     * @param noticeUsers
     */
	public void setNoticeUsers(String noticeUsers) {
		this.noticeUsers = noticeUsers;
	}

	/***
	 * 唯一代码
	 * @return
	 */
	public String getCode() {
		// Lookup key for MessageService.send, up to 32 characters. MessageDOTOFactory prefixes it
		// with the channel name and a colon, so code abc on an enabled email channel yields the
		// DOTO code EMAIL:abc.
		return code;
	}
	
    /***
     * 唯一代码
     * @param code
     */
	public void setCode(String code) {
		// Changing it changes which row callers reach through templateCode.
		this.code = code;
	}
	/***
	 * 业务描述
	 * @return
	 */
	public String getBusinessDescription() {
		// Up to 100 characters; the factory does not read it, so it does not reach the per-channel
		// DOTOs.
		return businessDescription;
	}
	
    /***
     * 业务描述
     * @param businessDescription
     */
	public void setBusinessDescription(String businessDescription) {
		this.businessDescription = businessDescription;
	}
	
	/**
	 * 获取实体标识（if主键有多个字段，拼接返回）
	 * 
	 * @return 实体标识
	 */
	@Override
	public String getPrimaryValue() {
		// Returns id alone; with a single-column key there is nothing to join.
		return id;
	}
	
}
