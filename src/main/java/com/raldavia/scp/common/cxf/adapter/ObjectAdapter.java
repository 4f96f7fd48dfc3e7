/*
 * Serializes a field of any type to XML text and back through one shared XStream instance, with
 * the same type allow-list as the map adapter, so only those types can be read back.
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
 * 在XmlElement注解下书写 @XmlJavaTypeAdapter(ObjectAdapter.class)，用于类型是object的字段
 */
public class ObjectAdapter extends XmlAdapter<String, Object> {

	private static final XStream xstream = new XStream(new DomDriver("utf-8"));

	static {
		// Must stay first: adding it resets the permission list, so the grants below only count
		// when added after it.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypeHierarchy(Date.class);
		xstream.allowTypes(new Class[] { String.class, BigDecimal.class, BigInteger.class });
		xstream.allowTypesByWildcard(new String[] { "com.raldavia.**" });
	}

	@Override
	public String marshal(Object obj) throws Exception {

		return xstream.toXML(obj);
	}

	@Override
	public Object unmarshal(String value) throws Exception {
		// A type outside the allow-list makes fromXML throw, which JAXB sees as an exception from
		// the adapter.
		return xstream.fromXML(value);
	}

}
