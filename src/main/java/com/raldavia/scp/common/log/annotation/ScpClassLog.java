package com.raldavia.scp.common.log.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description scp系统日志注解（类上使用），如果不添加该注解则默认记录所有控制层的接口信息；ignore为true时整个类的接口都不记录
 */
@Target(value = {ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ScpClassLog {
	
	/**
	 * 所属模块
	 */
	String module() default "";
	
	/**
	 * 备注
	 */
	String remarks() default "";
	
	/**
	 * 是否忽略记录
	 */
	boolean ignore() default false;
}
