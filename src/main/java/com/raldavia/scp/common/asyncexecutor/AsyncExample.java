/*
 * Shows a method marked for asynchronous execution on defaultExecutor, with a nested callback
 * class that logs the outcome.
 */
package com.raldavia.scp.common.asyncexecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 切面调用示例
 *
 */
public class AsyncExample {
    private final static Logger LOGGER = LoggerFactory.getLogger(AsyncExample.class);

    private String aa = "aaaaa";

    @AsyncRun(callbackMethod = Done.class, executorValue = "defaultExecutor")
    public String test1(int j, String str) throws InterruptedException {
        // With j = 3 this logs 0, 1 and 2 at 100 ms intervals, so the call takes about 300 ms on a
        // pool thread.
        for (int i = 0; i < j; i++) {
            LOGGER.info(String.valueOf(i));
            Thread.sleep(100);
        }

        return " test1 = deno" + j;
    }

    /**
     * A static nested class, so component scanning registers it as the callback bean.
     */
    @Component
    public static class Done extends AbstractCallback {


        @Override
        public void successCallback(AsyncResultVO asyncResultVO) {
            // The result logged here is the string test1 returned, for example " test1 = deno3".
            LOGGER.info(String.valueOf(asyncResultVO.getResult()));
        }

        @Override
        public void failureCallback(AsyncResultVO asyncResultVO, Throwable throwable) {
            LOGGER.error(throwable.getMessage(), throwable);
        }
    }
}
