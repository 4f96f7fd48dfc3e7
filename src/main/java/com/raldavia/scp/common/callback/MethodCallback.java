/*
 * Generic callback contract: execute accepts any arguments and returns any object.
 */
package com.raldavia.scp.common.callback;

/** 
 * @Description:通用回调接口
 */
public interface MethodCallback {

	public Object execute(Object... args);
}
