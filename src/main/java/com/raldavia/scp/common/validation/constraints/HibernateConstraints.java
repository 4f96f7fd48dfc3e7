package com.raldavia.scp.common.validation.constraints;

/**
 * String checks on the value passed in, each returning the same chain.
 */
interface HibernateConstraints {

    /**
     * field must not empty
     * @param field
     * @return
     */
    Constraints notEmpty(String field);

    /**
     * field must an email
     * @param field
     * @return
     */
    Constraints email(String field);

    /**
     * field length must between min and max
     * @param field
     * @param min
     * @param max
     * @return
     */
    Constraints length(String field, int min, int max);

    /**
     * 检查是否为ean
     * @param field
     * @return
     */
    Constraints ean(String field);

    /**
     * field must not blank
     * @param field
     * @return
     */
    Constraints notBlank(String field);

    /**
     * 是否为网址
     * @param field
     * @param protocol
     * @param host
     * @param port
     * @return
     */
    Constraints url(String field, String protocol, String host, int port);
}
