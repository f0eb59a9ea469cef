package com.huawei.hms.support.hwid.service;

import android.content.Intent;

/** Stand-in for the HMS Account SDK's sign-in service: gives the sign-in screen's Intent. */
public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
