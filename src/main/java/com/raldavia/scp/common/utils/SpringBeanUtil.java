package com.raldavia.scp.common.utils;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 基于spring的beanfactory，提供获取spring管理bean的工具类
 * 
 */
@Component
public class SpringBeanUtil implements ApplicationContextAware {
    /**
     * spring的上下文
     */
    private static ApplicationContext staticContext;

    /**
     * 根据名字获取对应的bean
     * 
     * @param name bean的名字
     * @return bean具体的类
     */
    public static Object getBean(String name) {
        // The context is held statically once Spring calls setApplicationContext; any call made
        // before that fails on null.
        return staticContext.getBean(name);
    }

    /**
     * 根据名字获取对应的bean
     * 
     * @param name bean的名字
     * @param type bean的类型
     * @param <T> bean的类型
     * @return bean具体的类
     */
    public <T> T getBean(String name, Class<T> type) {
        // This overload is an instance method, unlike the others, so it needs an instance of this
        // bean.
        return staticContext.getBean(name, type);
    }

    public static <T> Map<String, T> getBeansByType(Class<T> type) {
        return staticContext.getBeansOfType(type);
    }

    /**
     * 根据类型获取对应的bean
     * 
     * @param clazz bean的类型
     * @param <T> bean的类型
     * @return bean的具体类
     */
    public static <T> T getBean(Class<T> clazz) {
        return staticContext.getBean(clazz);
    }

    /**
     * 根据注解获取对应的bean
     * 
     * @param annotaionClass bean的注解
     * @return 被注解的bean
     */
    public static Map<String, Object> getAnnotationOnBean(Class<? extends Annotation> annotaionClass) {
        return staticContext.getBeansWithAnnotation(annotaionClass);
    }

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        staticContext = context;
    }

    /**
     * 对已有对象进行自动注入
     * 
     * @param bean 对象
     */
    public static void autowireBean(Object bean) {
        // Fills the autowired members of an object Spring did not create; the object does not
        // become a bean registered in the context.
        staticContext.getAutowireCapableBeanFactory().autowireBean(bean);
    }
}
