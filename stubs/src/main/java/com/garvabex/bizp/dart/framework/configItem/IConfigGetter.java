/*
 * Stand-in for the platform's config-getter interface, which can't be had: what
 * LocalPropertyConfigGetter implements.
 */
package com.garvabex.bizp.dart.framework.configItem;

import java.util.Map;

public interface IConfigGetter {

    Object getItem(String key);

    Object getItemFromFile(String fileName, String key);

    Map<String, Object> getFile(String fileName);
}
