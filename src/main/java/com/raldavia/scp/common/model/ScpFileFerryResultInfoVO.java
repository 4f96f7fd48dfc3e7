package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.annotation.AssociateAttribute;
import com.garvabex.cap.runtime.base.annotation.DefaultValue;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 文件数据快速摆渡-重发任务信息表<br>
 */
@Table(name = "SCP_FILE_FERRY_RESULT_INFO")
public class ScpFileFerryResultInfoVO extends ScpBaseVO {

    /**
     * 序列
     */
    private static final long serialVersionUID = 1L;
    /**
     * 表 SCP_FILE_FERRY_RESULT_INFO主键
     */
    @Id
    @Column(name = "ID", length = 52, precision = 0)
    private String id;

    /**
     * 映射字段：SCP_FILE_FERRY_SEND_TASK表ID
     */
    @Column(name = "TASK_ID", length = 52, precision = 0)
    private String taskId;

    /**
     * 映射字段：目的节点
     */
    @Column(name = "SERVER_NAME", length = 100, precision = 0)
    private String serverName;

    /**
     * 映射字段：56表示G网，28表示Q网
     */
    @Column(name = "NET_TYPE", length = 4, precision = 0)
    private String netType;

    /**
     * 映射字段：发送文件绝对路径
     */
    @Column(name = "SEND_DIRECTORY", length = 200, precision = 0)
    private String sendDirectory;

    /**
     * 映射字段：接收文件绝对路径
     */
    @Column(name = "RECEIVE_DIRECTORY", length = 200, precision = 0)
    private String receiveDirectory;

    /**
     * 映射字段：发送文件成功
     */
    @Column(name = "SUCCESS_TOTAL", precision = 0)
    private Integer successTotal;

    /**
     * 映射字段：需重发文件数量
     */
    @Column(name = "RESEND_TOTAL", precision = 0)
    private Integer resendTotal;

    /**
     * 映射字段：任务开始时间
     */
    @Column(name = "START_TIME", precision = 6)
    private Timestamp startTime;

    /**
     * 映射字段：任务结束时间
     */
    @Column(name = "END_TIME", precision = 6)
    private Timestamp endTime;

    /**
     * 映射字段：创建人ID
     */
    @Column(name = "CREATER_ID", length = 50, precision = 0)
    private String createrId;

    /**
     * 映射字段：创建人
     */
    @Column(name = "CREATER", length = 50, precision = 0)
    private String creater;

    /**
     * 映射字段：创建时间
     */
    @Column(name = "CREATE_DATE", precision = 6)
    @DefaultValue("sysdate")
    private Timestamp createDate;

    /**
     * 映射字段：SCP_FILE_FERRY_FILE_INFO表中TASK_ID(重发文件)
     */
    @AssociateAttribute(multiple = "One-Many", associateFieldName = "taskId", targetSortName = "createDate")
    private List<ScpFileFerryFileInfoVO> relationResendFile;

    /**
     * 映射字段：SCP_FILE_FERRY_FILE_INFO表中TASK_ID(成功发送的文件)
     */
    @AssociateAttribute(multiple = "One-Many", associateFieldName = "taskId", targetSortName = "createDate")
    private List<ScpFileFerryFileInfoVO> relationSuccessFiles;

    /**
     * 表 SCP_FILE_FERRY_RESULT_INFO主键<br>
     * 映射字段：ID
     *
     * @return the ID
     */
    public String getId() {
        // The ID column allows 52 characters, the same width as TASK_ID, which holds the send task
        // key.
        return id;
    }

    /**
     * 表 SCP_FILE_FERRY_RESULT_INFO主键<br>
     * 映射字段：ID
     *
     * @param id
     *            the ID to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 映射字段：SCP_FILE_FERRY_SEND_TASK表ID<br>
     * 映射字段：TASK_ID
     *
     * @return the TASK_ID
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * 映射字段：SCP_FILE_FERRY_SEND_TASK表ID<br>
     * 映射字段：TASK_ID
     *
     * @param taskId
     *            the TASK_ID to set
     */
    public void setTaskId(String taskId) {
        // This task id links the result row to a send task row and is also the key the file lists
        // are joined on.
        this.taskId = taskId;
    }

    /**
     * 映射字段：目的节点<br>
     * 映射字段：SERVER_NAME
     *
     * @return the SERVER_NAME
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * 映射字段：目的节点<br>
     * 映射字段：SERVER_NAME
     *
     * @param serverName
     *            the SERVER_NAME to set
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * 映射字段：56表示G网，28表示Q网<br>
     * 映射字段：NET_TYPE
     *
     * @return the NET_TYPE
     */
    public String getNetType() {
        return netType;
    }

    /**
     * 映射字段：56表示G网，28表示Q网<br>
     * 映射字段：NET_TYPE
     *
     * @param netType
     *            the NET_TYPE to set
     */
    public void setNetType(String netType) {
        // Net type fits in four characters; the field comment gives 56 and 28 as the two codes in
        // use.
        this.netType = netType;
    }

    /**
     * 映射字段：发送文件绝对路径<br>
     * 映射字段：SEND_DIRECTORY
     *
     * @return the SEND_DIRECTORY
     */
    public String getSendDirectory() {
        return sendDirectory;
    }

    /**
     * 映射字段：发送文件绝对路径<br>
     * 映射字段：SEND_DIRECTORY
     *
     * @param sendDirectory
     *            the SEND_DIRECTORY to set
     */
    public void setSendDirectory(String sendDirectory) {
        // Send and receive directories are each limited to 200 characters, so long absolute paths
        // must be checked before saving.
        this.sendDirectory = sendDirectory;
    }

