/*
 * Applies literal text substitutions to a body held as bytes: it decodes the bytes as UTF-8,
 * replaces each map key with its value, and encodes the text again. When gzip is true, the body is
 * unzipped first and zipped again afterwards.
 */
package com.raldavia.scp.common.forwarding.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.validation.constraints.NotNull;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReplaceBodyUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ReplaceBodyUtil.class);

    private ReplaceBodyUtil() {
    }

    /**
     * Replacements run one after another in the map's iteration order, so a later entry can
     * rewrite text an earlier one produced. For example, {"a"→"b", "b"→"c"} turns "a" into "c"
     * when iterated in that order. Invalid UTF-8 sequences are replaced during decoding, so even
     * an empty map can change the bytes.
     */
    public static byte[] replace(@NotNull Map<String, String> replaceMap, byte[] bodys, boolean gzip) {
        if (gzip) {
            GZIPInputStream gzipInputStream = null;
            GZIPOutputStream gzipOutputStream = null;
            try {
                gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(bodys));
                String s = new String(IOUtils.toByteArray(gzipInputStream), StandardCharsets.UTF_8);
                for (Map.Entry<String, String> entry : replaceMap.entrySet()) {
                    s = StringUtils.replace(s, entry.getKey(), entry.getValue());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                gzipOutputStream = new GZIPOutputStream(out);
                gzipOutputStream.write(s.getBytes(StandardCharsets.UTF_8));
                // finish writes the gzip trailer into out; without it toByteArray would return an
                // incomplete stream.
                gzipOutputStream.finish();
                gzipOutputStream.flush();
                return out.toByteArray();
            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
            } finally {
                IOUtils.closeQuietly(gzipInputStream);
                IOUtils.closeQuietly(gzipOutputStream);
            }
            // Reached only when reading, unzipping or zipping threw an IOException; the caller
            // then gets the input unchanged.
            return bodys;
        } else {
            String s = new String(bodys, StandardCharsets.UTF_8);
            for (Map.Entry<String, String> entry : replaceMap.entrySet()) {
                s = StringUtils.replace(s, entry.getKey(), entry.getValue());
            }
            return s.getBytes(StandardCharsets.UTF_8);
        }
    }
}
