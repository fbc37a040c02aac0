package sdrw.cich.hxdwchy.ad;

import android.text.TextUtils;

/**
 * Ad switches and per-store values, set from the server's config at launch.
 */
public class AdConfig {
    /** Ads are off: actions waiting on an ad run at once. */
    public static boolean adClosed = false;
    public static boolean showSplash = false;
    public static int adMode = 1;
    public static String umengAppKey = "";

    /** "1" until a per-channel config key is issued: the launch then asks with the app's own key. */
    private static final String configKey = "1";
    /** No splash ad unit is issued to this build, so the launch closes ads. */
    private static final String splashCodeId = "";
    /** No cap on text translations is issued either: the app's own 20 holds. */
    private static final String timesLimit = "";

    private static String baidu;
    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    public static String getConfigKey() {
        return configKey;
    }

    public static String getSplashCodeId() {
        // AdActivity also asks for interstitials with this id.
        return splashCodeId;
    }

    public static String getTimesLimit() {
        return timesLimit;
    }

    public static boolean isSplashEnabled() {
        // With the empty id above, this returns false.
        return !TextUtils.isEmpty(getSplashCodeId());
    }

    public static void setBaidu(String value) {
        baidu = value;
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }
}
