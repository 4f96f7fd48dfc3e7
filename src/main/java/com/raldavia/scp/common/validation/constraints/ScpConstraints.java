package com.raldavia.scp.common.validation.constraints;

/**
 * Domain checks on Chinese mobile numbers and ID cards, plus null handling.
 */
interface ScpConstraints {

    /**
     * 手机号码检查
     * @param mobile
     * @return
     */
    Constraints mobile(CharSequence mobile);

    /**
     * ID身份证检查
     * @param idCard
     * @return
     */
    Constraints idCard(CharSequence idCard);

    /**
     * 检查属性不为null
     * @return
     */
    Constraints propertiesNotNull();

    /**
     * 标识fields中的属性可以为null
     * @return
     */
    Constraints nullAble();

    /**
     * 标识为bean，将bean对象中的bean对象（非基础类型）设置为断言对象
     * @param beanObj
     * @return
     */
    Constraints bean(Object beanObj);
}
