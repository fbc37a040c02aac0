/*
 * Finds the web view and top bar in the given view tree and assigns them to PrivacyActivity's
 * fields. Each lookup is required, so a missing id or a view of another type fails with an
 * exception instead of leaving a null field.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

  @Override
  public void unbind() {
  }
}
