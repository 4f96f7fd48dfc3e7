/*
 * Outbound CXF interceptor registered for the PRE_STREAM phase, so it runs before the response
 * body is written. It looks for an exception in the message content and rewrites only Fault
 * instances. Other exception types are left untouched.
 */
package com.raldavia.scp.common.cxf.interceptor;

import com.raldavia.scp.common.cxf.Constants_soa;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;

/**
 * 总线出口拦截器（SOAP 与 REST 共用）：错误信息处理，出口报文带有的 Fault 统一为“平台名:错误码-信息”格式
 */
public class CSGIIOutInterceptor extends AbstractPhaseInterceptor<Message> {

	public CSGIIOutInterceptor() {
		super(Phase.PRE_STREAM);
	}

	@Override
	public void handleMessage(Message message) throws Fault {
		Exception e = message.getContent(Exception.class);
		// The prefix check stops an already formatted message from being wrapped a second time. A
		// null message is also wrapped, so the text ends in "-null".
		if (e instanceof Fault && (e.getMessage() == null || !e.getMessage().startsWith(Constants_soa.SOA_APP_NAME))) {
			((Fault) e).setMessage(Constants_soa.SOA_APP_NAME + ":" + Constants_soa.SOA_ERRCODE_10002 + "-" + e.getMessage());
		}
	}
}
