/*
 * Null-safe check for whether a map has no entries.
 */
package com.huawei.hms.ads;

import java.util.Map;

public class MapUtil {

	public static <K, V> boolean isEmpty(Map<K, V> map) {
		return map == null || map.isEmpty();
	}
}
