/*
 * Fills ArticleDetailActivity's top bar, web view and banner container from the inflated layout.
 * Each view is required to exist with the given type. Otherwise the lookup throws with the quoted
 * field name in its message.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    @UiThread
    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        activity.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", ProgressWebView.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.banner_ad_container, "field 'bannerView'", ViewGroup.class);
    }

    /**
     * Clears nothing, so the three fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
