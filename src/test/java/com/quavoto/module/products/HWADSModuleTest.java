package com.quavoto.module.products;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.banner.BannerView;
import com.quavoto.ads.hwads.R;
import com.quavoto.plugin.Starts;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HWADSModuleTest {
    private Activity activity;
    private Module module;
    /**
     * Each play callback appends its outcome here. JUnit builds a new test object per test, so the
     * list starts empty every time.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void start() {
        activity = Starts.start(true).get();
        module = HWADSModule.getInstance();
    }

    private ControlItem unit(SType type) {
        // Takes the first unit configured for the type; List.get(0) throws
        // IndexOutOfBoundsException if there is none.
        return module.getConfig().getUnits(type).get(0);
    }

    private void play(SType type) {
        module.play(type, results::add);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void reportsItsProductAndTypes() {
        assertEquals(SProduct.hwads, module.getProduct());
        for (SType type : SType.values()) {
            assertTrue(module.hasType(type));
        }
    }

    @Test
    public void interstitialLoadsThenPlaysToSuccess() {
        assertTrue(module.load(SType.ScreenAd));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(module.isLoadReady(unit(SType.ScreenAd)));
        play(SType.ScreenAd);
        // Exactly one true: the callback must fire once per play, not once per ad event.
        assertEquals(Collections.singletonList(true), results);
    }

    @Test
    public void rewardVideoSucceedsOnTheReward() {
        assertTrue(module.load(SType.Video));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        play(SType.Video);
        assertEquals(Collections.singletonList(true), results);
    }

    @Test
    public void playingWhatIsNotLoadedFailsWithTheReason() {
        // Nothing was loaded, so the play must fail at once and log its reason.
        play(SType.ScreenAd);
        assertEquals(Collections.singletonList(false), results);
        assertTrue(Starts.log(LogHelper.TAG).contains("插屏缓存错误"));
    }

    @Test
    public void emptyUnitIdFailsToLoad() {
        ControlItem empty = new ControlItem(SType.Video, "");
        ((HWADSModule) module).loadAd(empty);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(module.isLoadReady(empty));
        assertTrue(Starts.log(LogHelper.TAG).contains("errorCode:" + AdParam.ERROR_NO_AD));
    }

    /**
     * Takes the last child of the content view as the banner container and its first child as the
     * banner, or null when the container is empty.
     */
    private BannerView shownBanner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return container.getChildCount() == 0 ? null : (BannerView) container.getChildAt(0);
    }

    @Test
    public void bannerShowsIsReplacedAndHides() {
        play(SType.Banner);
        BannerView first = shownBanner();
        assertNotNull(first);
        assertTrue(module.isLoadReady(unit(SType.Banner)));

        // A second play must destroy the first banner and show a different one.
        play(SType.Banner);
        assertTrue(first.isDestroyed());
        BannerView second = shownBanner();
        assertNotSame(first, second);

        assertTrue(module.hideBanner());
        assertTrue(second.isDestroyed());
        assertEquals(null, shownBanner());
    }

    @Test
    public void splashReplacesTheContentAndSucceedsWhenDismissed() {
        module.play(SType.OpenScreen, results::add);
        assertNotNull(activity.findViewById(R.id.splash_ad_view));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList(true), results);
    }

    @Test
    public void splashNotLoadedWithinTwoSecondsTimesOut() {
        // A three-second answer is slower than the two-second splash wait, so the timeout wins
        // during the four seconds of idling. The static is restored in finally because later tests
        // share it.
        AdParam.ANSWER_DELAY_MS = 3000;
        try {
            module.play(SType.OpenScreen, results::add);
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        } finally {
            AdParam.ANSWER_DELAY_MS = 100;
        }
        assertEquals(Collections.singletonList(false), results);
        assertTrue(Starts.log(LogHelper.TAG).contains("play fail: timeout"));
    }

    @Test
    public void splashThatFailsToLoadFailsOnceAndNotAgainAtTheTimeout() {
        // An empty unit id makes the splash load fail. One false and no timeout line mean the
        // failure is reported once and the timeout adds nothing.
        unit(SType.OpenScreen).mUnitParam = "";
        module.play(SType.OpenScreen, results::add);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList(false), results);
        assertFalse(Starts.log(LogHelper.TAG).contains("play fail: timeout"));
    }
}
