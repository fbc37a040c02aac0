/*
 * Connects SetFragment to its layout: it looks up each view by id, stores the needed ones in the
 * fragment's fields, and gives five views click listeners that all forward to the one viewClick
 * handler, which tells them apart by view id. initView reads qibPersonalizedAd, so it depends on
 * these fields being set first.
 */
package sdrw.cich.hxdwchy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;

public class SetFragment_ViewBinding implements Unbinder {

    /**
     * 初始化view
     */
    @UiThread
    public SetFragment_ViewBinding(final SetFragment target, View source) {
        // 不可为空的view
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);

        // One lookup serves both the field and the listener, and the description names both, so a
        // missing view reports which field and method needed it.
        View view = Utils.findRequiredView(source, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method " +
                "'viewClick'");
        target.qibPersonalizedAd = Utils.castView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        // The debouncing listener drops a tap that comes too soon after another, so a quick double
        // tap does not flip the ad switch straight back or open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() { //设置事件
            @Override
            public void doClick(View v) { //然后通过target.viewClick转发事件
                target.viewClick(v);
            }
        });


        // 反馈
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 隐私
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 协议
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 关于
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

    }


    @Override
    public void unbind() {

    }
}
