package com.raldavia.scp.common.asyncexecutor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 异步线程处理标记
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AsyncRun {
    /**
     * @return 线程池bean名称
     */
    String executorValue() default "defaultExecutor";

    /**
     * @return 回调类
     */
    Class<? extends AbstractCallback> callbackMethod() default DefaultSuccessCallback.class;
}
