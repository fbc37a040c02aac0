// Stand-in for the Pangle ad SDK (not served): a plain version in which no ad ever fills.
// TTAdManager: creates a TTAdNative whose loads always report failure.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    private static final String NO_FILL = "no ad fill (stand-in ad SDK)";

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
                listener.onSplashLoadFail(new CSJAdError(-1, NO_FILL));
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                listener.onError(-1, NO_FILL);
            }
        };
    }
}
