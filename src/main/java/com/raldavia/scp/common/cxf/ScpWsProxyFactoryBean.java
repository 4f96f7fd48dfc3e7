package com.raldavia.scp.common.cxf;

import com.raldavia.scp.common.cxf.interceptor.HeaderOutInterceptor;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * 创建客户端代理时加入SOA头信息及报文日志拦截器
 */
public class ScpWsProxyFactoryBean extends JaxWsProxyFactoryBean{
	@Override
	public synchronized Object create() {
		// Those an earlier create() call added are removed first, so reusing one factory bean
		// does not stack duplicate interceptors.
		getOutInterceptors().removeIf(i -> i instanceof HeaderOutInterceptor || i instanceof LoggingOutInterceptor);
		getInInterceptors().removeIf(i -> i instanceof LoggingInInterceptor);
		getOutInterceptors().add(new HeaderOutInterceptor());
		
		//设置报文日志的大小上限
		LoggingInInterceptor inInterceptor=new LoggingInInterceptor();
		inInterceptor.setLimit(2048000);
		getInInterceptors().add(inInterceptor);  
    	//设置报文日志的大小上限
    	LoggingOutInterceptor outInterceptor=new LoggingOutInterceptor();
    	outInterceptor.setLimit(2048000);
    	getOutInterceptors().add(outInterceptor);
		return super.create();
	}
}
