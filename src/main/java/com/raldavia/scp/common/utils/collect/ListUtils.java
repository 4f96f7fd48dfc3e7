/*
 * Emptiness checks for collections that treat a null collection as empty.
 */
package com.raldavia.scp.common.utils.collect;

import java.util.Collection;

/**
 * 集合工具类
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
