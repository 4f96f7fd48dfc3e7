/*
 * Stand-in for the maker's framework (runtime base), which can't be had: marks a List field as a
 * one-to-many relation; associateFieldName names the child's field holding the parent id,
 * targetSortName the child field the loaded list is sorted by.
 */
package com.garvabex.cap.runtime.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AssociateAttribute {

    String multiple() default "One-Many";

    String associateFieldName();

    String targetSortName() default "";
}
