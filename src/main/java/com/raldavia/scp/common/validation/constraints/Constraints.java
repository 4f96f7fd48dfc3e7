package com.raldavia.scp.common.validation.constraints;

/**
 * A fluent validator: each check returns Constraints so calls can be chained, then hasErrors and
 * getMessage report the outcome.
 */
public interface Constraints extends JavaConstraints, HibernateConstraints, ScpConstraints {

    /**
     * 判断bean对象是否包含错误信息
     * @return
     */
    boolean hasErrors();

    /**
     * 获取bean对象的错误信息
     * @return
     */
    String getMessage();

    /**
     * 根据fields的属性名去检查bean
     * 若以 . 结尾，确定到一个bean
     * @param fields
     * @return
     */
    Constraints doAssert(String... fields);
}
