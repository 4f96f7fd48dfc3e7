/*
 * Describes a method call by bean type name, method name, arguments and parameter types, plus
 * string extras. Only exts has a setter. The call fields come from the four-argument constructor,
 * and the no-argument constructor leaves them null.
 */
package com.raldavia.scp.common.ses;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

/**
 * 交换调用参数：目标 bean 类型、方法名、实参及其类型，以及附加信息（如登录用户）
 */
public class InvokeParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String beanType;

    private String methodName;

    private Object[] args;

    private Class<?>[] parameterTypes;

    private Map<String, String> exts;

    public InvokeParameter() {
    }

    /**
     * args and parameterTypes should line up by position and length; the constructor stores both
     * arrays as given without checking.
     */
    public InvokeParameter(String beanType, String methodName, Object[] args, Class<?>[] parameterTypes) {
        this.beanType = beanType;
        this.methodName = methodName;
        this.args = args;
        this.parameterTypes = parameterTypes;
    }

    public String getBeanType() {
        return beanType;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getArgs() {
        return args;
    }

    public Class<?>[] getParameterTypes() {
        return parameterTypes;
    }

    public Map<String, String> getExts() {
        return exts;
    }

    public void setExts(Map<String, String> exts) {
        this.exts = exts;
    }

    @Override
    public String toString() {
        // Example: bean type a.B, method run and types String and int give a.B::run[class
        // java.lang.String, int]; args and exts are left out.
        return beanType + "::" + methodName + Arrays.toString(parameterTypes);
    }
}
