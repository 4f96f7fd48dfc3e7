/*
 * Renders a FreeMarker template held as a string against a map of values, using one static
 * Configuration shared by every call. A blank template or an empty map skips rendering and returns
 * the template text unchanged. Any parse or processing failure is logged and yields an empty
 * string, so callers cannot tell a failed render from one that produced no text.
 */
package com.raldavia.scp.common.msg.freemark;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息模板加载
 */
public class MsgFreemarkTemplateLoader {
	private final static Logger LOGGER = LoggerFactory.getLogger(MsgFreemarkTemplateLoader.class);
	private static final Configuration CONFIGURATION = new Configuration();
	/**
	 * 根据模板内容和数据生成消息内容
	 * @param code 模板id
	 * @param styles 样式
	 * @param templateString 模板内容
	 */
	public static String getFreemarkerContent(String code, Map<String, Object> styles,
											  String templateString) {
		if (StringUtils.isBlank(templateString) || MapUtils.isEmpty(styles)) {
			return templateString;
		}
		BufferedWriter out = null;
		try {
			// The code is used only as the template's name, which appears in FreeMarker error
			// messages; the source is read from the string itself.
			Template te = new Template(code, new StringReader(templateString), CONFIGURATION);
			StringWriter content = new StringWriter();
			out = new BufferedWriter(content);
			te.process(styles, out);
			// The BufferedWriter may still hold output, so it must be flushed before the
			// StringWriter is read, or the result can be cut short.
			out.flush();
			return content.toString();
		} catch (IOException | TemplateException e) {
			LOGGER.error(e.getMessage(), e);
			return "";
		} finally {
			IOUtils.closeQuietly(out);
		}
	}

}
