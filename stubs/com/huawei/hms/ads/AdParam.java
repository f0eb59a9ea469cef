package com.huawei.hms.ads;

/**
 * Stand-in for the HMS Ads SDK's ad request. The ad stand-ins answer a request on the main Looper
 * after ANSWER_DELAY_MS, as a network would: an empty ad id fails with ERROR_NO_AD, any other fills.
 */
public class AdParam {
    public static final int ERROR_NO_AD = 3;
    public static long ANSWER_DELAY_MS = 100;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
