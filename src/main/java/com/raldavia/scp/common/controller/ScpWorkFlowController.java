/*
 * Result helpers for workflow controllers over ScpWorkFlowVO models: ok wraps data as a success,
 * error and businessError build failure results.
 */
package com.raldavia.scp.common.controller;

import com.raldavia.scp.common.ApiResult;
import com.raldavia.scp.common.controller.abs.AbstractScpWorkFlowController;
import com.raldavia.scp.common.model.ScpWorkFlowVO;

/**
 * workflow service controller
 */
public abstract class ScpWorkFlowController<T extends ScpWorkFlowVO> extends AbstractScpWorkFlowController<T> {


    // 数据返回
    protected <D> ApiResult<D> ok(D data) {
        return ApiResult.newSuccessInstance(data);
    }

    // 系统错误
    protected ApiResult error(String msg) {
        // Unlike the other base controllers, these helpers do not log, so callers must log
        // failures themselves.
        return ApiResult.newErrorInstance(msg);
    }

    // 系统错误
    protected ApiResult error(Throwable e) {
        return ApiResult.newErrorInstance(e);
    }

    // 业务提示
    protected ApiResult businessError(String msg) {
        return ApiResult.newBusinessErrorInstance(msg);
    }

    // 业务提示
    protected ApiResult businessError(Throwable e) {
        return ApiResult.newBusinessErrorInstance(e);
    }

}
