/*
 * Robolectric tests of the first start when the protocol has not been agreed. GameActivity logs
 * the Umeng and HMS init, then opens ProtocolActivity for result with request code 100. The test
 * clicks a button on that screen and hands its result back to the game by hand. Agreeing stores
 * the flag and leads to sign-in, on this start and on the next. Disagreeing finishes the game and
 * opens nothing.
 */
package com.quavoto.plugin;

import android.app.Activity;

import com.quavoto.ads.hwads.R;
import com.quavoto.plugin.plat.ChannelHUAWEI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import protocol.ProtocolActivity;
import protocol.SharedInfoService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private ShadowActivity.IntentForResult firstStartAsksForProtocol(Activity activity) {
        // SDK init is expected before the protocol answer, not after it.
        assertTrue(Starts.log("Umeng").contains("init quavoto_umeng_app_key C0001003"));
        assertTrue(Starts.log("HMS").contains("JosAppsClient init"));
        assertTrue(Starts.log("HMS").contains("HwAds init"));
        ShadowActivity.IntentForResult protocol = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, protocol.requestCode);
        assertEquals(ProtocolActivity.class.getName(), protocol.intent.getComponent().getClassName());
        return protocol;
    }

    @Test
    public void agreeingTheProtocolGoesOnToSignInAndHoldsForTheNextStart() {
        Activity activity = Starts.start(false).get();
        ShadowActivity.IntentForResult protocol = firstStartAsksForProtocol(activity);

        // The protocol screen is built from the game's own intent, so it sees what the game sent.
        Activity screen = Robolectric.buildActivity(ProtocolActivity.class, protocol.intent).setup().get();
        screen.findViewById(R.id.protocol_agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).getIsAgreeProtocol());
        // The two Activities are built separately, so the screen's result is delivered to the game
        // by hand.
        shadowOf(activity).receiveResult(protocol.intent, shadowOf(screen).getResultCode(), null);
        assertEquals(ChannelHUAWEI.SIGN_IN_INTENT, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // A fresh start without Starts.start keeps the stored agreement, so it must open sign-in
        // only. The assertNull below proves that no protocol screen follows.
        Activity next = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(ChannelHUAWEI.SIGN_IN_INTENT, shadowOf(next).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(next).getNextStartedActivityForResult());
    }

    @Test
    public void disagreeingEndsTheStart() {
        Activity activity = Starts.start(false).get();
        ShadowActivity.IntentForResult protocol = firstStartAsksForProtocol(activity);

        Activity screen = Robolectric.buildActivity(ProtocolActivity.class, protocol.intent).setup().get();
        screen.findViewById(R.id.protocol_disagree).performClick();
        shadowOf(activity).receiveResult(protocol.intent, shadowOf(screen).getResultCode(), null);
        assertFalse(SharedInfoService.getInstance(activity).getIsAgreeProtocol());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
