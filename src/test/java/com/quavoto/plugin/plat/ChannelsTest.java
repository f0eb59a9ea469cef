package com.quavoto.plugin.plat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.quavoto.plugin.GameActivity;
import com.quavoto.plugin.Starts;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.inf.StatsBase;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.PayCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private ActivityController<GameActivity> controller;
    private Activity activity;
    private final ChannelBase huawei = ChannelHUAWEI.getInstance();
    private final List<String> payResults = new ArrayList<>();
    /**
     * Writes each outcome with its paymentId as a string, so order and ids compare in one
     * assertEquals.
     */
    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void success(int paymentId) {
            payResults.add("success " + paymentId);
        }

        @Override
        public void fail(int paymentId, String msg) {
            payResults.add("fail " + paymentId + " " + msg);
        }

        @Override
        public void cancel(int paymentId) {
            payResults.add("cancel " + paymentId);
        }
    };

    @Before
    public void start() {
        HuaweiIdAuthManager.signedIn = null;
        IapClient.catalogue.clear();
        IapClient.ownedPurchases.clear();
        IapClient.areaSupported = true;
        AppUpdateClient.upgradeInfo = null;
        controller = Starts.start(true);
        activity = controller.get();
    }

    private int count(String text, String part) {
        // Pattern.quote makes part literal, and limit -1 keeps trailing empty pieces, so a match
        // at the end still counts. For example, "x;x;" split on "x;" gives three pieces, so the
        // count is 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void signInBeginsTheSessionThatExitEnds() {
        Starts.answerSignIn(activity, "player-1");
        assertTrue(Starts.log(LogHelper.TAG).contains("login result: true"));
        // Captures the id logged with the session start, so the session end can be matched against
        // it.
        Matcher begin = Pattern.compile("submitPlayerEvent GAMEBEGIN (\\S+)").matcher(Starts.log("HMS"));
        assertTrue(begin.find());

        activity.finish();
        // finish() followed by the remaining lifecycle steps must end the same session and report
        // onKillProcess.
        controller.pause().stop().destroy();
        assertTrue(Starts.log("HMS").contains("submitPlayerEvent GAMEEND " + begin.group(1)));
        assertTrue(Starts.log("Umeng").contains("onKillProcess"));
    }

    @Test
    public void signInWithoutAccountFails() {
        Starts.answerSignIn(activity, null);
        assertTrue(Starts.log(LogHelper.TAG).contains("login result: false"));
        assertFalse(Starts.log("HMS").contains("GAMEBEGIN"));
    }

    @Test
    public void pauseHidesAndResumeShowsTheBuoy() {
        controller.pause();
        // endsWith checks only the latest entry per tag, so the hide and show calls must be the
        // last ones made.
        assertTrue(Starts.log("HMS").endsWith("hideFloatWindow\n"));
        assertTrue(Starts.log("Umeng").endsWith("onPause\n"));
        controller.resume();
        assertTrue(Starts.log("HMS").endsWith("showFloatWindow\n"));
        assertTrue(Starts.log("Umeng").endsWith("onResume\n"));
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForAnUpdate() {
        // The start has already checked for updates; with upgradeInfo null, status 0 is logged and
        // no dialog is shown.
        assertTrue(Starts.log(LogHelper.TAG).contains("onUpdateInfo status: 0"));
        assertFalse(Starts.log("HMS").contains("showUpdateDialog"));
        AppUpdateClient.upgradeInfo = new ApkUpgradeInfo();
        ((ChannelHUAWEI) huawei).checkUpdate(activity);
        assertTrue(Starts.log("HMS").contains("showUpdateDialog"));
    }

    @Test
    public void payBeforeSignInStartsTheSignIn() {
        // Drops the sign-in screen that the start opened, so the next screen read is the one pay()
        // opens.
        shadowOf(activity).getNextStartedActivityForResult();
        huawei.pay(1, payCallback);
        assertEquals(ChannelHUAWEI.PAY_NOLOGIN_INTENT, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(Collections.emptyList(), payResults);
    }

    @Test
    public void payWhereTheAreaHasNoIapShowsAToast() {
        Starts.answerSignIn(activity, "player-1");
        IapClient.areaSupported = false;
        huawei.pay(1, payCallback);
        // The toast is posted to the main Looper, so the Looper must idle before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AREA NOT SUPPORTED", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    private ShadowActivity.IntentForResult checkout(int paymentId) {
        huawei.pay(paymentId, payCallback);
        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChannelHUAWEI.PAY_INTENT, checkout.requestCode);
        return checkout;
    }

    @Test
    public void payRunsCheckoutAndTheSignatureCheckStaysInForce() {
        Starts.answerSignIn(activity, "player-1");
        ShadowActivity.IntentForResult checkout = checkout(1);
        assertEquals("coins_60", checkout.intent.getStringExtra("productId"));
        // Payment 1 maps to coins_60; cancelling must record "cancel 1".
        shadowOf(activity).receiveResult(checkout.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(Collections.singletonList("cancel 1"), payResults);

        checkout = checkout(2);
        // Checkout 2 is still open, so a second pay fails at once and becomes entry 1.
        huawei.pay(1, payCallback);
        assertEquals("fail 1 存在未完成的支付", payResults.get(1));
        String paid = "{\"productId\":\"coins_300\",\"purchaseState\":0,\"purchaseToken\":\"t2\"}";
        // The signature does not pass the check, so delivery fails and no callback is added;
        // payResults stays at two entries.
        shadowOf(activity).receiveResult(checkout.intent, Activity.RESULT_OK, new Intent()
                .putExtra("returnCode", 0).putExtra("inAppPurchaseData", paid).putExtra("inAppDataSignature", "c2lnbg=="));
        assertTrue(Starts.log(LogHelper.TAG).contains("delivery error"));
        assertEquals(2, payResults.size());
        // After the rejected result a new checkout for payment 1 opens, so the open checkout is
        // cleared even when delivery fails.
        shadowOf(activity).receiveResult(checkout(1).intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("cancel 1", payResults.get(2));
    }

    @Test
    public void restoreGoesThroughEveryPageOfOwnedPurchases() {
        for (int i = 0; i < 3; i++) {
            String data = "{\"productId\":\"coins_60\",\"purchaseState\":0,\"purchaseToken\":\"t" + i + "\"}";
            IapClient.ownedPurchases.add(new String[]{data, "c2lnbg=="});
        }
        huawei.checkAllPay(payCallback);
        String log = Starts.log(LogHelper.TAG);
        // Two successful queries for three purchases show that the restore keeps fetching until
        // the owned purchases are used up. Every signature fails, so there are three delivery
        // errors and no callbacks.
        assertEquals(2, count(log, "obtainOwnedPurchases, success"));
        assertEquals(3, count(log, "delivery error"));
        assertEquals(Collections.emptyList(), payResults);
    }

    @Test
    public void paymentInfoIsTheStoresProductOrEmpty() {
        IapClient.catalogue.add(new ProductInfo("coins_60", "60 Coins", "¥6.00", "a pile of coins"));
        List<String> answers = new ArrayList<>();
        // Payment 2 has no catalogue entry, so its answer is the empty string; payment 1 answers
        // with index, payId, name, price, description and reBuy as JSON.
        huawei.getPaymentInfo(1, answers::add);
        huawei.getPaymentInfo(2, answers::add);
        assertEquals(Arrays.asList("{\"index\":1,\"payId\":\"coins_60\",\"name\":\"60 Coins\",\"price\":\"¥6.00\","
                + "\"description\":\"a pile of coins\",\"reBuy\":0}", ""), answers);
    }

    @Test
    public void umengSendsLevelsAndEvents() {
        StatsBase umeng = (StatsBase) ChannelUMENG.getInstance();
        HashMap<String, Object> level = new HashMap<>();
        level.put("level", "3");
        // Level events are sent to Umeng as startLevel, finishLevel and failLevel with the level
        // value; other names go through onEvent with their map, or with no map when it is null.
        umeng.sendEvent(activity, "sp_startLevel", level);
        umeng.sendEvent(activity, "sp_finishLevel", level);
        umeng.sendEvent(activity, "sp_failLevel", level);
        umeng.sendEvent(activity, "buy", new HashMap<>(Collections.singletonMap("item", "sword")));
        umeng.sendEvent(activity, "open_shop", null);
        assertTrue(Starts.log("Umeng").endsWith(
                "startLevel 3\nfinishLevel 3\nfailLevel 3\nonEvent buy {item=sword}\nonEvent open_shop\n"));
    }
}
