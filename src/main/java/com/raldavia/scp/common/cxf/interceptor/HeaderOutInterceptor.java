/*
 * Adds an outgoing SOAP security header holding SM3 hex digests of a name and password, chosen by
 * matching the message's endpoint address against the uri of each entry stored under
 * soa.header.pwd. It runs in the write phase, does nothing when the shared header check switch is
 * off, and sends the header only when the message has no headers yet.
 */
package com.raldavia.scp.common.cxf.interceptor;

import com.raldavia.scp.common.cxf.util.DegistUtil;
import com.raldavia.scp.common.facade.JADPDateBaseForDubbo;
import com.raldavia.scp.common.utils.ConvertUtils;
import com.raldavia.scp.common.utils.SpringBeanUtil;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.helpers.DOMUtils;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.Phase;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 出参时的加密头
 */
public class HeaderOutInterceptor extends AbstractSoapInterceptor
{

	private List<SoaHeader> headerList;

	private static final String QNAME_SECURITY = "security";

	public HeaderOutInterceptor()
	{
		super(Phase.WRITE);
	}

	@Override
	public void handleMessage(SoapMessage message) throws Fault
	{
		if(HeaderCheckInInterceptor.headerCheckSwith()){
			return;
		}
		JADPDateBaseForDubbo jADPDateBaseForDubbo = (JADPDateBaseForDubbo) SpringBeanUtil.getBean("JADPDateBaseForDubbo");
		// Endpoint address compared with each entry's uri; it must match exactly, text for text.
		String uri = ConvertUtils.createString(message.get(Message.ENDPOINT_ADDRESS));
		
		List<Map<String,String>> configlist = jADPDateBaseForDubbo.getListValue("soa.header.pwd");

		// The last matching entry wins; with none, no header is sent.
		String name = null;
		String pwd = null;
		for(Map<String,String> map : configlist){
			if(uri!= null && uri.equals(map.get("uri"))){
				name = map.get("name");
				pwd = map.get("pwd");
			}
		}
		// Null when no entry matches or the matching entry lacks name or pwd; then no header is sent.
		if(pwd != null && name != null){
			List<Header> headers = message.getHeaders();
			Document doc = DOMUtils.createDocument();
			Element security = doc.createElement(QNAME_SECURITY);
			// Header name without a namespace, matching the bare security element built above; the
			// inbound check only needs the tag name to contain security.
			QName qname = new QName(QNAME_SECURITY);
			Element username = doc.createElement("username");
			username.setTextContent(DegistUtil.degist("SM3", name).toHex());
			security.appendChild(username);
			Element password = doc.createElement("password");
			password.setTextContent(DegistUtil.degist("SM3", pwd).toHex());
			security.appendChild(password);
			// An existing header list, even one unrelated to security, means no security header is
			// added.
			if(headers.size()==0)
			{
				headers.add(new Header(qname, security));
			}
		}
	}

	public List<SoaHeader> getHeaderList() {
		return headerList;
	}

	public void setHeaderList(List<SoaHeader> headerList) {
		this.headerList = headerList;
	}
}
