/*
 * Default callback for AsyncRun when none is named: success is only noted at debug level, while
 * failure logs the exception and, at debug level, the original call arguments.
 */
package com.raldavia.scp.common.asyncexecutor;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 默认异步回调方法
 *
 */
@Component
public class DefaultSuccessCallback extends AbstractCallback {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultSuccessCallback.class);

    @Override
    public void successCallback(AsyncResultVO asyncResultVO) {
        if(LOGGER.isDebugEnabled()) {
            // The thread named here is the pool thread that ran the task and then its callback.
            LOGGER.debug(Thread.currentThread().getName() + "完成异步调用");
        }
    }

    @Override
    public void failureCallback(AsyncResultVO asyncResultVO, Throwable throwable) {
        LOGGER.error(throwable.getMessage(), throwable);
        LOGGER.debug("请求参数"+Arrays.toString(asyncResultVO.getRequest()));
    }
}
