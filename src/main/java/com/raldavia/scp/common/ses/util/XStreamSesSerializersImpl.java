package com.raldavia.scp.common.ses.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class XStreamSesSerializersImpl implements SesSerializers {

    private XStream xstream = new XStream(new DomDriver("UTF-8"));

    @Override
    public String serialize(Object obj) {
        return xstream.toXML(obj);
    }

    @Override
    public Object unserialize(String string) {
        return xstream.fromXML(string);
    }
}
