/*
 * Binds the splash container field to the FrameLayout with that id in the given root view. It
 * fails with an error naming the field if the view is missing or has the wrong type; unbind clears
 * nothing.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sdrw.cich.hxdwchy.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.mSplashContainer, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
