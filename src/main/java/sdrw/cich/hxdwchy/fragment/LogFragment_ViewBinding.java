/*
 * Binds LogFragment's fields in the way ButterKnife does: the constructor finds each required view
 * by id under source and assigns it to the matching package-private field.
 * Utils.findRequiredViewAsType throws when a view is absent or has a different type, naming the
 * field in the message.
 */
package sdrw.cich.hxdwchy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import sdrw.cich.hxdwchy.R;

public class LogFragment_ViewBinding implements Unbinder {
  @UiThread
  public LogFragment_ViewBinding(LogFragment target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.jd, "field 'rv'", RecyclerView.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.f7, "field 'etDes'", EditText.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fe, "field 'flFeed'", FrameLayout.class);
    target.qibSave = Utils.findRequiredViewAsType(source, R.id.l9, "field 'qibSave'", QMUIAlphaImageButton.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.hu, "field 'num'", TextView.class);
    target.qibClear = Utils.findRequiredViewAsType(source, R.id.lb, "field 'qibClear'", QMUIAlphaImageButton.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.fk, "field 'etTitle'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.fj, "field 'etTime'", EditText.class);
  }

  /**
   * Does nothing, so the fragment's fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
