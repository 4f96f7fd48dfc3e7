/*
 * Fault whose message follows "app name:code-message". The constructors differ only in which parts
 * the caller gives; SOA_APP_NAME and code 101002 fill any missing part.
 */
package com.raldavia.scp.common.cxf;

import org.apache.cxf.interceptor.Fault;

/**
 * SOA异常自定义
 */
public class SoaFault extends Fault{
	
	public SoaFault(Throwable t) {
		super(t);
		// Format is "app name:code-message", using code 101002 when no code is given.
		setMessage(Constants_soa.SOA_APP_NAME + ":" + Constants_soa.SOA_ERRCODE_10002 + "-" + t.getMessage());
	}
	
	public SoaFault(String message,Throwable t) {
		super(t);
		// A message that already contains the platform name is kept as is, so wrapping a formatted
		// message again adds no second prefix. The message must be non-null, or contains throws.
		if(message.contains(Constants_soa.SOA_APP_NAME)) {
			setMessage(message);
		}else {
			setMessage(Constants_soa.SOA_APP_NAME + ":" + Constants_soa.SOA_ERRCODE_10002 + "-" + message);
		}
	}
	
	public SoaFault(String errorCode,String message,Throwable t) {
		super(t);
		// Example: code "10012" and message "not found" give "供应链统一服务平台:10012-not found".
		setMessage(Constants_soa.SOA_APP_NAME+":"+errorCode+"-"+message);
	}
	
	public SoaFault(String appName,String errorCode,String message,Throwable t) {
		super(t);
		setMessage(appName+":"+errorCode+"-"+message);
	}
}
