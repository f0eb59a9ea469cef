package com.huawei.hms.ads.reward;

/** Stand-in for the HMS Ads SDK's reward. */
public class Reward {
}
