package com.huawei.openalliance.ad.annotations;

/** Stand-in for the HMS Ads SDK's Keep annotation (keeps a member from shrinking). */
public @interface Keep {
}
