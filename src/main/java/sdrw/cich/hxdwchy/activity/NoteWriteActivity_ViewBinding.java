/*
 * Binds NoteWriteActivity's top bar and RecyclerView from the inflated layout, using the ids from
 * its BindView annotations.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NoteWriteActivity_ViewBinding implements Unbinder {


    @UiThread
    public NoteWriteActivity_ViewBinding(NoteWriteActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, 2131231387, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, 2131231034, "field 'list'", RecyclerView.class);


    }

    /**
     * Nothing is cleared on unbind; both fields keep their views.
     */
    @Override
    @CallSuper
    public void unbind() {

    }

}
