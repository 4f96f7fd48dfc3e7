/*
 * Stand-in for the maker's framework (runtime base), which can't be had: static access to the
 * Spring beans.
 */
package com.garvabex.cap.runtime.base.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class BeanContextUtil implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }

    /** 按名称取bean，没有时返回null */
    public static Object getBean(String name) {
        try {
            return context.getBean(name);
        } catch (BeansException e) {
            return null;
        }
    }
}
