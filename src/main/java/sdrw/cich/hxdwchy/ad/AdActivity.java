package sdrw.cich.hxdwchy.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import sdrw.cich.hxdwchy.base.BaseActivity;

/**
 * Screen base whose actions wait on an interstitial ad: showAd() asks for one and, once it closes
 * or when none shows, calls onViewReady().
 */
public abstract class AdActivity extends BaseActivity {
    /** Least time between two interstitials, from the server's adDelay. */
    public static int adDelayMillis = 0;
    /**
     * Static, so the gap between interstitials counts across all screens.
     */
    public static long lastShowTime = 0;
    public static long lastPauseTime = 0;
    public static boolean canShowAd = true;

    public void showAd() {
        if (isAdEnabled()) {
            // onViewReady runs after the ad closes, or at once when no ad loads.
            showInterstitial(this, this::onViewReady);
        } else {
            onViewReady();
        }
    }

    /** A screen that returns false here never waits on an interstitial. */
    protected boolean isAdEnabled() {
        return true;
    }

    /** Banner ads never fill here: the containers stay empty. */
    protected void showBanner(FrameLayout banner, View secondBanner) {
        banner.removeAllViews();
    }

    /** Runs after the ad step of showAd(). */
    protected void onViewReady() {
    }

    static void showInterstitial(Activity activity, Runnable afterAd) {
        long now = System.currentTimeMillis();
        // Any of these runs the action at once with no ad. adDelayMillis 0 means no wait between
        // ads.
        if (AdConfig.adClosed || !canShowAd || !AdPreferences.isInitialized()
                || now - lastShowTime < adDelayMillis) {
            afterAd.run();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getSplashCodeId()).build();
        AdPreferences.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // A failed load still runs the action.
                        afterAd.run();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The gap is measured from when the ad loads, just before it shows.
                        lastShowTime = System.currentTimeMillis();
                        // The action waits for the ad's own listener.
                        ad.setFullScreenVideoAdInteractionListener(afterAd::run);
                        ad.showFullScreenVideoAd(activity);
                    }
                });
    }
}