    /**
     * 映射字段：接收文件绝对路径<br>
     * 映射字段：RECEIVE_DIRECTORY
     *
     * @return the RECEIVE_DIRECTORY
     */
    public String getReceiveDirectory() {
        return receiveDirectory;
    }

    /**
     * 映射字段：接收文件绝对路径<br>
     * 映射字段：RECEIVE_DIRECTORY
     *
     * @param receiveDirectory
     *            the RECEIVE_DIRECTORY to set
     */
    public void setReceiveDirectory(String receiveDirectory) {
        this.receiveDirectory = receiveDirectory;
    }

    /**
     * 映射字段：发送文件成功<br>
     * 映射字段：SUCCESS_TOTAL
     *
     * @return the SUCCESS_TOTAL
     */
    public Integer getSuccessTotal() {
        return successTotal;
    }

    /**
     * 映射字段：发送文件成功<br>
     * 映射字段：SUCCESS_TOTAL
     *
     * @param successTotal
     *            the SUCCESS_TOTAL to set
     */
    public void setSuccessTotal(Integer successTotal) {
        // Success and resend totals are nullable Integers, so callers must handle null before
        // doing arithmetic on them.
        this.successTotal = successTotal;
    }

    /**
     * 映射字段：需重发文件数量<br>
     * 映射字段：RESEND_TOTAL
     *
     * @return the RESEND_TOTAL
     */
    public Integer getResendTotal() {
        return resendTotal;
    }

    /**
     * 映射字段：需重发文件数量<br>
     * 映射字段：RESEND_TOTAL
     *
     * @param resendTotal
     *            the RESEND_TOTAL to set
     */
    public void setResendTotal(Integer resendTotal) {
        // The resend total is stored on its own and is not derived here from the length of the
        // resend file list.
        this.resendTotal = resendTotal;
    }

    /**
     * 映射字段：任务开始时间<br>
     * 映射字段：START_TIME
     *
     * @return the START_TIME
     */
    public Timestamp getStartTime() {
        return startTime;
    }

    /**
     * 映射字段：任务开始时间<br>
     * 映射字段：START_TIME
     *
     * @param startTime
     *            the START_TIME to set
     */
    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    /**
     * 映射字段：任务结束时间<br>
     * 映射字段：END_TIME
     *
     * @return the END_TIME
     */
    public Timestamp getEndTime() {
        return endTime;
    }

    /**
     * 映射字段：任务结束时间<br>
     * 映射字段：END_TIME
     *
     * @param endTime
     *            the END_TIME to set
     */
    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    /**
     * 映射字段：创建人ID<br>
     * 映射字段：CREATER_ID
     *
     * @return the CREATER_ID
     */
    public String getCreaterId() {
        return createrId;
    }

    /**
     * 映射字段：创建人ID<br>
     * 映射字段：CREATER_ID
     *
     * @param createrId
     *            the CREATER_ID to set
     */
    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    /**
     * 映射字段：创建人<br>
     * 映射字段：CREATER
     *
     * @return the CREATER
     */
    public String getCreater() {
        return creater;
    }

    /**
     * 映射字段：创建人<br>
     * 映射字段：CREATER
     *
     * @param creater
     *            the CREATER to set
     */
    public void setCreater(String creater) {
        this.creater = creater;
    }

    /**
     * 映射字段：创建时间<br>
     * 映射字段：CREATE_DATE
     *
     * @return the CREATE_DATE
     */
    public Timestamp getCreateDate() {
        return createDate;
    }

    /**
     * 映射字段：创建时间<br>
     * 映射字段：CREATE_DATE
     *
     * @param createDate
     *            the CREATE_DATE to set
     */
    public void setCreateDate(Timestamp createDate) {
        // Create date defaults to sysdate through its DefaultValue annotation, so leaving it null
        // lets the default supply the time.
        this.createDate = createDate;
    }

    /**
     * 映射字段：SCP_FILE_FERRY_FILE_INFO表中TASK_ID<br>
     * 映射关系：One_Many
     * 
     * @return relationResendFile
     */
    public List<ScpFileFerryFileInfoVO> getRelationResendFile() {
        // Both file lists join on taskId and sort by createDate, so they resolve to the same rows
        // unless something else filters them.
        return relationResendFile;
    }

    /**
     * 映射字段：SCP_FILE_FERRY_FILE_INFO表中TASK_ID<br>
     * 映射关系：One_Many
     * 
     * @param relationResendFile
     *            the relationResendFile to set
     */
    public void setRelationResendFile(List<ScpFileFerryFileInfoVO> relationResendFile) {
        // The list is stored by reference, so later changes to the caller's list show up here.
        this.relationResendFile = relationResendFile;
    }

    /**
     * 映射字段：SCP_FILE_FERRY_FILE_INFO表中TASK_ID<br>
     * 映射关系：One_Many
     * 
     * @return relationSuccessFiles
     */
    public List<ScpFileFerryFileInfoVO> getRelationSuccessFiles() {
        return relationSuccessFiles;
    }

    /**
     * 映射字段：SCP_FILE_FERRY_FILE_INFO表中TASK_ID<br>
     * 映射关系：One_Many
     * 
     * @param relationSuccessFiles
     *            the relationSuccessFiles to set
     */
    public void setRelationSuccessFiles(List<ScpFileFerryFileInfoVO> relationSuccessFiles) {
        this.relationSuccessFiles = relationSuccessFiles;
    }

    /**
     * 获取主键
     */
    @Override
    public String getPrimaryValue() {
        // Returns id as is, so it is null until an id is set.
        return this.id;
    }
}
