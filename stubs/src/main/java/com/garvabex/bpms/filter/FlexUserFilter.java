// Stand-in for the workflow monitor's Flex user filter: hands every message-broker request on unchanged.
package com.garvabex.bpms.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Filter on /messagebroker/*; the monitor's own user handling is not here, the request goes on as is.
 */
public class FlexUserFilter implements Filter {

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        chain.doFilter(request, response);
    }
}
