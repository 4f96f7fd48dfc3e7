/*
 * Checks the username and password in an incoming SOAP security header before the service method
 * runs, against settings stored under soa.header.pwd plus this interceptor's port name. Failures
 * throw a SoaFault for missing credentials, a caller address outside the configured list, or a
 * mismatch with the SM3 hex digests of the configured values. The cached on-off switch is shared
 * with the outbound interceptor.
 */
package com.raldavia.scp.common.cxf.interceptor;

import com.raldavia.scp.common.cxf.Constants_soa;
import com.raldavia.scp.common.cxf.SoaFault;
import com.raldavia.scp.common.cxf.util.DegistUtil;
import com.raldavia.scp.common.facade.JADPDateBaseForDubbo;
import com.raldavia.scp.common.utils.SpringBeanUtil;
import com.raldavia.scp.common.utils.lang.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.cxf.binding.soap.SoapHeader;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.transport.http.AbstractHTTPDestination;
import org.springframework.core.env.Environment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Soa服务用户和密码验证（入口）拦截器
 *
 * 验证配置 key：soa.header.pwd.+端口用户名（例：soa.header.pwd.soa_audit-cconfirm）
 */
public class HeaderCheckInInterceptor extends AbstractSoapInterceptor {

	private static final String HEAD_NAME = "username";

	private static final String HEAD_PWD = "password";

	private static final String HEAD_SECURITY = "security";

	/**
	 * Port name appended to the configuration key; with the no-argument constructor the key ends
	 * in the text null.
	 */
	private String this_port_user = null;

	/**
	 * Cached header.check.swith value, filled on the first headerCheckSwith call.
	 */
	private static Boolean checkSwith = null;

	public HeaderCheckInInterceptor() {
		super(Phase.PRE_INVOKE);
	}

	/**
	 *
	 * @param user 服务端口名称（soa_nmrp_sales_cconfirm）
	 */
	public HeaderCheckInInterceptor(String user) {
		super(Phase.PRE_INVOKE);
		this.this_port_user = user;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(SoapMessage message) throws Fault {
		if (headerCheckSwith()) {
			return;
		}
		List<SoapHeader> list = (List<SoapHeader>) message.get(Header.HEADER_LIST);
		String username = null;
		String password = null;
		HttpServletRequest request = (HttpServletRequest) message.get(AbstractHTTPDestination.HTTP_REQUEST);
		String ip = request.getRemoteAddr();
		for (SoapHeader header : list) {
			Element element = (Element) header.getObject();
			// Substring match, so prefixed tags such as ns:security qualify; only the first
			// matching header is read.
			if (element.getTagName().indexOf(HEAD_SECURITY) > -1) {
				NodeList childList = element.getChildNodes();
				for (int j = 0; j < childList.getLength(); j++) {
					Node child = childList.item(j);
					if (child instanceof Element) {
						if (child.getNodeName().indexOf(HEAD_NAME) > -1) {
							username = child.getTextContent();
						}
						if (child.getNodeName().indexOf(HEAD_PWD) > -1) {
							password = child.getTextContent();
						}
					}
				}
				break;
			}
		}
		// 获取该端口的验证配置（name:用户名, pwd:密码, ip:允许访问的IP[多个以 , 隔开][可选], isUse:为false时停用验证）
		JADPDateBaseForDubbo jADPDateBaseForDubbo = (JADPDateBaseForDubbo) SpringBeanUtil.getBean("JADPDateBaseForDubbo");

		List<Map<String, String>> configList = jADPDateBaseForDubbo.getListValue("soa.header.pwd." + this_port_user);
		// Only the first configuration entry counts, so the key must resolve to at least one
		// entry.
		String name = configList.get(0).get("name");
		String pwd = configList.get(0).get("pwd");
		String configip = configList.get(0).get("ip");
		String isUse = configList.get(0).get("isUse");
		// Any isUse value other than exactly false keeps the checks on.
		if (!isUse.equals("false")) // 是否对该SERVICE服务密码启用
		{
			if (username == null || password == null) {
				throw new SoaFault(Constants_soa.SOA_ERRCODE_0001, "用户名或密码不能为空！", new IllegalArgumentException("用户名或密码不能为空！"));
			}
			// The IP rule applies only when an ip list is configured; a blank value admits every
			// address.
			if (StringUtils.isNoneBlank(configip) && !Arrays.asList(StringUtils.split(configip, ", ")).contains(ip)) {
				throw new SoaFault(Constants_soa.SOA_ERRCODE_0009, "非法IP地址！", new IllegalArgumentException("0009-非法IP地址！"));
			}
			// Configured name and password are hashed with SM3 and hex encoded in lowercase;
			// incoming values are lowercased so upper-case hex also matches.
			if (!username.toLowerCase().equals(DegistUtil.degist("SM3", name).toHex()) || !password.toLowerCase().equals(DegistUtil.degist("SM3", pwd).toHex())) {
				throw new SoaFault(Constants_soa.SOA_ERRCODE_0008, "用户名或密码错误！", new IllegalArgumentException("0008-用户名或密码错误！"));
			}
		}

	}

	/**
	 * Returns true when checks are off; a missing property counts as on, so only
	 * header.check.swith=false makes the interceptors skip.
	 */
	static boolean headerCheckSwith(){
	    if(checkSwith == null){
	        Environment environment = SpringBeanUtil.getBean(Environment.class);
	        Boolean swith = environment.getProperty("header.check.swith", Boolean.class);
	        checkSwith = swith == null || swith.booleanValue();
        }
        return !checkSwith;
    }
}
