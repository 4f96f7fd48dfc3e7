/*
 * Acts as a FreeMarker TemplateLoader whose template names are message template codes, and whose
 * sources are the stored template content strings fetched through the template facade.
 * getFreemarkerContent builds a fresh Configuration on each call and wires this loader into it. It
 * then loads the template named by the message's templatesId and renders it with the message
 * object itself as the data model. Finally it strips CRLF pairs from the output.
 */
package com.raldavia.scp.common.msg.freemark;

import com.raldavia.scp.common.facade.ScpMessageTemplateFacade;
import com.raldavia.scp.common.model.ScpMessageTemplateVO;
import com.raldavia.scp.common.msg.dto.ScpMessage;
import com.raldavia.scp.common.utils.collect.ListUtils;

import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import org.apache.tools.ant.filters.StringInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

/**
 * @Description 通过CODE获取模板
 */
@Component
public class ScpFreemarkTemplateLoader  implements TemplateLoader {
    Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private ScpMessageTemplateFacade templateFacade;

    @Override
    public Object findTemplateSource(String code) throws IOException {

        logger.info("template id:{}", code);
        ScpMessageTemplateVO templateVO = new ScpMessageTemplateVO();
        templateVO.setTemplateCode(code);
        // The lookup is by template code; if several rows match, only the first one's content is
        // used.
        List<ScpMessageTemplateVO> scpMessageTemplateVOS = templateFacade.queryVOList(templateVO);
        if (ListUtils.isNotEmpty(scpMessageTemplateVOS)) {
            return scpMessageTemplateVOS.get(0).getTemplateContent();
        }
        // A null source tells FreeMarker the template does not exist, so getTemplate fails with an
        // IOException instead of rendering.
        return null;
    }

    @Override
    public long getLastModified(Object templateSource) {
        // Returning -1 reports the modification time as unknown to FreeMarker.
        return -1;
    }

    @Override
    public Reader getReader(Object templateSource, String encoding) throws IOException {
        // The source is the content string, which is encoded in the requested encoding and then
        // decoded back with the same encoding, so the Reader yields the original text.
        return new InputStreamReader(new StringInputStream(templateSource + "", encoding), encoding);
    }

    @Override
    public void closeTemplateSource(Object templateSource) throws IOException {
    }

    public String getFreemarkerContent(ScpMessage scpMessage) throws IOException, TemplateException {
        // Because a new Configuration is built for every message, no parsed template is cached
        // between calls and each render queries the facade again.
        Configuration configuration = new Configuration();
        configuration.setTemplateLoader(this);
        // Without this, FreeMarker would first ask findTemplateSource for locale-suffixed codes
        // such as code_en_US, each of which would be a wasted facade query.
        configuration.setLocalizedLookup(false);

        Template template = configuration.getTemplate(scpMessage.getTemplatesId());
        String text = FreeMarkerTemplateUtils.processTemplateIntoString(template, scpMessage);
        // Only CR-LF pairs are removed; a bare \n or \r stays in the rendered text.
        text = text.replaceAll("\r\n", "");
        return text;
    }

}
