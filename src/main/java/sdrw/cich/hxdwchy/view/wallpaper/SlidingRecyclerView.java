package sdrw.cich.hxdwchy.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal pager of full-width pages. Its BaseSlidingAdapter hears of the page in view once
 * the pages are laid out, and again each time a swipe settles on a page.
 */
public class SlidingRecyclerView extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public SlidingRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // The snap helper settles each fling on one page, and selectPage asks it which page that
        // is.
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // A swipe ends here, once the snap scroll has stopped.
                    selectPage();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A layout that shows other pages (the first one, a jump) scrolls while idle.
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    selectPage();
                }
            }
        });
    }

    private void selectPage() {
        View page = snapHelper.findSnapView(getLayoutManager());
        // With no children there is no snap view, and a view being removed has no adapter
        // position; both cases report nothing.
        int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
        // Other adapters are allowed, but they are not told of pages.
        if (position != NO_POSITION && getAdapter() instanceof BaseSlidingAdapter) {
            ((BaseSlidingAdapter<?>) getAdapter()).onPageSelected(position, page);
        }
    }
}
