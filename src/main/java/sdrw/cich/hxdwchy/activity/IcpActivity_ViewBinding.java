/*
 * Binds the activity's top bar and web view fields to views looked up by id in the given root
 * view. Each lookup fails with an error naming the field if the view is missing or has the wrong
 * type; unbind clears nothing.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.view.ProgressWebView;

public class IcpActivity_ViewBinding implements Unbinder {
  @UiThread
  public IcpActivity_ViewBinding(IcpActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
  }
}
