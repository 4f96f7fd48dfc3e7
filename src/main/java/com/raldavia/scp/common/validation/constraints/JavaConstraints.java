package com.raldavia.scp.common.validation.constraints;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.validation.constraints.Pattern;

/**
 * Value-based checks, each returning the same chain.
 */
interface JavaConstraints {
    /**
     * 是否为false
     *
     * @param value
     * @return
     */
    Constraints assertFalse(Boolean value);

    /**
     * 是否为true
     *
     * @param value
     * @return
     */
    Constraints assertTrue(Boolean value);

    /**
     * 是否小于
     *
     * @param value
     * @param inclusive
     * @param message
     * @return
     */
    Constraints decimalMax(CharSequence value, String message, boolean... inclusive);

    /**
     * 是否小于
     *
     * @param value
     * @param inclusive
     * @param message
     * @return
     */
    Constraints decimalMax(Number value, String message, boolean... inclusive);


    /**
     * 是否大于
     *
     * @param value
     * @param inclusive
     * @param message
     * @return
     */
    Constraints decimalMin(CharSequence value, String message, boolean... inclusive);

    /**
     * 是否大于
     *
     * @param value
     * @param inclusive
     * @param message
     * @return
     */
    Constraints decimalMin(Number value, String message, boolean... inclusive);


    /**
     * 是否复合整数和小数位数的限制
     *
     * @param value
     * @param integer
     * @param fraction
     * @return
     */
    Constraints digits(CharSequence value, int integer, int fraction);

    /**
     * 是否复合整数和小数位数的限制
     *
     * @param value
     * @param integer
     * @param fraction
     * @return
     */
    Constraints digits(Number value, int integer, int fraction);

    /**
     * 是否为将来的时间
     *
     * @param value
     * @return
     */
    Constraints future(Date value);

    /**
     * 是否小于
     *
     * @param value
     * @param max
     * @return
     */
    Constraints max(CharSequence value, long max);

    /**
     * 是否小于
     *
     * @param value
     * @param max
     * @return
     */
    Constraints max(Number value, long max);

    /**
     * 是否大于
     *
     * @param value
     * @param min
     * @return
     */
    Constraints min(CharSequence value, long min);

    /**
     * 是否大于
     *
     * @param value
     * @param min
     * @return
     */
    Constraints min(Number value, long min);

    /**
     * 是否不为null
     *
     * @param value
     * @return
     */
    Constraints notNull(Object value);

    /**
     * 是否为null
     *
     * @param value
     * @return
     */
    Constraints isNull(Object value);

    /**
     * 是否为过去
     *
     * @param value
     * @return
     */
    Constraints past(Date value);

    /**
     * 是否匹配正则表达式
     * @param value
     * @param regex
     * @param flags
     * @return
     */
    Constraints pattern(CharSequence value, String regex, Pattern.Flag... flags);

    /**
     * Each size overload bounds the element count, or character count for CharSequence, between
     * min and max.
     */
    Constraints size(Object[] value, int min, int max);

    Constraints size(boolean[] value, int min, int max);

    Constraints size(byte[] value, int min, int max);

    Constraints size(char[] value, int min, int max);

    Constraints size(double[] value, int min, int max);

    Constraints size(float[] value, int min, int max);

    Constraints size(int[] value, int min, int max);

    Constraints size(long[] value, int min, int max);

    Constraints size(short[] value, int min, int max);

    Constraints size(CharSequence value, int min, int max);

    Constraints size(Collection<?> value, int min, int max);

    Constraints size(Map<?, ?> value, int min, int max);

}
