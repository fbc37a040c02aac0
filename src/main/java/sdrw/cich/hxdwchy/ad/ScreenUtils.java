/*
 * Reads the given context's display metrics for the screen size in pixels, and converts pixels to
 * dp by dividing by the density.
 */
package sdrw.cich.hxdwchy.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp, for the splash ad's accepted size.
 */
public class ScreenUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidthPx(context));
    }

    /**
     * For example, 1080 px at density 3.0 gives 360.0 dp; the result is a float and is not
     * rounded.
     */
    public static float px2dp(Context context, int px) {
        return px / metrics(context).density;
    }
}
