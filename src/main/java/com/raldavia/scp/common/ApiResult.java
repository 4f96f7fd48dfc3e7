/*
 * Response envelope that stores state, msg and data as ordinary entries of a HashMap rather than
 * as fields. Any code that writes or reads it as a map therefore sees those three keys. The static
 * factories fix the state: 1 for success, 0 for error, 2 for business error. Error factories take
 * either a message or an exception's message and leave data null.
 */
package com.raldavia.scp.common;

import java.util.HashMap;

/**
 * 统一返回结果：state、msg、data 保存在 Map 中，JSON 往返后仍可读取
 */
public class ApiResult<T> extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 0;
    public static final int STATE_BUSINESS_ERROR = 2;

    private static final String STATE = "state";
    private static final String MSG = "msg";
    private static final String DATA = "data";

    public ApiResult() {
        super();
    }

    /**
     * All three keys are always put, so msg and data are present as entries even when their values
     * are null.
     */
    private ApiResult(int state, String msg, T data) {
        setState(state);
        put(MSG, msg);
        put(DATA, data);
    }

    public static <T> ApiResult<T> newSuccessInstance(T data) {
        return new ApiResult<>(STATE_SUCCESS, null, data);
    }

    public static <T> ApiResult<T> newErrorInstance(String msg) {
        return new ApiResult<>(STATE_ERROR, msg, null);
    }

    public static <T> ApiResult<T> newErrorInstance(Throwable e) {
        // A null exception makes e.getMessage() throw NullPointerException, and an exception
        // without a message leaves msg null.
        return new ApiResult<>(STATE_ERROR, e.getMessage(), null);
    }

    public static <T> ApiResult<T> newBusinessErrorInstance(String msg) {
        return new ApiResult<>(STATE_BUSINESS_ERROR, msg, null);
    }

    public static <T> ApiResult<T> newBusinessErrorInstance(Throwable e) {
        return new ApiResult<>(STATE_BUSINESS_ERROR, e.getMessage(), null);
    }

    public int getState() {
        Object state = get(STATE);
        // A missing state reads as error. Casting to Number instead of Integer lets a value that
        // comes back as another numeric type, such as a Long 2, still read as 2.
        return state == null ? STATE_ERROR : ((Number) state).intValue();
    }

    public void setState(int state) {
        put(STATE, state);
    }

    public String getMsg() {
        return (String) get(MSG);
    }

    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) get(DATA);
    }
}
