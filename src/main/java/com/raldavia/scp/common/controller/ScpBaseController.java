/*
 * Gives controllers over ScpBaseVO models short helpers that wrap a payload or a failure in an
 * ApiResult. The error and businessError helpers write an error-level log line before building the
 * result, so a subclass can return the helper's value directly without logging again.
 */
package com.raldavia.scp.common.controller;

import com.raldavia.scp.common.ApiResult;
import com.raldavia.scp.common.controller.abs.AbstractScpBaseController;
import com.raldavia.scp.common.model.ScpBaseVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基础 控制器
 *
 * @param <T>
 */
public abstract class ScpBaseController<T extends ScpBaseVO> extends AbstractScpBaseController<T> {

    /**
     * Static and bound to this class, so log lines from every subclass carry this class name
     * rather than the subclass's.
     */
    private static final Logger logger = LoggerFactory.getLogger(ScpBaseController.class);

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
        // With the throwable as the last argument, SLF4J writes its stack trace after the message.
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
