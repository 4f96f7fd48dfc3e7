/*
 * Plain unit tests without a Spring context for the digest helpers, date parsing and formatting,
 * relative-time text, reflective construction and the zip round trip.
 */
package com.raldavia.scp.common.utils;

import com.raldavia.scp.common.utils.codec.bouncycastle.DigestUtil;
import com.raldavia.scp.common.utils.lang.DateUtils;
import com.raldavia.scp.common.utils.lang.TimeUtils;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class UtilityRulesTest {

    @Test
    void digestsMatchKnownValues() {
        // Each expected value is the standard known-answer digest of its input, given as lowercase
        // hex, so any change in input encoding or hex case fails.
        assertThat(DigestUtil.md5("abc").toHex()).isEqualTo("900150983cd24fb0d6963f7d28e17f72");
        assertThat(DigestUtil.sha256("abc").toHex())
                .isEqualTo("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad");
        assertThat(DigestUtil.sm3("abc").toHex())
                .isEqualTo("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0");
        assertThat(DigestUtil.hmacDegist(DigestUtil.HmacSHA256, "key".getBytes(StandardCharsets.UTF_8),
                "The quick brown fox jumps over the lazy dog").toHex())
                .isEqualTo("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8");
    }

    @Test
    void datesParseAndFormat() {
        // "202301" has no day, so parsing fills in day 1 and midnight.
        assertThat(new EpsDateTime("202301").format("yyyy-MM-dd HH:mm")).isEqualTo("2023-01-01 00:00");
        // February 2023 has 28 days, so day 31 rolls over by 31 − 28 = 3 days into March, giving
        // 20230303.
        assertThat(new EpsDateTime(20230231).int8()).isEqualTo(20230303);
        // Adding one month keeps the day and time, so 20230115093005 becomes 20230215093005.
        assertThat(new EpsDateTime("20230115093005").addMonth(1).long14()).isEqualTo(20230215093005L);
        assertThat(DateUtils.formatDate(DateUtils.parseDate("2023/01/15 09:30"), "yyyy-MM-dd HH:mm:ss"))
                .isEqualTo("2023-01-15 09:30:00");
        // A day-first dotted date is not among the accepted patterns and gives null instead of an
        // exception.
        assertThat(DateUtils.parseDate("15.01.2023")).isNull();
        // 90061000 ms = 86400000 (one day) + 3600000 (one hour) + 60000 (one minute) + 1000 (one
        // second), so each unit reads 1.
        assertThat(TimeUtils.formatDateAgo(90061000)).isEqualTo("1天1时1分1秒");
        // Durations under one second are shown in milliseconds only.
        assertThat(TimeUtils.formatDateAgo(999)).isEqualTo("999毫秒");
        // For this date, given as text, the input string comes back unchanged rather than as a
        // relative phrase.
        assertThat(TimeUtils.formatTimeAgo("2020-01-02")).isEqualTo("2020-01-02");
        // A Date two hours before now is rendered as a count of hours followed by 前.
        assertThat(TimeUtils.formatTimeAgo(new java.util.Date(System.currentTimeMillis() - 2 * 3600_000L))).isEqualTo("2小时前");
    }

    @Test
    void newInstanceWithEmptyParameters() {
        // An empty argument array must select the no-argument constructor.
        assertThat(ReflectUtils.newInstance(java.util.ArrayList.class, new Object[0])).isNotNull();
    }

    @Test
    void zipRoundTrip() {
        String text = "供应链公共服务 scp-common ".repeat(20);
        // Twenty repetitions give the compressor enough redundancy for its encoded output to be
        // shorter than the input text.
        assertThat(ZipUtils.zip(text)).isNotEqualTo(text).hasSizeLessThan(text.length());
        assertThat(ZipUtils.unzip(ZipUtils.zip(text))).isEqualTo(text);
    }
}
