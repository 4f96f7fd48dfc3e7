/*
 * Serializes to and from XML with XStream; reading accepts only the types its security settings
 * allow.
 */
package com.raldavia.scp.common.ses.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class XStreamSesSerializersImpl implements SesSerializers {

    /**
     * One XStream per instance, configured by the initializer block before any use.
     */
    private XStream xstream = new XStream(new DomDriver("UTF-8"));

    {
        // 除 XStream 默认允许的 JDK 常用类型（及 List.of 等不可变集合的序列化形式）外，只允许报文自身的类型（调用参数、
        // 实参与返回值）
        xstream.allowTypesByWildcard(new String[] {"com.raldavia.scp.**", "com.garvabex.**"});
        xstream.allowTypes(new String[] {"java.util.CollSer", "javax.servlet.http.Cookie"});
    }

    @Override
    public String serialize(Object obj) {
        return xstream.toXML(obj);
    }

    @Override
    public Object unserialize(String string) {
        return xstream.fromXML(string);
    }
}
