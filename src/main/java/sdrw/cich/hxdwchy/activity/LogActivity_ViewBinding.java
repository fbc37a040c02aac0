/*
 * Fills each of LogActivity's annotated view fields from the inflated layout, using the same ids
 * as the BindView annotations there.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;

public class LogActivity_ViewBinding implements Unbinder {
    @UiThread
    public LogActivity_ViewBinding(LogActivity target, View source) {
        // findRequiredViewAsType looks the view up by id and casts it, failing with the quoted
        // field name if the id is absent or the type does not match.
        target.topBar = Utils.findRequiredViewAsType(source, 2131231378, "field 'topBar'", QMUITopBarLayout.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'et_title'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'et_content'", EditText.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, 2131230808, "field 'bannerView'", FrameLayout.class);

    }

    /**
     * Nothing is released here, so the activity's fields keep their view references after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {

    }

}
