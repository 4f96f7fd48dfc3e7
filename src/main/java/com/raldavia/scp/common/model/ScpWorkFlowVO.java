/*
 * Abstract workflow base that adds only a fixed serialization version to CapWorkflowVO.
 */
package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.model.CapWorkflowVO;

/**
 * 系统名称：公共支撑平台 <br>
 * 模块名称：公共业务支撑平台 <br>
 * 功能描述：工作流VO基类
 */

public abstract class ScpWorkFlowVO extends CapWorkflowVO {
    private static final long serialVersionUID = 1L;
}
