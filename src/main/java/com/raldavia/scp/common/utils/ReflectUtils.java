package com.raldavia.scp.common.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang3.ClassUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Most methods here log failures and return null rather than throwing, so callers must check for
 * null.
 */
public class ReflectUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(ReflectUtils.class);

    /**
     * 根据类的权限定路径，获取声明该类的Class对象
     *
     * @param classPath
     *            类的权限定路径
     * @return 该类的Class对象
     */
    public static Class<?> getClassByClassPath(final String classPath) {
        Class<?> result = null;
        try {
            // A class that cannot be found is logged and gives null.
            result = Class.forName(classPath);
        } catch (ClassNotFoundException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 在没有任何参数的条件下，创建一个短暂，没有特殊行为的对象
     *
     * @param clazz
     *            要创建对象的Class对象
     * @return 创建的对象
     */
    public static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 在有参数的条件下创建一个短暂，没有特殊行为的对象
     *
     * @param clazz
     *            要创建对象的Class对象
     * @return 创建的对象
     */
    @SuppressWarnings("unchecked")
    public static <E> E newInstance(Class<E> clazz, Object... params) {
        E result = null;

        // A null or empty params array falls back to the no-argument constructor.
        if (params == null || params.length == 0) {
            result = ReflectUtils.newInstance(clazz);
            return result;
        }
        // 匹配构造方法
        int size = params.length;
        Constructor[] constructors = clazz.getDeclaredConstructors();
        for (Constructor constructor : constructors) {
            Class<?>[] paramTypes = constructor.getParameterTypes();
            if (size == paramTypes.length) {
                for (int i = 0; i < size; i++) {
                    // Matching needs the exact runtime class, or its wrapper for a primitive
                    // parameter, so a subclass never matches a superclass parameter. A null
                    // element throws NullPointerException.
                    if (params[i].getClass() != ClassUtils.primitiveToWrapper(paramTypes[i])) {
                        break;
                    }
                    // A constructor is used only after all of its parameters have matched. If the
                    // constructor call fails, null is returned and no other constructor is tried.
                    if (i == size - 1) {
                        try {
                            result = (E) constructor.newInstance(params);
                        } catch (Exception ex) {
                            LOGGER.error(ex.getMessage(), ex);
                        }
                        return result;
                    }
                }
            }
        }
        // No constructor of matching length and types was found.
        return null;
    }

    /**
     * 根据方法名，查找类中的方法
     *
     * @param clazz
     *            要查找的类
     * @param methodName
     *            要查找的方法名
     * @return
     */
    public static Method findMethod(Class<?> clazz, String methodName) {
        Class<?> originalClass = clazz;
        // Walks up the superclasses, stopping before Object or after an interface. The first method
        // with the name wins, whatever its parameters, so overloads cannot be told apart.
        while (clazz != null && clazz != Object.class) {
            try {
                Method[] methods = clazz.getDeclaredMethods();
                for (Method m : methods) {
                    if (m.getName().equals(methodName)) {
                        return m;
                    }
                }
            } catch (SecurityException e) {
                LOGGER.error(e.getMessage(), e);
            }
            clazz = clazz.getSuperclass();
        }

        LOGGER.error("查找类方法失败: obj={},field={}", originalClass.toString(), methodName);
        return null;
    }

    /**
     * 调用该方法
     *
     * @param returnType
     *            返回值的类型
     * @param obj
     *            该方法所属的对象
     * @param method
     *            要调用的方法
     * @param params
     *            调用方法的参数列表
     * @return 该方法的返回值
     */
    @SuppressWarnings("unchecked")
    public static <E> E invoke(Class<E> returnType, Object obj, Method method, Object... params) {
        E result = null;
        try {
            // On failure the error is logged and null is returned, so a failed call looks the same
            // as a method that returned null.
            result = (E) method.invoke(obj, params);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            // A static method's null obj is logged as the declaring class.
            LOGGER.error("反射调用失败: obj={},method={},params={}",
                    (obj == null ? method.getDeclaringClass() : obj.getClass()).toString(), method.getName(),
                    JacksonUtil.bean2json(params));
            LOGGER.error(e.getMessage(), e);
        }

        return result;
    }

    /**
     * 获取该属性的值
     *
     * @param src
     * @param fieldName
     *            属性名称
     * @return 该属性的值
     */
    public static Object getPropertyValue(Object src, String fieldName) throws IllegalArgumentException,
            com.sun.star.uno.RuntimeException {
        Object result = null;
        // 寻找src中的名称为fieldName的字段
        Class<?> clazz = src.getClass();
        Field field = findField(src, fieldName);

        if (field != null) {
            try {
                // Opens private fields for access. The read runs only if the field was found; a
                // missing field throws instead.
                field.setAccessible(true);
                result = field.get(src);

            } catch (IllegalAccessException e) {
                LOGGER.error(e.getMessage(), e);
            }

        } else {
            // A missing field is reported by throwing, unlike the reflection failures above, which
            // only log.
            throw new com.sun.star.uno.RuntimeException(clazz.getName() + " is not exists field " + fieldName);
        }

        return result;
    }

    /**
     * 设置该字段的值
     *
     * @param src
     *            源对象
     * @param fieldName
     *            字段名称
     * @param val
     *            设置的值
     */
    public static void setPropertyValue(Object src, String fieldName, Object val) throws IllegalArgumentException,
            com.sun.star.uno.RuntimeException {
        // 寻找src中的名称为fieldName的字段
        Class<?> clazz = src.getClass();
        Field field = findField(src, fieldName);

        if (field != null) {
            field.setAccessible(true);
            try {
                field.set(src, val);
            } catch (IllegalAccessException e) {
                LOGGER.error(e.getMessage(), e);
            }
        } else {
            throw new com.sun.star.uno.RuntimeException(clazz.getName() + " is not exists field " + fieldName);
        }

    }

    /**
     * 对象中获取字段，与getPropertyDescriptor不同的是，其不仅考虑public声明的字段
     */
    public static Field findField(Object src, String fieldName) throws IllegalArgumentException {
        Field result = null;
        Class<?> clazz = src.getClass();
        // Searches the class and its superclasses, stopping before Object, so a field declared on
        // a subclass hides one with the same name on its parent.
        while (clazz != Object.class) {
            try {
                result = clazz.getDeclaredField(fieldName);
                if (result != null) {
                    return result;
                }
            } catch (NoSuchFieldException e) {
                // 当前类没有该字段，继续查找父类
            } catch (SecurityException e) {
                LOGGER.error(e.getMessage(), e);
            }
            clazz = clazz.getSuperclass();
        }

        LOGGER.error("查找类属性失败: obj={},field={}", src.getClass().toString(), fieldName);
        return null;

    }
}
