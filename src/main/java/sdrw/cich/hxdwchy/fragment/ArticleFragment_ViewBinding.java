/*
 * Finds the fragment's rv and flFeed views by id and assigns them to its fields, failing with an
 * exception if either view is missing or of another type.
 */
package sdrw.cich.hxdwchy.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sdrw.cich.hxdwchy.R;

public class ArticleFragment_ViewBinding implements Unbinder {
    @UiThread
    public ArticleFragment_ViewBinding(ArticleFragment fragment, View view) {
        // The quoted descriptions name the field in that exception's message.
        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
