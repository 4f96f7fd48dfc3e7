/*
 * Wraps an incoming request in HttpRequestWrapper when its content type starts with one of the
 * comma-separated prefixes in scp.log.filter.include.content.type, and passes every other request
 * down the chain unchanged. The bean exists only when scp.log.filter.enable is "true", and its
 * order value of 1 puts it ahead of higher-ordered filters, so that ScpLogInterceptor can later
 * read a non-GET body from the wrapper.
 */
package com.raldavia.scp.common.log.filter;

import com.raldavia.scp.common.log.wrapper.HttpRequestWrapper;
import com.raldavia.scp.common.utils.lang.StringUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@WebFilter(urlPatterns = "/**", filterName = "wrapperFilter")
@ConditionalOnProperty(prefix = "scp.log.filter", name = "enable", havingValue = "true")
@Order(1)
public class WrapperFilter implements Filter {

	/**
	 * Comma-separated prefixes used exactly as written, so a space after a comma becomes part of
	 * the next prefix.
	 */
	@Value("${scp.log.filter.include.content.type}")
	private String includeContentType;

	private static final Logger LOGGER = LoggerFactory.getLogger(WrapperFilter.class);
	
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
		LOGGER.info("init filter");
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
    	HttpServletRequest httpRequest = (HttpServletRequest)servletRequest;
    	String contentType = httpRequest.getContentType();
    	// A request with no content type, or a blank setting, is never wrapped.
    	if(StringUtils.isNotBlank(contentType) && StringUtils.isNotBlank(includeContentType)) {
    		boolean wrapper = false;
    		String[] contentTypes = includeContentType.split(",");
    		for (String ct : contentTypes) {
    			// This is a case-sensitive prefix match: "application/json;charset=UTF-8" matches
    			// the prefix "application/json".
    			if(contentType.startsWith(ct)) {
    				wrapper = true;
    				break;
    			}
			}
    		
    		if(wrapper) {
    			filterChain.doFilter(new HttpRequestWrapper(httpRequest), servletResponse);
    		}else {
    			filterChain.doFilter(servletRequest, servletResponse);
    		}
    	}else {
    		filterChain.doFilter(servletRequest, servletResponse);
    	}
    }

    @Override
    public void destroy() {
		LOGGER.info("destroy ChannelFilter");
    }
}
