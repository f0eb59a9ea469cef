package com.huawei.hms.ads;

import android.graphics.drawable.Drawable;

import com.huawei.openalliance.ad.annotations.Keep;

/**
 * 图片回调接口
 */
@Keep
public interface ImageCallback {

	/**
	 * 请求成功
	 * @param url 请求url
	 * @param image 图片信息
	 */
	void onSuccess(String url, Drawable image);

	/**
	 * 请求失败
	 */
	void onFailure();
}
