/*
 * Binds MeetFragment in the way ButterKnife does: it assigns the feed container and attaches a
 * listener to each of the six button ids, and every listener forwards to target.onClick. Each
 * listener is a DebouncingOnClickListener, which drops a further click that arrives before it
 * re-enables itself, so a quick double tap triggers showAd() only once.
 */
package sdrw.cich.hxdwchy.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sdrw.cich.hxdwchy.R;

public class MeetFragment_ViewBinding implements Unbinder {
  @UiThread
  public MeetFragment_ViewBinding(MeetFragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fe, "field 'flFeed'", FrameLayout.class);
    // The same local variable is reused for each button, because it is only needed long enough to
    // attach the listener.
    View view;
    // Utils.findRequiredView throws if the id is missing from the layout; the message names the
    // bound method.
    view = Utils.findRequiredView(source, R.id.ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
