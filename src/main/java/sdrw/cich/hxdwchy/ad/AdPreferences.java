/*
 * Wraps the ad SDK's start-up and the user's personalised-ad setting. init starts the SDK and
 * records in a static flag whether it succeeded before passing the result on to the caller's
 * callback. The personalised-ad choice lives in a private SharedPreferences file.
 */
package sdrw.cich.hxdwchy.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import sdrw.cich.hxdwchy.App;

/**
 * The ad SDK's start-up state and the user's personalised-ad choice (stored).
 */
public class AdPreferences {
    private static final String PREFS = "ad_preferences";
    private static final String KEY_PERSONALIZED = "personalized_ad";
    /**
     * Stays false until the SDK reports success; a later failure sets it back to false.
     */
    private static boolean initialized = false;

    public static void init(final TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getInstance(), new TTAdSdk.Callback() {
            @Override
            public void success() {
                initialized = true;
                callback.success();
            }

            @Override
            public void fail(int code, String message) {
                initialized = false;
                callback.fail(code, message);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPersonalizedAdEnabled() {
        // Counts as enabled until the user turns it off.
        return preferences().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        preferences().edit().putBoolean(KEY_PERSONALIZED, enabled).apply();
    }
}
