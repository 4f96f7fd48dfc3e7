/*
 * Maps one row of SCP_MESSAGE_TEMPLATE, pairing a template code with template text of up to 4000
 * characters. getPrimaryValue returns id, not templateCode, so the code is an ordinary column
 * rather than the row key.
 */
package com.raldavia.scp.common.model;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 消息模板<br>
 * 映射表：SCP_MESSAGE_TEMPLATE
 */
@Table(name = "SCP_MESSAGE_TEMPLATE")
public class ScpMessageTemplateVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 50, precision = 0)
    private String id;

    /** 模板编码<br> */
    @Column(name = "TEMPLATE_CODE", length = 100, precision = 0)
    private String templateCode;

    /** 模板内容<br> */
    @Column(name = "TEMPLATE_CONTENT", length = 4000, precision = 0)
    private String templateContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    /**
     * Content is stored as given; this class does no placeholder handling and no length check.
     */
    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // Returns id unchanged, so an unsaved template with no id reports null.
        return this.id;
    }
}
