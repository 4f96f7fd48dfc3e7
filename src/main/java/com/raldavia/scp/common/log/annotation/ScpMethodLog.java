package com.raldavia.scp.common.log.annotation;

import com.raldavia.scp.common.log.enums.OpType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description scp系统日志注解（方法上使用），如果不添加该注解则默认根据URL路径映射规则分别记录操作类型，如：update为编辑、delete为删除、insert/save为新增、否则都是查看
 */
@Target(value = {ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ScpMethodLog {
	
	/**
	 * 资源名称
	 */
	String resName() default "";
	
	/**
	 * 操作类型，枚举值
	 */
	OpType opType() default OpType.OTHER;
	
	/**
	 * 操作日志等级（1：普通（一般查询） 2：重要（更新删除修改等））
	 */
	int logLevel() default 1;
	
	/**
	 * 备注
	 */
	String remarks() default "";
	
	/**
	 * 是否忽略记录
	 */
	boolean ignore() default false;
}
