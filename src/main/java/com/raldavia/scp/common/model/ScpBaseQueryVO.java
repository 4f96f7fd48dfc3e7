package com.raldavia.scp.common.model;

import com.garvabex.cap.runtime.base.model.CapBaseQueryVO;

/**
 * ScpBaseQueryVO<br>
 * 功能说明：scp业务类查询基类<br>
 */
public abstract class ScpBaseQueryVO extends CapBaseQueryVO {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;
}
