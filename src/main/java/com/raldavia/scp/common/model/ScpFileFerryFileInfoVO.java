/*
 * Maps one row of the SCP_FILE_FERRY_FILE_INFO table to a value object holding an ID, the task it
 * belongs to and its creation time. The id field is marked as the primary key and is also what
 * getPrimaryValue returns. createDate carries a sysdate default annotation but is otherwise stored
 * exactly as set.
 */
package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.annotation.DefaultValue;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 文件摆渡文件信息<br>
 * 映射表：SCP_FILE_FERRY_FILE_INFO
 */
@Table(name = "SCP_FILE_FERRY_FILE_INFO")
public class ScpFileFerryFileInfoVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 52, precision = 0)
    private String id;

    /** 任务ID<br> */
    @Column(name = "TASK_ID", length = 52, precision = 0)
    private String taskId;

    /** 创建时间<br> */
    @Column(name = "CREATE_DATE", precision = 6)
    @DefaultValue("sysdate")
    private Timestamp createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // Returns the raw id, so a row not yet given an ID reports null as its primary value.
        return this.id;
    }
}
