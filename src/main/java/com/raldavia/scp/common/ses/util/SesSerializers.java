/*
 * Turns call payloads and results into strings and back; SesSerializersStrategy chooses the
 * implementation.
 */
package com.raldavia.scp.common.ses.util;

public interface SesSerializers {
    String serialize(Object obj);

    Object unserialize(String string);
}
