package com.raldavia.scp.common.cxf.interceptor;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;

/**
 * Rewrites fault messages so each carries the platform prefix and an error code.
 */
public class BindCheckError extends AbstractSoapInterceptor{     
	public BindCheckError(){
		super(Phase.PRE_STREAM);
	}
	@Override
	public void handleMessage(SoapMessage message) throws Fault {
		// Assumes the exception content is a Fault: another exception type fails at this cast, and
		// a null content fails again inside the catch.
		Fault fault = (Fault)message.getContent(Exception.class);
	    try{
	      String msg = fault.getMessage().replaceAll("<", "").replaceAll(">", "");
	      // A message that already has the prefix is left unchanged, so it is never prefixed
	      // twice.
	      if(!fault.getMessage().startsWith("供应链统一服务平台")){
	        fault.setMessage("供应链统一服务平台:11000-"+msg);
	      }
	    }catch(Exception e){
	      // Code 20000 marks failures while rewriting, for example a null fault message.
	      fault.setMessage("供应链统一服务平台:"+"20000-"+e.getMessage());
	    }
	}
}
