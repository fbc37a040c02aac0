/*
 * Fills AboutActivity's three view fields from the inflated layout. Each view is required and cast
 * to the stated type. If a view is missing or has the wrong type, the lookup throws and the
 * message names the quoted field.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity activity, View view) {
    activity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    activity.version = Utils.findRequiredViewAsType(view, R.id.version, "field 'version'", TextView.class);
    activity.icpLink = Utils.findRequiredViewAsType(view, R.id.id, "field 'icpLink'", TextView.class);
  }

  /**
   * Releases nothing, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
