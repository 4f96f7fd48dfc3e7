/*
 * Marks a method or class for argument validation by the aspect, setting the exception thrown on
 * errors, the checkAll flag and an ignore rule that can skip validation.
 */
package com.raldavia.scp.common.validation.annotation;

import com.raldavia.scp.common.validation.exception.ScpValidationException;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ScpValidated {

    // Must have a public constructor taking one String, which receives the JSON error message.
    Class exception() default ScpValidationException.class;

    /**
     * 是否需要需要校验全部bean, false 错误则不会继续校验之后的实体
     */
    boolean checkAll() default true;


    /**
     * 至少三项: 第一个是参数名, 第二个是参数中的字段名(可为空), 之后为比较值
     */
    String[] ignore() default {""};
}
