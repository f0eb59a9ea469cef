/*
 * Wraps one shared Gson instance to write objects as JSON and read them back; a parse error
 * becomes null plus an info log line.
 */
package com.huawei.hms.ads;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public abstract class JsonUtil {

	private static final Gson GSON = new Gson();

	/**
	 * 对象的字段转为JSON
	 */
	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * JSON转为对象，解析失败时为null
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonParseException e) {
			AdLog.i("JsonUtil", "fromJson " + e.getClass().getSimpleName());
			return null;
		}
	}
}
