/*
 * Finds the top bar and recording list in the given view tree and assigns them to RecordActivity's
 * fields. Each lookup is required, so a missing id or a wrong view type fails with an exception
 * rather than leaving a null field.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;

public class RecordActivity_ViewBinding implements Unbinder {
    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
