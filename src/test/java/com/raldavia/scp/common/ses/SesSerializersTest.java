/*
 * Runs the same two checks against the FST, JSON and XStream implementations of SesSerializers. An
 * InvokeParameter must come back from serialize and then unserialize with its argument values,
 * their declared classes and the exts map intact. Serializing an object of a type outside the call
 * payload must throw, in either step.
 */
package com.raldavia.scp.common.ses;

import com.raldavia.scp.common.ses.util.FstSesSerializersImpl;
import com.raldavia.scp.common.ses.util.JsonSesSerializersImpl;
import com.raldavia.scp.common.ses.util.SesSerializers;
import com.raldavia.scp.common.ses.util.XStreamSesSerializersImpl;

import java.util.Map;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/** 三种序列化（ses.serializers）：调用参数原样往返，实参保持其类型 */
class SesSerializersTest {

    @Test
    void invokeParameterRoundTrips() {
        for (SesSerializers serializers : new SesSerializers[] {
                new FstSesSerializersImpl(), new JsonSesSerializersImpl(), new XStreamSesSerializersImpl()}) {
            // 5L is used because a JSON number read back without type information would normally
            // become an Integer. containsExactly(5L, "x") therefore fails unless the Long type is
            // kept.
            InvokeParameter call = new InvokeParameter("a.B", "m", new Object[] {5L, "x"}, new Class<?>[] {Long.class, String.class});
            call.setExts(Map.of("LoginUser", "{}"));
            InvokeParameter back = (InvokeParameter) serializers.unserialize(serializers.serialize(call));
            assertThat(back.getArgs()).containsExactly(5L, "x");
            assertThat(back.getParameterTypes()).containsExactly(Long.class, String.class);
            assertThat(back.getExts()).containsEntry("LoginUser", "{}");
        }
    }

    @Test
    void typesOutsideThePayloadAreRefused() {
        for (SesSerializers serializers : new SesSerializers[] {
                new FstSesSerializersImpl(), new JsonSesSerializersImpl(), new XStreamSesSerializersImpl()}) {
            // The second argument is the assertion description, so a failure names the
            // implementation. Any exception type, thrown in serialize or in unserialize, satisfies
            // the check.
            assertThatThrownBy(() -> serializers.unserialize(serializers.serialize(new MutableBoolean(true))), serializers.toString());
        }
    }
}
