package sdrw.cich.hxdwchy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import sdrw.cich.hxdwchy.R;

/**
 * Looks up LogFragment's views by id and sets its fields. unbind() releases nothing, so the fields
 * keep pointing at the views after unbind.
 */
public class LogFragment_ViewBinding implements Unbinder {
  @UiThread
  public LogFragment_ViewBinding(LogFragment target, View source) {
    // Each lookup checks the view type and names the field in its error message if the id is
    // missing or of the wrong type.
    target.rv = c.c(source, R.id.jd, "field 'rv'", RecyclerView.class);
    target.etDes = c.c(source, R.id.f7, "field 'etDes'", EditText.class);
    target.flFeed = c.c(source, R.id.fe, "field 'flFeed'", FrameLayout.class);
    target.qibSave = c.c(source, R.id.l9, "field 'qibSave'", QMUIAlphaImageButton.class);
    target.num = c.c(source, R.id.hu, "field 'num'", TextView.class);
    target.qibClear = c.c(source, R.id.lb, "field 'qibClear'", QMUIAlphaImageButton.class);
    target.etTitle = c.c(source, R.id.fk, "field 'etTitle'", EditText.class);
    target.etTime = c.c(source, R.id.fj, "field 'etTime'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
