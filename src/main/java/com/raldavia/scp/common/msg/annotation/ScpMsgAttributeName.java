/*
 * Marks a field with one required string name, kept at runtime so reflection can read it.
 */
package com.raldavia.scp.common.msg.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ScpMsgAttributeName {
    String value();
}
