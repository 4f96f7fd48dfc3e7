package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.model.CapBaseVO;

/**
 * ScpBaseVO<br>
 * 功能说明：业务类基类<br>
 */
public abstract class ScpBaseVO extends CapBaseVO {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;
}
