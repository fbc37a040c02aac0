// Stand-in for the Umeng analytics SDK (not served): a plain version that does nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public enum PageMode {
        AUTO, MANUAL
    }
}
