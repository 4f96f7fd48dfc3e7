package com.raldavia.scp.common.model;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 文件摆渡任务日志<br>
 * 映射表：SCP_FILE_FERRY_LOG
 */
@Table(name = "SCP_FILE_FERRY_LOG")
public class ScpFileFerryLogVO extends ScpBaseVO {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    @Id
    @Column(name = "ID", length = 52, precision = 0)
    private String id;

    /**
     * 任务ID
     */
    @Column(name = "TASK_ID", length = 52, precision = 0)
    private String taskId;

    /**
     * 任务类型：发送到中心、重发、在各中心更新文件清单
     */
    @Column(name = "TASK_TYPE", length = 200, precision = 0)
    private String taskType;

    /**
     * 任务内容
     */
    @Column(name = "TASK_CONTENT", length = 4000, precision = 0)
    private String taskContent;

    /**
     * 任务调用结果：成功、失败、异常
     */
    @Column(name = "SOCKET_RESULT", length = 200, precision = 0)
    private String socketResult;

    /**
     * 任务处理结果：成功、失败、异常
     */
    @Column(name = "TASK_RESULT", length = 200, precision = 0)
    private String taskResult;

    /**
     * 任务日志
     */
    @Column(name = "LOG", length = 4000, precision = 0)
    private String log;

    /**
     * 日志产生时间
     */
    @Column(name = "LOG_TIME", precision = 6)
    private Timestamp logTime;


    /**
     * 主键id<br>
     * 映射字段：ID
     *
     * @return the ID
     */
    public String getId() {

        // This getter and its setter map the ID column, which is capped at 52 characters, so
        // generated keys must fit that width.
        return id;
    }

    /**
     * 主键id<br>
     * 映射字段：ID
     *
     * @param id
     *            the ID to set
     */
    public void setId(String id) {
        // No check is made here, so a null or overlong id is only rejected when the row is
        // written.
        this.id = id;
    }

    /**
     * 任务ID<br>
     * 映射字段：TASK_ID
     *
     * @return the TASK_ID
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * 任务ID<br>
     * 映射字段：TASK_ID
     *
     * @param taskId
     *            the TASK_ID to set
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 任务类型：发送到中心、重发、在各中心更新文件清单<br>
     * 映射字段：TASK_TYPE
     *
     * @return the TASK_TYPE
     */
    public String getTaskType() {
        return taskType;
    }

    /**
     * 任务类型：发送到中心、重发、在各中心更新文件清单<br>
     * 映射字段：TASK_TYPE
     *
     * @param taskType
     *            the TASK_TYPE to set
     */
    public void setTaskType(String taskType) {
        // Task type is kept as free text up to 200 characters, so callers must write the same
        // wording each time for later lookups to match.
        this.taskType = taskType;
    }

    /**
     * 任务内容<br>
     * 映射字段：TASK_CONTENT
     *
     * @return the TASK_CONTENT
     */
    public String getTaskContent() {
        return taskContent;
    }

    /**
     * 任务内容<br>
     * 映射字段：TASK_CONTENT
     *
     * @param taskContent
     *            the TASK_CONTENT to set
     */
    public void setTaskContent(String taskContent) {
        // Task content shares the 4000 character cap with the log column; longer text has to be
        // cut before saving.
        this.taskContent = taskContent;
    }

    /**
     * 任务调用结果：成功、失败、异常<br>
     * 映射字段：SOCKET_RESULT
     *
     * @return the SOCKET_RESULT
     */
    public String getSocketResult() {
        return socketResult;
    }

    /**
     * 任务调用结果：成功、失败、异常<br>
     * 映射字段：SOCKET_RESULT
     *
     * @param socketResult
     *            the SOCKET_RESULT to set
     */
    public void setSocketResult(String socketResult) {
        // The socket result is recorded apart from the task result, so a call can succeed here
        // while the task itself fails.
        this.socketResult = socketResult;
    }

    /**
     * 任务处理结果：成功、失败、异常<br>
     * 映射字段：TASK_RESULT
     *
     * @return the TASK_RESULT
     */
    public String getTaskResult() {
        return taskResult;
    }

    /**
     * 任务处理结果：成功、失败、异常<br>
     * 映射字段：TASK_RESULT
     *
     * @param taskResult
     *            the TASK_RESULT to set
     */
    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    /**
     * 任务日志<br>
     * 映射字段：LOG
     *
     * @return the LOG
     */
    public String getLog() {
        return log;
    }

    /**
     * 任务日志<br>
     * 映射字段：LOG
     *
     * @param log
     *            the LOG to set
     */
    public void setLog(String log) {
        // The log text is limited to 4000 characters by its column mapping.
        this.log = log;
    }

    /**
     * 日志产生时间<br>
     * 映射字段：LOG_TIME
     *
     * @return the LOG_TIME
     */
    public Timestamp getLogTime() {
        return logTime;
    }

    /**
     * 日志产生时间<br>
     * 映射字段：LOG_TIME
     *
     * @param logTime
     *            the LOG_TIME to set
     */
    public void setLogTime(Timestamp logTime) {
        // Log time holds six fractional digits, so a Timestamp keeps microsecond precision when
        // stored.
        this.logTime = logTime;
    }

    /**
     * 获取主键ID
     *
     * @return 主键ID
     */
    @Override
    public String getPrimaryValue() {
        // The primary value comes straight from id with no blank check, so it is null until an id
        // is set.
        return this.id;
    }

}
