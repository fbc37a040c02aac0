/*
 * Fills FeedbackActivity's top bar and two edit fields. It also attaches the submit button's click
 * to onViewClick. Every view is required, so a missing id or a wrong type makes construction throw
 * with the quoted field or method name. The listener passes the tapped view on, and onViewClick
 * switches on its id.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View view) {
    activity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    activity.editDes = Utils.findRequiredViewAsType(view, R.id.edit_des, "field 'editDes'", EditText.class);
    activity.editPhone = Utils.findRequiredViewAsType(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
    View submitButton = Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClick'");
    // Butterknife's debouncing listener drops clicks that arrive right after another one, so a
    // quick double tap calls onViewClick only once.
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
  }

  /**
   * The click listener and fields stay attached after unbind.
   */
  @Override
  public void unbind() {
  }
}
