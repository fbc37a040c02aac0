/*
 * Fills CalenderActivity's calendar, date label, add button, record list and top bar from the
 * inflated layout. Each view must exist with the named type, or the lookup throws with the quoted
 * field name. The activity uses all five as soon as initView runs, so every one of these ids has
 * to be present in its layout.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.calendar.Miui10Calendar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;

public class CalenderActivity_ViewBinding implements Unbinder {
    @UiThread
    public CalenderActivity_ViewBinding(final CalenderActivity activity, View view) {
        activity.miui10Calendar = Utils.findRequiredViewAsType(view, R.id.miui10Calendar, "field 'miui10Calendar'", Miui10Calendar.class);
        activity.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        activity.qibAdd = Utils.findRequiredViewAsType(view, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        activity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * Leaves every field set after unbind. Nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
