package com.raldavia.scp.common.ses.util;

import com.raldavia.scp.common.utils.JacksonUtil;

public class JsonSesSerializersImpl implements SesSerializers {

    @Override
    public String serialize(Object obj) {
        return JacksonUtil.bean2json(obj);
    }

    @Override
    public Object unserialize(String string) {
        return JacksonUtil.json2bean(string, Object.class);
    }
}
