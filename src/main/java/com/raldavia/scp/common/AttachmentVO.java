/*
 * Carries one attachment's metadata, and optionally its text content or an open stream, as a plain
 * mutable holder. Each getter returns its field unchanged and each setter stores its argument as
 * given, with no validation, copying or derived values, so callers decide which fields are filled.
 */
package com.raldavia.scp.common;

import java.io.InputStream;

public class AttachmentVO {
    /**附件ID*/
	private String attachMentId;
	/**文件名*/
	private String fileName;
	/**附件目录*/
	private String fileDir;
	/**附件类型*/
	private String attachMentType;
	/**下载目录*/
	private String downloadDir;
	/**MD5值*/
	private String md5;
	/**文件的大小*/
	private long fileSize;
	/**对象id*/
	private String objectId;
	/**作业类型编码**/
	private String jobTypeCode;
	/**附件内容*/
	private String content;
	/**输入流*/
	private InputStream inputStream;

	/**附件来源*/
	private String attachmentSource;

	/**是否交换*/
	private Boolean ifExchange;

	public String getAttachMentId() {
		return attachMentId;
	}
	public void setAttachMentId(String attachMentId) {
		this.attachMentId = attachMentId;
	}
	/**
	 * Returns the same stream that was set. This class never opens, reads or closes it, so closing
	 * it is left to the code that supplies or consumes it.
	 */
	public InputStream getInputStream() {
		return inputStream;
	}
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public String getAttachmentSource() {
		return attachmentSource;
	}
	public void setAttachmentSource(String attachmentSource) {
		this.attachmentSource = attachmentSource;
	}
	public String getJobTypeCode() {
		return jobTypeCode;
	}
	public void setJobTypeCode(String jobTypeCode) {
		this.jobTypeCode = jobTypeCode;
	}
	public String getDownloadDir() {
		return downloadDir;
	}
	public void setDownloadDir(String downloadDir) {
		this.downloadDir = downloadDir;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileDir() {
		return fileDir;
	}
	public void setFileDir(String fileDir) {
		this.fileDir = fileDir;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAttachMentType() {
		return attachMentType;
	}
	public void setAttachMentType(String attachMentType) {
		this.attachMentType = attachMentType;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	/**
	 * fileSize is a primitive long, so a size that was never set reads as 0 rather than null. An
	 * unset size therefore looks the same as an empty file.
	 */
	public long getFileSize() {
		return fileSize;
	}
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * ifExchange is a boxed Boolean and stays null until set, so unboxing it in a condition before
	 * then throws NullPointerException. Test for null first, or compare it with Boolean.TRUE.
	 */
	public Boolean getIfExchange() {
		return ifExchange;
	}

	public void setIfExchange(Boolean ifExchange) {
		this.ifExchange = ifExchange;
	}
}
