/*
 * Converts a String-keyed map to and from an XML string for JAXB binding, using one XStream
 * instance shared by both directions; the element text is whatever XStream writes for the map's
 * concrete class and values.
 */
package com.raldavia.scp.common.cxf.adapter;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * 在XmlElement注解下书写 @XmlJavaTypeAdapter(MapAdapter.class)
 */
public class MapAdapter extends XmlAdapter<String, Map<String, Object>> {

	private static final XStream xstream = new XStream(new DomDriver("utf-8"));

	static {
		// Added first so that only the types allowed after it can be rebuilt by unmarshal; any
		// other class named in the XML makes fromXML throw.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypeHierarchy(Date.class);
		xstream.allowTypes(new Class[] { String.class, BigDecimal.class, BigInteger.class });
		// Any class under the com.raldavia package tree may be deserialized as well.
		xstream.allowTypesByWildcard(new String[] { "com.raldavia.**" });
	}

	@Override
	public String marshal(Map<String, Object> map) {
		return xstream.toXML(map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> unmarshal(String model) {
		// The cast is unchecked, so XML naming another allowed type returns without error here.
		return (Map<String, Object>) xstream.fromXML(model);
	}

}
