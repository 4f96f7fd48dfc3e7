/*
 * Holds the outcome of one asynchronous call: the argument array it was invoked with, and either
 * the value it returned or the Throwable it raised. Each is set and read through plain accessors.
 */
package com.raldavia.scp.common.asyncexecutor;

/**
 * 异步调用结果：请求参数、返回值、异常
 *
 */
public class AsyncResultVO<T> {

    private Object[] request;

    private T result;

    private Throwable throwable;

    public Object[] getRequest() {
        return request;
    }

    public void setRequest(Object[] request) {
        this.request = request;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
