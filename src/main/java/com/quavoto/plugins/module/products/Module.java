/*
 * Base of an ad product: subclasses talk to the SDK through the do* methods, while this class
 * picks the units, keeps per-unit state and answers the game's callbacks. Units come lazily from
 * ProductConfig through the current context; load passes every unit of a type, while play and
 * hideBanner use only the first. play stores the game's callback under the unit, and the subclass
 * must later call onAdPlaySuc or onAdPlayFail for that same unit so the callback is answered once
 * and removed. adViews and adStatus are keyed by ControlItem instance and are filled only by the
 * subclass, through setVdView and onUnitLoadResult.
 */
package com.quavoto.plugins.module.products;

import android.app.Activity;
import android.content.Context;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An ad product. It keeps each unit's ad object and ready state, and turns the game's load, play
 * and hide calls into the product's do* methods for the units in the settings.
 */
public abstract class Module {
    /**
     * Ad objects per unit, as stored by the subclass. They are typed Object, so the subclass casts
     * what it gets back.
     */
    private final Map<ControlItem, Object> adViews = new HashMap<>();
    private final Map<ControlItem, Boolean> adStatus = new HashMap<>();
    /**
     * At most one pending callback per unit. A second play before the first is answered replaces
     * it, and the first callback is never called.
     */
    private final Map<ControlItem, BooleanResultCB> playCallbacks = new HashMap<>();
    private ProductConfig config;

    public abstract SProduct getProduct();

    public abstract boolean isLoadReady(ControlItem data);

    public abstract boolean hasType(SType type);

    protected abstract void loadAd(ControlItem data);

    protected abstract boolean doLoadScreenAd(List<ControlItem> units);

    protected abstract boolean doLoadVideoAd(List<ControlItem> units);

    protected abstract boolean doLoadBannerAd(List<ControlItem> units);

    protected abstract boolean doPlayScreenAd(int index, ControlItem data);

    protected abstract boolean doPlayVideoAd(int index, ControlItem data);

    protected abstract boolean doPlayBannerAd(int index, DisplayInfo info, ControlItem data);

    public abstract boolean doHideBannerAd(ControlItem data);

    protected abstract boolean doPlayOpenScreenAd(Activity activity, ControlItem data);

    public void doApplicationOnCreate(Context context) {
        LogHelper.printI("doApplicationOnCreate " + getProduct());
    }

    /**
     * Loads the product's units of that type; a splash loads when it is played.
     */
    public boolean load(SType type) {
        // Null when the product has no units, so the do* methods receive null in that case.
        List<ControlItem> units = getUnits(type);
        switch (type) {
            case ScreenAd:
                return doLoadScreenAd(units);
            case Video:
                return doLoadVideoAd(units);
            case Banner:
                return doLoadBannerAd(units);
            default:
                return false;
        }
    }

    /**
     * Plays the first unit of that type; cb gets true when the play succeeds, false when it fails.
     */
    public boolean play(SType type, BooleanResultCB cb) {
        ControlItem data = getUnit(type);
        // With no unit in the settings, the game hears false at once, before any SDK call.
        if (data == null) {
            cb.OnResult(false);
            return false;
        }
        // Stored before the do* call, so an answer given synchronously from within that call still
        // finds the callback.
        playCallbacks.put(data, cb);
        switch (type) {
            case ScreenAd:
                return doPlayScreenAd(0, data);
            case Video:
                return doPlayVideoAd(0, data);
            case Banner:
                return doPlayBannerAd(0, new DisplayInfo(), data);
            default:
                // Any type not matched above, which given SType's four values is only OpenScreen,
                // plays as a splash on the current Activity.
                return doPlayOpenScreenAd(getActivity(), data);
        }
    }

    public boolean hideBanner() {
        ControlItem data = getUnit(SType.Banner);
        // False when there is no banner unit, without calling the subclass.
        return data != null && doHideBannerAd(data);
    }

    private List<ControlItem> getUnits(SType type) {
        ProductConfig control = getConfig();
        return control == null ? null : control.getUnits(type);
    }

    private ControlItem getUnit(SType type) {
        List<ControlItem> units = getUnits(type);
        return units == null || units.isEmpty() ? null : units.get(0);
    }

    /**
     * The product's units from the settings, read once; null when they give none.
     */
    public ProductConfig getConfig() {
        if (config == null) {
            // Read lazily, so the settings are read once AppConfig holds a context. Because the
            // check is on null, a product with no units is read again on every call.
            config = ProductConfig.read(AppConfig.getContext(), getProduct());
        }
        return config;
    }

    protected Activity getActivity() {
        // Valid only after GameActivity has set itself as the context; before that the context is
        // the Application and this cast fails.
        return (Activity) AppConfig.getContext();
    }

    protected void setVdView(ControlItem data, Object adView) {
        adViews.put(data, adView);
    }

    protected Object getAdView(ControlItem data) {
        return adViews.get(data);
    }

    protected boolean getAdStatus(ControlItem data) {
        // A unit that was never reported, or was reported false, counts as not ready.
        return Boolean.TRUE.equals(adStatus.get(data));
    }

    protected void onUnitLoadResult(ControlItem data, boolean ret, String msg) {
        // The latest result replaces any earlier one for the same unit.
        adStatus.put(data, ret);
        LogHelper.printI(getProduct() + " " + data.mType + " loaded: " + ret + " " + msg);
    }

    protected void onAdPlaySuc(ControlItem data) {
        LogHelper.printI(getProduct() + " " + data.mType + " play success");
        answerPlay(data, true);
    }

    protected void onAdPlayFail(ControlItem data, String msg) {
        LogHelper.printE(getProduct() + " " + data.mType + " play fail: " + msg);
        answerPlay(data, false);
    }

    private void answerPlay(ControlItem data, boolean ret) {
        // Removing the callback means each stored one answers only once; later success or failure
        // reports for the unit do nothing.
        BooleanResultCB cb = playCallbacks.remove(data);
        if (cb != null) {
            cb.OnResult(ret);
        }
    }
}
