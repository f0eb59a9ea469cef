/*
 * Keeps a process-wide enabled flag in memory and persists it as JSON in a private
 * SharedPreferences file. Each public method takes the instance lock and calls load first. load
 * reads the stored JSON only while nothing is in memory, falling back to empty data. setEnabled
 * updates memory, then hands a copy to a background task that writes it with apply.
 */
package com.huawei.hms.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.openalliance.ad.annotations.Keep;

/**
 * 广告属性缓存
 *
 * 进程内单例模式，缓存数据保存在SharedPreferences中。
 * 注意：数据更新时，先更新内存，然后异步更新到SP中，是否保存成功不保证。
 */
public class PropertiesCache {
	private final static String TAG = "PropertiesCache";
	private final static String CACHE_KEY = "hiad_sp_properties_cache";
	private final static String DATA_KEY = "cache_data";
	private final static byte[] CLASS_LOCK = new byte[0];
	private static PropertiesCache instance;

	private SharedPreferences prefs;
	private final byte[] lock = new byte[0];
	private PropertiesData data;

	private PropertiesCache(Context context) {
		prefs = context.getSharedPreferences(CACHE_KEY, Context.MODE_PRIVATE);
	}

	/**
	 * 获取单例对象
	 */
	public static PropertiesCache getInstance(Context context) {
		synchronized (CLASS_LOCK) {
			if (instance == null) {
				// The first caller's context builds the instance; contexts passed later are not
				// used.
				instance = new PropertiesCache(context);
			}
			return instance;
		}
	}

	private void save(final PropertiesData data) {
		if (data == null) {
			return;
		}

		// The background task serializes its own copy, not the object that later calls under the
		// lock modify.
		final PropertiesData c = data.copy();
		Runnable r = new Runnable() {
			@Override
			public void run() {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(DATA_KEY, JsonUtil.toJson(c));
				editor.apply();
			}
		};

		TaskExecutor.execute(r);
	}

	private void load() {
		if (data == null) {
			String cache = prefs.getString(DATA_KEY, null);
			PropertiesData props = null;
			// If nothing is stored or parsing gives null, empty data is used instead.
			if (cache != null && cache.length() > 0) {
				props = JsonUtil.fromJson(cache, PropertiesData.class);
			}

			if (props == null) {
				props = new PropertiesData();
			}

			data = props;
		}
	}

	/**
	 * 加载缓存数据
	 */
	public void refresh() {
		synchronized (lock) {
			load();
		}
	}

	/**
	 * 设置状态
	 */
	public void setEnabled(boolean enabled) {
		synchronized (lock) {
			load();

			data.enabled = enabled;
			save(data);
		}
	}

	/**
	 * 获得当前状态
	 */
	public boolean isEnabled() {
		synchronized (lock) {
			load();

			boolean r = false;
			// enabled is a Boolean, so an unset (null) value reads as false.
			if (data.enabled != null) {
				r = data.enabled;
			}

			return r;
		}
	}

	public static final class PropertiesData implements Cloneable {

		@Keep
		Boolean enabled;

		@Keep
		public PropertiesData() {
		}

		public PropertiesData copy() {
			PropertiesData c = new PropertiesData();
			c.enabled = enabled;
			return c;
		}

		@Override
		public Object clone() {
			return copy();
		}
	}
}
