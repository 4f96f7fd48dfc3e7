/*
 * Stand-in for the attachment server's attachment type: the files a job type accepts.
 */
package com.garvabex.atm.model;

public class AttachmentTypeDTO {

    private String jobTypeCode;
    private String jobTypeName;
    /** 允许的扩展名，逗号分隔 */
    private String fileFormat;
    private long maxFileSize;

    public String getJobTypeCode() {
        return jobTypeCode;
    }

    public void setJobTypeCode(String jobTypeCode) {
        this.jobTypeCode = jobTypeCode;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }
}
