package com.raldavia.scp.common.ses.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;

public class XStreamSesSerializersImpl implements SesSerializers {

    private XStream xstream = new XStream(new DomDriver("UTF-8"));

    {
        // 报文已验签；实参与返回值可为任意类型
        xstream.addPermission(AnyTypePermission.ANY);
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
