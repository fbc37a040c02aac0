/*
 * Connects ToolFragment to its layout: it stores the feed container, search box and search button
 * in the fragment's fields, and sends taps on qib_0 and qib_1 to onClick, which records the tapped
 * view's id as the pending action.
 */
package sdrw.cich.hxdwchy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import sdrw.cich.hxdwchy.R;

public class ToolFragment_ViewBinding implements Unbinder {
    /**
     * 初始化view
     */
    @UiThread
    public ToolFragment_ViewBinding(final ToolFragment target, View source) {
        // 不可为空的view
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // No listener is set on qibSearch here. initView attaches its own lambda to it, and that
        // needs this field set first.
        target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        // 点击
        View view = Utils.findRequiredView(source, R.id.qib_0, "method 'onClick'");
        // Debouncing drops a second tap that comes too quickly, so a burst of taps does not
        // request the ad twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 点击
        view = Utils.findRequiredView(source, R.id.qib_1, "method 'onClick'");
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
