/*
 * Stand-in for the maker's framework (runtime base), which can't be had: the value a null field
 * gets on insert ("sysdate" means the current time).
 */
package com.garvabex.cap.runtime.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultValue {

    String value();
}
