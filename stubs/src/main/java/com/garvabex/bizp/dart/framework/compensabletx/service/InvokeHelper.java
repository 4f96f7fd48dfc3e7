/*
 * Stand-in for the platform's invoke-by-interface-name helper, which can't be had: calls the bean
 * of this context that implements the named interface and hands back the result in generic form
 * (beans become maps with a "class" entry), as a remote generic call would.
 */
package com.garvabex.bizp.dart.framework.compensabletx.service;

import com.alibaba.dubbo.common.utils.PojoUtils;
import com.garvabex.bizp.dart.framework.util.DartSpringContextUtil;

import java.lang.reflect.Method;

public class InvokeHelper {

    /**
     * 按接口名找到实现 bean 并按方法名调用；找不到接口时返回 null
     */
    public static Object invokeByIName(String interfaceName, String methodName, Class<?> returnType, Object[] args) {
        Class<?> type;
        try {
            type = Class.forName(interfaceName);
        } catch (ClassNotFoundException e) {
            return null;
        }
        Object bean = DartSpringContextUtil.getBean(type);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                try {
                    return returnType.cast(PojoUtils.generalize(method.invoke(bean, args)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(interfaceName + "." + methodName, e);
                }
            }
        }
        throw new IllegalArgumentException("no method " + interfaceName + "." + methodName);
    }
}
