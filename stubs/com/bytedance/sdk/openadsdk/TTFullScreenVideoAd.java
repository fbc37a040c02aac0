// Stand-in for the Pangle ad SDK (not served): a plain version in which no ad ever fills.
// TTFullScreenVideoAd: an interstitial that is shown and reports its close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdClose();
    }
}
