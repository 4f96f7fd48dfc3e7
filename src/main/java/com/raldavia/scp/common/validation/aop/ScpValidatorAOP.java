/*
 * Wraps each call to a method marked ScpValidated, or to any method of a marked class, and
 * validates its arguments before the method runs. The method's own annotation is used, else the
 * class's, and a matching ignore rule skips validation. On errors the ScpBindingResult is handed
 * to the first parameter declared to accept it, so the method can handle the errors itself. With
 * no such parameter, the annotation's exception is thrown with the JSON error text. The call then
 * proceeds with the possibly changed arguments.
 */
package com.raldavia.scp.common.validation.aop;

import com.raldavia.scp.common.utils.ReflectUtils;
import com.raldavia.scp.common.validation.annotation.ScpValidated;
import com.raldavia.scp.common.validation.bindingResult.ScpBindingResult;
import com.raldavia.scp.common.validation.util.ScpValidationUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.stereotype.Component;

@Component
@Aspect
@EnableAspectJAutoProxy(exposeProxy = true)
public class ScpValidatorAOP {

    @Pointcut("@within(com.raldavia.scp.common.validation.annotation.ScpValidated) || @annotation(com.raldavia.scp.common.validation.annotation.ScpValidated)")
    public void scpValidatorAOP() {
    }

    @Around("scpValidatorAOP()")
    public Object doBefore(ProceedingJoinPoint pjp) throws Throwable {
        Object target = pjp.getTarget();
        MethodSignature signature = (MethodSignature) pjp.getSignature();

        Method method = signature.getMethod();
        String[] paramNames = signature.getParameterNames();
        Object[] paramValues = pjp.getArgs();

        // Null or empty parameter names, as with a no-argument method, skip all checks and the
        // call just proceeds.
        if (ArrayUtils.isNotEmpty(paramNames)) {
            // The target class's own method is read, as an interface proxy matches the interface's.
            ScpValidated annotation = AopUtils.getMostSpecificMethod(method, target.getClass()).getAnnotation(ScpValidated.class);
            if (annotation == null) {
                // Falls back to the target class's annotation (inherited from an annotated
                // superclass too) when the matched method carries none, as with @within.
                annotation = target.getClass().getAnnotation(ScpValidated.class);
            }

            //判断是否需要忽略
            boolean isIgnore = ignore(annotation, paramNames, paramValues);
            if (isIgnore) {
                return pjp.proceed(paramValues);
            }

            ScpBindingResult bindingResult = ScpValidationUtil.validateMethod(annotation.checkAll(), method, target, paramValues, paramNames);
            if (bindingResult.hasErrors()) {
                boolean bindResultFlag = false;
                // Only the first parameter whose declared type is ScpBindingResult or a subtype
                // gets the result, replacing whatever the caller passed there.
                for (int i = 0; i < paramValues.length; i++) {
                    if (ScpBindingResult.class.isAssignableFrom(method.getParameterTypes()[i])) {
                        paramValues[i] = bindingResult;
                        bindResultFlag = true;
                        break;
                    }
                }
                if (!bindResultFlag) {
                    Class<Exception> exception = annotation.exception();
                    // getConstructor finds only a public (String) constructor; without one it
                    // throws NoSuchMethodException instead of the validation exception.
                    Constructor<Exception> constructor = exception.getConstructor(new Class[]{String.class});
                    throw constructor.newInstance(new Object[]{bindingResult.getErrorMessage()});
                }
            }
        }

        // Runs the method with paramValues, which may now hold the injected binding result.
        return pjp.proceed(paramValues);
    }

    /**
     * Returns true when ignore has at least three entries, the method has the named parameter and
     * it (or its field) equals one of the comparison values. The default single empty entry never
     * matches.
     */
    private boolean ignore(ScpValidated annotation, String[] paramNames, Object[] paramValues) {
        boolean isIgnore = false;
        String[] ignore = annotation.ignore();

        //判断是否需要忽略
        if (ArrayUtils.isNotEmpty(ignore) && ignore.length >= 3 && ArrayUtils.contains(paramNames, ignore[0])) {
            //确定参数名
            String parameterName = ignore[0];
            //确定参数下标
            int index = 0;
            // index stays in range because paramNames was checked above to contain ignore[0].
            for (String paramName : paramNames) {
                if (parameterName.equals(paramName)) {
                    break;
                }
                index++;
            }

            //确定参数值
            Object paramValue = paramValues[index];// 参数值
            // A blank second entry compares the argument itself; otherwise its named property is
            // read and compared.
            if (StringUtils.isNotBlank(ignore[1])) {
                paramValue = ReflectUtils.getPropertyValue(paramValue, ignore[1]);
            }

            //遍历检查
            for (int i = 2; i < ignore.length; i++) {
                // String.equals matches only a String of the same text: with ignore {"order",
                // "status", "DRAFT"}, an order whose status is "DRAFT" skips validation, but an
                // Integer 1 never equals "1".
                if (ignore[i].equals(paramValue)) {
                    isIgnore = true;
                    break;
                }
            }
        }

        return isIgnore;
    }
}
