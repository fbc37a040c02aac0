package sdrw.cich.hxdwchy.ad;

import android.widget.FrameLayout;

import sdrw.cich.hxdwchy.base.BaseFragment;

/**
 * Tab base whose actions wait on an interstitial ad, as AdActivity's do.
 */
public abstract class AdFragment extends BaseFragment {

    public void showAd() {
        // Unlike AdActivity.showAd there is no isAdEnabled switch. requireActivity throws when the
        // tab is detached.
        AdActivity.showInterstitial(requireActivity(), this::onViewReady);
    }

    /** Runs after the ad step of showAd(). */
    protected void onViewReady() {
    }

    /** Feed ads never fill here: the container stays empty. */
    protected void showFeedAd(FrameLayout container) {
        container.removeAllViews();
    }
}
