/*
 * Holds string constants for the SOA web-service layer: namespaces and prefix, the platform
 * display name, error codes kept as strings, a list of service names, and two property keys. Each
 * code value is its constant's suffix with a leading 1, so SOA_ERRCODE_0012 is "10012" and
 * SOA_ERRCODE_10001 is "101001". SoaFault builds its messages from SOA_APP_NAME and
 * SOA_ERRCODE_10002.
 */
package com.raldavia.scp.common.cxf;

import java.util.ArrayList;
import java.util.List;

/**
 * SOA相关常量
 *
 */
public class Constants_soa {
	// 服务命名空间
	public static final String NAME_SPACE = "http://scp.soa.example";
	// VSS服务命名空间
	public static final String VSS_NAME_SPACE = "http://service.com/";
	// 服务命名空间前缀
	public static final String NAME_SPACE_PREFIX = "scp";
	// 供应链服务平台的名称
	public static final String SOA_APP_NAME = "供应链统一服务平台";
	
	// 供应链统一服务平台XX错误
	public static final String SOA_ERRCODE_0001 = "10001";
	
	// 供应链统一服务平台XX认证错误
	public static final String SOA_ERRCODE_0008 = "10008";
	
	// 供应链统一服务平台XX认证错误
	public static final String SOA_ERRCODE_0009 = "10009";
	
	// 供应链统一服务平台XX认证错误
	public static final String SOA_ERRCODE_0010 = "10010";
	
	// 供应链统一服务平台XX认证错误
	public static final String SOA_ERRCODE_0011 = "10011";
	
	// 供应链统一服务平台XX不存在
	public static final String SOA_ERRCODE_0012 = "10012";

	//供应链统一服务平台XX出错
	public static final String SOA_ERRCODE_0013 = "10013";

	//供应链统一服务平台未传输服务方资源标识编码或该服务提供方服务该服务提供方未准许该服务使用方调用此服务，请与服务提供方联系。
	public static final String SOA_ERRCODE_0014= "10014";

	//接口未提供给请求方
	public static final String SOA_ERRCODE_0016= "10016";

	//用户名密码错误
	public static final String SOA_ERRCODE_0017= "10017";

	//服务暂时不可用
	public static final String SOA_ERRCODE_0018= "10018";

	//供应链统一服务平台未传输服务方资源标识编码
	public static final String SOA_ERRCODE_0019= "10019";

	//该服务资源暂时不可用，请与服务提供方联系协商服务可用时间。
	public static final String SOA_ERRCODE_0028= "10028";
	
	// soa内部错误
	public static final String SOA_ERRCODE_10001 = "101001";
	/**
	 * SoaFault uses this constant as the default error code.
	 */
	public static final String SOA_ERRCODE_10002 = "101002";
	// 服务提供方XX系统错误
	public static final String SOA_ERRCODE_10003 = "101003";
	
	// 异常接口
	public static final List<String> exceptServiceList = new ArrayList<String>();
	static{
		// Filled once when the class loads. The list itself can still be changed, so any code
		// holding it can add or remove names at runtime.
		exceptServiceList.add("ServiceDelegateService");
		exceptServiceList.add("CSGServiceService");
	}
	
	//wsdl服务属性名
	public static final String SOA_WSDL_SERVICE = "javax.xml.ws.wsdl.service";
	
	//接口服务地址
	public static final String SOA_ADDRESS = "com.raldavia.scp.interface.soa.address";
}
