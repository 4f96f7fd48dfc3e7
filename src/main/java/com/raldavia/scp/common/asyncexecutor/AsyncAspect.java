/*
 * Intercepts methods marked with AsyncRun and runs them on a named executor bean instead of the
 * caller's thread. The around advice wraps the join point in a ListenableFutureTask that records
 * the arguments and the result or exception in an AsyncResultVO. It then attaches the callback
 * bean of the annotation's class, hands the task to the executor and returns null to the caller at
 * once.
 */
package com.raldavia.scp.common.asyncexecutor;

import com.raldavia.scp.common.utils.SpringBeanUtil;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.eclipse.core.runtime.Assert;
import org.springframework.context.annotation.Scope;
import org.springframework.core.annotation.Order;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;
import org.springframework.util.concurrent.ListenableFutureCallback;
import org.springframework.util.concurrent.ListenableFutureTask;

/**
 * 异步执行切面
 *
 */
@Aspect
@Component
@Scope
public class AsyncAspect {

    @Order(1)
    @Around("@annotation(AsyncRun)")
    public Object around(ProceedingJoinPoint point) {
        MethodSignature signature = (MethodSignature) point.getSignature();
        Method targetMethod = signature.getMethod();
        AsyncRun annotation = targetMethod.getAnnotation(AsyncRun.class);
        String taskThread = annotation.executorValue();
        Object bean = SpringBeanUtil.getBean(taskThread);
        Assert.isTrue(bean instanceof Executor, "未找到定义的线程池,请检查");
        // Any Throwable from proceed is stored, not rethrown, so the task completes normally and
        // the callback sees it through its onSuccess path.
        ListenableFutureTask<AsyncResultVO> task = new ListenableFutureTask<>(() -> {
            AsyncResultVO<Object> vo = new AsyncResultVO<>();
            vo.setRequest(point.getArgs());
            try {
                vo.setResult(point.proceed());
            } catch (Throwable throwable) {
                vo.setThrowable(throwable);
            }
            return vo;
        });
        Class callbackMethod = annotation.callbackMethod();
        Object callbackBean = SpringBeanUtil.getBean(callbackMethod);
        Assert.isTrue(callbackBean instanceof AbstractCallback, "传入回调类有误");
        task.addCallback((ListenableFutureCallback) callbackBean);
        ((ThreadPoolTaskExecutor) bean).execute(task);
        // The method's real return value only reaches the callback; the caller always gets null.
        return null;
    }

}
