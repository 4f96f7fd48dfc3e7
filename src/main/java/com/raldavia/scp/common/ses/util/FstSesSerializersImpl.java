/*
 * Delegates to FSTUtils; registered as the default when no other SesSerializers bean is
 * configured.
 */
package com.raldavia.scp.common.ses.util;

public class FstSesSerializersImpl implements SesSerializers {

    @Override
    public String serialize(Object obj) {
        return FSTUtils.serialize(obj);
    }

    @Override
    public Object unserialize(String string) {
        return FSTUtils.unserialize(string);
    }
}
