/*
 * Splits a finished asynchronous run into a success or a failure path: an exception thrown by the
 * task is captured inside the AsyncResultVO, so onSuccess inspects it and calls the matching
 * subclass hook, while onFailure only logs.
 */
package com.raldavia.scp.common.asyncexecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.concurrent.ListenableFutureCallback;

/**
 * 异步调用回调
 *
 */
public abstract class AbstractCallback implements ListenableFutureCallback<AsyncResultVO> {

    private final static Logger LOGGER = LoggerFactory.getLogger(AbstractCallback.class);

    @Override
    public void onFailure(Throwable ex) {
        LOGGER.error(ex.getMessage(), ex);
    }

    @Override
    public void onSuccess(AsyncResultVO result) {
        // A non-null throwable means the wrapped method threw, even though the future itself
        // completed normally.
        if (result.getThrowable() != null) {
            failureCallback(result, result.getThrowable());
        } else {
            successCallback(result);
        }
    }

    /**
     * 成功回调
     *
     * @param result 线程执行结果
     */
    public abstract void successCallback(AsyncResultVO result);

    /**
     * 有异常回调
     *
     * @param result    线程执行结果
     * @param throwable 异常
     */
    public abstract void failureCallback(AsyncResultVO result, Throwable throwable);
}
