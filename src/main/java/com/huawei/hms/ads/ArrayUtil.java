/*
 * Checks arrays for emptiness, and a null array counts as empty.
 */
package com.huawei.hms.ads;

public abstract class ArrayUtil {

	/**
	 * A null array counts the same as an empty one.
	 */
	public static <T> boolean isEmpty(T[] array) {
		return array == null || array.length == 0;
	}
}
