/*
 * Stand-in for the Excel framework's repackaged commons-collections, which can't be had: hands on
 * to commons-collections4.
 */
package com.garvabex.eic.apache.commons.collections;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> coll) {
        return org.apache.commons.collections4.CollectionUtils.isEmpty(coll);
    }
}
