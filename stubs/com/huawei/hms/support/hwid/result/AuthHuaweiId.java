package com.huawei.hms.support.hwid.result;

/** Stand-in for the HMS Account SDK's signed-in account. */
public class AuthHuaweiId {
    private final String openId;

    public AuthHuaweiId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
