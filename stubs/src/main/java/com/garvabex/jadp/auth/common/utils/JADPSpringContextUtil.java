/*
 * Stand-in for the platform's Spring context helper, which can't be had: beans by name from the
 * running context.
 */
package com.garvabex.jadp.auth.common.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class JADPSpringContextUtil implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /**
     * 按名称取 bean，名称未知时抛出 BeansException
     */
    public static Object getBean(String name) throws BeansException {
        return context.getBean(name);
    }
}
