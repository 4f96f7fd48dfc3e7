package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.annotation.AssociateAttribute;
import com.garvabex.cap.runtime.base.annotation.DefaultValue;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 文件数据摆渡-主动发送任务信息表
 *
 */
@Table(name = "SCP_FILE_FERRY_SEND_TASK")
public class ScpFileFerrySendTaskVO extends ScpBaseVO {

    /**
     * 序列
     */
    private static final long serialVersionUID = 1L;

    /**
     * 表SCP_FILE_FERRY_SEND_TASK主键
     */
    @Id
    @Column(name = "ID", length = 52, precision = 0)
    private String id;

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
    @Column(name = "SEND_FILE_DIRECTORY", length = 200, precision = 0)
    private String sendFileDirectory;

    /**
     * 映射字段：接收文件绝对路径
     */
    @Column(name = "RECEIVE_FILE_DIRECTORY", length = 200, precision = 0)
    private String receiveFileDirectory;

    /**
     * 映射字段：文件总数
     */
    @Column(name = "FILE_TOTAL", precision = 0)
    private Integer fileTotal;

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
     * 映射字段：当前对象所有摆渡文件信息<br>
     * 映射字段：SCP_FILE_FERRY_FILE_INFO表中TASK_ID
     */
    @AssociateAttribute(multiple = "One-Many", associateFieldName = "taskId")
    private List<ScpFileFerryFileInfoVO> relationSendFiles;

    /**
     * 表SCP_FILE_FERRY_SEND_TASK主键<br>
     * 映射字段：ID
     *
     * @return the ID
     */
    public String getId() {
        return id;
    }

    /**
     * 表SCP_FILE_FERRY_SEND_TASK主键<br>
     * 映射字段：ID
     *
     * @param id
     *            the ID to set
     */
    public void setId(String id) {
        // The ID column here is 52 characters wide, matching the TASK_ID column in the result and
        // file tables that refer to it.
        this.id = id;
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
        // Net type fits in four characters; the field comment gives 56 and 28 as the codes.
        this.netType = netType;
    }

    /**
     * 映射字段：发送文件绝对路径<br>
     * 映射字段：SEND_FILE_DIRECTORY
     *
     * @return the SEND_FILE_DIRECTORY
     */
    public String getSendFileDirectory() {
        return sendFileDirectory;
    }

    /**
     * 映射字段：发送文件绝对路径<br>
     * 映射字段：SEND_FILE_DIRECTORY
     *
     * @param sendFileDirectory
     *            the SEND_FILE_DIRECTORY to set
     */
    public void setSendFileDirectory(String sendFileDirectory) {
        // Column names here are SEND_FILE_DIRECTORY and RECEIVE_FILE_DIRECTORY, unlike the shorter
        // names in the result table, so mappings cannot be copied between the two.
        this.sendFileDirectory = sendFileDirectory;
    }

    /**
     * 映射字段：接收文件绝对路径<br>
     * 映射字段：RECEIVE_FILE_DIRECTORY
     *
     * @return the RECEIVE_FILE_DIRECTORY
     */
    public String getReceiveFileDirectory() {
        return receiveFileDirectory;
    }

    /**
     * 映射字段：接收文件绝对路径<br>
     * 映射字段：RECEIVE_FILE_DIRECTORY
     *
     * @param receiveFileDirectory
     *            the RECEIVE_FILE_DIRECTORY to set
     */
    public void setReceiveFileDirectory(String receiveFileDirectory) {
        this.receiveFileDirectory = receiveFileDirectory;
    }

    /**
     * 映射字段：文件总数<br>
     * 映射字段：FILE_TOTAL
     *
     * @return the FILE_TOTAL
     */
    public Integer getFileTotal() {
        return fileTotal;
    }

    /**
     * 映射字段：文件总数<br>
     * 映射字段：FILE_TOTAL
     *
     * @param fileTotal
     *            the FILE_TOTAL to set
     */
    public void setFileTotal(Integer fileTotal) {
        // File total is a nullable Integer that is set independently of the related file list.
        this.fileTotal = fileTotal;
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
        // Create date defaults to sysdate through its DefaultValue annotation when left unset.
        this.createDate = createDate;
    }

    /**
     * 映射字段：一对多映射<br>
     * 映射关系：SCP_FILE_FERRY_FILE_INFO表中TASK_ID
     *
     * @return relationSendFiles
     */
    public List<ScpFileFerryFileInfoVO> getRelationSendFiles() {
        // The send file list joins on taskId and, unlike the result table lists, has no sort
        // order, so its row order is not fixed.
        return relationSendFiles;
    }

    /**
     * 映射字段：一对多映射<br>
     * 映射关系：SCP_FILE_FERRY_FILE_INFO表中TASK_ID
     *
     * @param relationSendFiles
     *            the relationSendFiles to set
     */
    public void setRelationSendFiles(List<ScpFileFerryFileInfoVO> relationSendFiles) {
        this.relationSendFiles = relationSendFiles;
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
