/*
 * Helpers shared by the tests. start() stores the protocol flag before GameActivity runs its
 * create-to-resume lifecycle through setup(). answerSignIn() answers the sign-in screen that the
 * start opened. log() joins one tag's messages into text.
 */
package com.quavoto.plugin;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import protocol.SharedInfoService;

import static org.robolectric.Shadows.shadowOf;

/** Starts the program as Android does, and reads its log. */
public class Starts {
    /** agreed: the protocol was agreed on an earlier start, so the start goes on to sign-in. */
    public static ActivityController<GameActivity> start(boolean agreed) {
        SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).setIsAgreeProtocol(agreed);
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** Answers the sign-in screen that the start opened, with that account (null: none). */
    public static void answerSignIn(Activity activity, String account) {
        // This takes the next started-for-result screen, which must be sign-in; if nothing was
        // started, signIn is null and the next line throws.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, account));
    }

    public static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Every message ends with a newline, so tests can match the latest entries with
            // endsWith.
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
