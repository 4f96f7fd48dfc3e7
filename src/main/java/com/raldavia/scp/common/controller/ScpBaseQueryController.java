/*
 * Gives query controllers over ScpBaseQueryVO models the same result helpers as the plain base
 * controller. ok wraps data as a success, while error and businessError first log at error level
 * and then build the matching failure ApiResult, so the subclass only returns it.
 */
package com.raldavia.scp.common.controller;

import com.raldavia.scp.common.ApiResult;
import com.raldavia.scp.common.controller.abs.AbstractScpBaseQueryController;
import com.raldavia.scp.common.model.ScpBaseQueryVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 增强公共基础服务控制器
 *
 */
public abstract class ScpBaseQueryController<T extends ScpBaseQueryVO> extends AbstractScpBaseQueryController<T> {

    /**
     * Static and bound to this class, so log lines from every subclass carry this class name.
     */
    private static final Logger logger = LoggerFactory.getLogger(ScpBaseQueryController.class);

    // 数据返回
    protected <D> ApiResult<D> ok(D data) {
        return ApiResult.newSuccessInstance(data);
    }

    // 系统错误
    protected ApiResult error(String msg) {
        logger.error(msg);
        return ApiResult.newErrorInstance(msg);
    }

    // 系统错误
    protected ApiResult error(Throwable e) {
        // Passing the throwable last makes SLF4J log its stack trace as well as the message.
        logger.error(e.getMessage(), e);
        return ApiResult.newErrorInstance(e);
    }

    // 业务提示
    protected ApiResult businessError(String msg) {
        logger.error(msg);
        return ApiResult.newBusinessErrorInstance(msg);
    }

    // 业务提示
    protected ApiResult businessError(Throwable e) {
        logger.error(e.getMessage(), e);
        return ApiResult.newBusinessErrorInstance(e);
    }
}
