package sdrw.cich.hxdwchy.view.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a SlidingRecyclerView, told which page settles in view.
 */
public abstract class BaseSlidingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * position is the adapter position, and view is that page's item view. The same page may be
     * reported more than once.
     */
    public abstract void onPageSelected(int position, View view);
}
