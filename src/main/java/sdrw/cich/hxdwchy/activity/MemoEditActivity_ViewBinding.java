/*
 * Binds MemoEditActivity's top bar and its five EditText fields from the inflated layout, matching
 * the ids in that class's BindView annotations.
 */
package sdrw.cich.hxdwchy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MemoEditActivity_ViewBinding implements Unbinder {

    @UiThread
    public MemoEditActivity_ViewBinding(MemoEditActivity target, View source) {
        // Each lookup fails with the quoted field name if the id is missing or the view is of
        // another type, so the layout and ids must stay in step.
        target.topBar = Utils.findRequiredViewAsType(source, 2131231378, "field 'topBar'", QMUITopBarLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, 2131230943, "field 'etTitle'", EditText.class);
        target.etPlace = Utils.findRequiredViewAsType(source, 2131230940, "field 'etPlace'", EditText.class);
        target.etTime = Utils.findRequiredViewAsType(source, 2131230942, "field 'etTime'", EditText.class);
        target.etMan = Utils.findRequiredViewAsType(source, 2131230939, "field 'etMan'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, 2131230935, "field 'etContent'", EditText.class);
    }

    /**
     * Leaves the bound fields untouched.
     */
    @Override
    @CallSuper
    public void unbind() {

    }

}
