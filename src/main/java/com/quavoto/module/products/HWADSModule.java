/*
 * Connects the HMS Ads SDK to the plugin's Module framework as a lazily created singleton. The
 * load hooks create interstitial, rewarded and banner ads for each ControlItem, store the ad
 * object with setVdView and report the outcome through onUnitLoadResult. The play hooks later
 * fetch that object with getAdView, show it, and report onAdPlaySuc or onAdPlayFail from the SDK
 * callbacks. Splash ads are loaded and shown in one step inside the given activity, with a
 * two-second timeout. doApplicationOnCreate initializes the SDK, and it also registers the module
 * as the protocol task for one channel id.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.splash.SplashView;
import com.quavoto.ads.hwads.R;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.helper.Tools;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.ProtocolTaskMsg;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import java.util.List;

import protocol.ProtocolActivity;
import protocol.SharedInfoService;

public class HWADSModule extends Module implements ProtocolTaskMsg.ProtocolTask {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static HWADSModule _instance = null;

    /**
     * Private so that getInstance is the only way to obtain the module.
     */
    private HWADSModule() {
    }

    public static Module getInstance() {
        if (_instance == null) {
            _instance = new HWADSModule();
        }
        return _instance;
    }

    @Override
    public void doApplicationOnCreate(Context context) {
        super.doApplicationOnCreate(context);

        // The SDK is initialized here, before any of the ad objects below are constructed.
        HwAds.init(context);
        LogHelper.printI("add protocol");
        String channelId = Tools.readGameInfo().channelId;
        // Only this exact channel id puts the module into ProtocolTaskMsg.tasks under
        // "PROTOCOL_TASK"; every other channel skips the registration.
        if("0001003".equals(channelId)){
            ProtocolTaskMsg.tasks.put("PROTOCOL_TASK",this);
        }
    }

    /**
     * 隐私政策
     * @param activity
     * @param cb
     */
    @Override
    public void showProtocol(Activity activity, BooleanResultCB cb) {
        final SharedInfoService shareInfoService = SharedInfoService.getInstance(activity);
        // A stored agreement answers the callback with true at once. Otherwise ProtocolActivity is
        // started for a result with request code 100, so the answer comes back through the calling
        // activity's result handling rather than through cb here.
        if(shareInfoService.getIsAgreeProtocol()){
            cb.OnResult(true);
        }else{
            Intent intent = new Intent(activity, ProtocolActivity.class);
            activity.startActivityForResult(intent, 100);
        }
    }

    @Override
    public SProduct getProduct() {
        return SProduct.hwads;
    }

    @Override
    public boolean isLoadReady(final ControlItem data) {
        // Readiness is whatever the base class records for this unit, and that record is set by
        // onUnitLoadResult in the load callbacks.
        return getAdStatus(data);
    }

    @Override
    public boolean hasType(SType type) {
        boolean hasType = false;
        // Interstitial, rewarded video, banner and open-screen are supported; every other type
        // reports false.
        switch (type) {
            case ScreenAd:
            case Video:
            case Banner:
            case OpenScreen:
                hasType = true;
                break;
            default:
                hasType = false;
        }
        return hasType;
    }

    private void createVideoAd(final ControlItem data) {
        // The unit id comes from mUnitParam, and the ad is built on the application context.
        final RewardAd rewardAd = new RewardAd(AppConfig.getContext(), data.mUnitParam);

        RewardAdLoadListener listener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // The ad is stored before success is reported, so that a doPlayVideoAd triggered
                // by the success already finds it through getAdView.
                setVdView(data, rewardAd);
                onUnitLoadResult(data, true, "");
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                onUnitLoadResult(data, false, "errorCode:" + errorCode);
            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), listener);
    }


    private void createScreenAd(final ControlItem data) {
        // Unlike the rewarded and banner ads, the interstitial is built on the current activity.
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdId(data.mUnitParam);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setVdView(data, interstitialAd);
                onUnitLoadResult(data, true, "");
            }

            @Override
            public void onAdFailed(int errorCode) {
                onUnitLoadResult(data, false, "errorCode:" + errorCode);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdClosed() {
                // Closing the interstitial is what counts as a successful play; opening, clicks
                // and impressions report nothing.
                onAdPlaySuc(data);
            }

            @Override
            public void onAdImpression() {

            }
        });
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    private void createNativeAd(final ControlItem data) {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(AppConfig.getContext(), data.mUnitParam);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Stored in the same way as the other formats so that it can be retrieved later by
                // unit.
                setVdView(data, nativeAd);
                onUnitLoadResult(data, true, "");
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                onUnitLoadResult(data, false, "errorCode:" + errorCode);
            }
        });

        NativeAdLoader nativeAdLoader = builder.build();

        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    private void showNativeAd(NativeAd nativeAd) {
        // The inflated template is cast straight from the AppConfig context, so that context must
        // be an Activity at this point.
        NativeView nativeView = (NativeView) ((Activity) AppConfig.getContext()).getLayoutInflater().inflate(R.layout.native_small_template, null);
        initNativeAdView(nativeAd, nativeView);

        ViewGroup container = NativeUtil.getNativeContainer();
        // Alpha 175 out of 255 gives a black backdrop that is about 69% opaque behind the ad.
        container.setBackgroundColor(Color.argb(175, 0, 0, 0));
        container.setVisibility(View.VISIBLE);
        // Any earlier content is removed first, so the container holds only this ad view.
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        container.addView(nativeView, params);

        // Tapping the "unlike" icon hides and clears the whole native container.
        ImageView unlikeImageView = nativeView.findViewById(R.id.unlike_iv);
        unlikeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeUtil.hideAdClear();
            }
        });
    }

    private void initNativeAdView(NativeAd nativeAd, NativeView nativeView) {
        // The child views are registered with the NativeView before the ad is bound at the end of
        // this method.
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));

        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (null != nativeAd.getAdSource()) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE keeps the layout space when the ad has no source text; the
        // same applies to the call-to-action below.
        nativeView.getAdSourceView().setVisibility(null != nativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);

        if (null != nativeAd.getCallToAction()) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(null != nativeAd.getCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeView.setNativeAd(nativeAd);
    }

    @Override
    protected boolean doPlayScreenAd(int index, final ControlItem data) {
        boolean ret = false;
        // The stored object is null when no load has finished since loadAd reset it with
        // setVdView(data, null).
        final InterstitialAd interstitialAd = (InterstitialAd) getAdView(data);
        if (interstitialAd == null) {
            onAdPlayFail(data, "插屏缓存错误");
        } else {

            // A missing ad and a stored but unloaded ad fail with the same message, and in both
            // cases false is returned.
            if (!interstitialAd.isLoaded()) {
                onAdPlayFail(data, "插屏缓存错误");
            } else {
                interstitialAd.show();
                ret = true;
            }
        }
        return ret;
    }


    private void createBannerAd(final ControlItem data) {
        // Each call creates a fresh banner at the fixed 360x57 size.
        final BannerView bannerView = new BannerView(AppConfig.getContext());
        bannerView.setAdId(data.mUnitParam);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        // Auto-refresh is set only for a positive refreshTime; zero or a negative value leaves the
        // SDK default.
        if (AppConfig.refreshTime > 0) {
            bannerView.setBannerRefresh(AppConfig.refreshTime);// 自动刷新
        }
        // The banner is put into the display before its load starts, so it shows as soon as the
        // content arrives.
        BannerUtil.displayBanner(data, bannerView, false);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Unlike the other formats, nothing is stored here, because the view was already
                // stored after creation.
                onUnitLoadResult(data, true, "");
            }

            @Override
            public void onAdFailed(int errorCode) {
                onUnitLoadResult(data, false, "errorCode:" + errorCode);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdClosed() {
            }
        });
        // Stored before loading so that doHideBannerAd or the next loadAd can destroy this banner
        // even while its load is still pending.
        setVdView(data, bannerView);
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
    }


    @Override
    protected void loadAd(final ControlItem data) {
        // Types other than these three, open-screen included, are ignored here.
        switch (data.mType) {
            case ScreenAd:
                // The stale ad is cleared before the new request, so a play that arrives before
                // the load finishes fails instead of showing the old object.
                setVdView(data, null);
                createScreenAd(data);
                break;
            case Video:
                setVdView(data, null);
                createVideoAd(data);
                break;
            case Banner:
                // The previous banner is destroyed before it is replaced, so at most one banner
                // per unit stays alive.
                if (getAdView(data) != null) {
                    BannerView bannerView = (BannerView) getAdView(data);
                    bannerView.destroy();
                    setVdView(data, null);
                }
                createBannerAd(data);
                break;
        }
    }

    @Override
    protected boolean doLoadScreenAd(List<ControlItem> units) {
        boolean ret = false;
        // True means that the requests were started; each load succeeds or fails later through its
        // own callback.
        if (units == null || units.isEmpty()) return false;
        ProductConfig control = getConfig();
        if (control != null) {
            for (int i = 0; i < units.size(); i++) {
                final ControlItem data = units.get(i);
                loadAd(data);
            }
            ret = true;
        }
        return ret;
    }

    @Override
    protected boolean doLoadVideoAd(List<ControlItem> units) {
        boolean ret = false;
        // Same flow as doLoadScreenAd, which is needed because loadAd chooses the ad format from
        // each unit's type.
        if (units == null || units.isEmpty()) return false;
        ProductConfig control = getConfig();
        if (control != null) {
            for (int i = 0; i < units.size(); i++) {
                final ControlItem data = units.get(i);
                loadAd(data);
            }
            ret = true;
        }
        return ret;
    }

    @Override
    protected boolean doPlayVideoAd(int index, final ControlItem data) {
        boolean ret = false;

        RewardAd rewardAd = (RewardAd) getAdView(data);
        if (rewardAd == null) {
            onAdPlayFail(data, "视频缓存错误");
        } else {
            if (!rewardAd.isLoaded()) {
                onAdPlayFail(data, "视频缓存错误");
            } else {
                // Success is reported only from onRewarded, so a user who closes the video before
                // earning the reward produces no report.
                RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
                    @Override
                    public void onRewardAdOpened() {

                    }

                    @Override
                    public void onRewardAdFailedToShow(int errorCode) {
                        onAdPlayFail(data, "视频展示错误");
                    }

                    @Override
                    public void onRewardAdClosed() {

                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        onAdPlaySuc(data);
                    }
                };
                // show needs an Activity, so the AppConfig context is cast here in the same way as
                // in showNativeAd.
                rewardAd.show((Activity) AppConfig.getContext(), rewardAdStatusListener);
                ret = true;
            }
        }
        return ret;
    }

    @Override
    protected boolean doLoadBannerAd(List<ControlItem> units) {
        boolean ret = false;
        // Only the unit list and the config are checked here; the banner itself is created when it
        // is played.
        if (units == null || units.isEmpty()) return false;
        ProductConfig control = getConfig();
        if (control != null) {
            ret = true;
        }
        return ret;
    }

    @Override
    protected boolean doPlayBannerAd(int index, DisplayInfo info, final ControlItem data) {
        // Every play reloads the banner, and loadAd first destroys any banner already stored for
        // this unit.
        loadAd(data);
        return true;
    }

    @Override
    public boolean doHideBannerAd(ControlItem data) {
        LogHelper.printI("doHideBannerAd");
        // The stored banner is destroyed if one exists, and the shared banner container is then
        // cleared; true is returned in both cases.
        BannerView bannerView = (BannerView) getAdView(data);
        if (bannerView != null) {
            bannerView.destroy();
        }
        BannerUtil.clear();
        return true;
    }

    @Override
    protected boolean doPlayOpenScreenAd(Activity activity, final ControlItem data) {
        // Anonymous callbacks can only capture effectively final locals, so the flag sits in a
        // one-element array that the load callbacks can set and the timeout callback can read.
        final boolean[] loadflag = {false};
        // The activity's content is replaced with the splash layout, which must contain
        // splash_ad_view.
        activity.setContentView(R.layout.pps_layout);
        // If config "adSplashLand" is "1" the splash is landscape; if it is missing, the default
        // "0" gives portrait.
        boolean isPortrait = !PropertyHelper.readConfig(AppConfig.getContext(), "adSplashLand", "0").equals("1");
        int orientation = isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        AdParam adParam = new AdParam.Builder().build();
        SplashView splashAdView = activity.findViewById(R.id.splash_ad_view);
        splashAdView.setAudioFocusType(1);
        splashAdView.load(data.mUnitParam, orientation, adParam, new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadflag[0] = true;
                // A load failure is reported as a play failure, and the flag stops the timeout
                // from reporting a second one.
                onAdPlayFail(data, "errorCode:" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                loadflag[0] = true;
                // The load only marks the unit as loaded; play success is reported once the splash
                // is dismissed.
                onUnitLoadResult(data, true, "");
            }

            @Override
            public void onAdDismissed() {
                onAdPlaySuc(data);
            }
        });

        // Give up on the splash ad if it has not answered within two seconds
        GlobalHandler.getInstance().waitForSeconds(2.0F, new BooleanResultCB() {
            @Override
            public void OnResult(boolean ret) {
                // If the load answered before the two seconds elapsed, this does nothing; otherwise
                // the splash view is torn down and the play is reported as failed.
                if(!loadflag[0]){
                    splashAdView.destroyView();
                    onAdPlayFail(data,"timeout");
                }
            }
        });
        return true;
    }

}
