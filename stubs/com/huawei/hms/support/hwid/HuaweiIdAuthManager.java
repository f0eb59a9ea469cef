package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * Stand-in for the HMS Account SDK: the sign-in screen answers with an Intent that carries the
 * account's id under EXTRA_ACCOUNT; without it the sign-in failed.
 */
public class HuaweiIdAuthManager {
    public static final String EXTRA_ACCOUNT = "account";

    /** The account signed in through this stand-in; none until a sign-in succeeds. */
    public static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        // Reads the id from a plain extra that only a test sets, where the SDK parses the sign-in
        // screen's own result.
        String account = data.getStringExtra(EXTRA_ACCOUNT);
        if (TextUtils.isEmpty(account)) {
            return Task.failure(new ApiException(new Status(2012, "sign in cancelled", null)));
        }
        signedIn = new AuthHuaweiId(account);
        return Task.success(signedIn);
    }
}
