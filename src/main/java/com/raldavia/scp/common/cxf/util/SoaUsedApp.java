/*
 * Runtime-retained annotation for types that records an application account name, readable through
 * reflection.
 */
package com.raldavia.scp.common.cxf.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注该接口的应用账号
 */
// 元注解，说明该注解的生命周期及可注解的位置目标
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public  @interface SoaUsedApp {
	String name();
	
}
