/*
 * Lists articles from ArticleModel.getData() in a RecyclerView and loads a feed ad into flFeed; a
 * click keeps the chosen article until onViewReady consumes it.
 */
package sdrw.cich.hxdwchy.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.activity.ArticleDetailActivity;
import sdrw.cich.hxdwchy.ad.AdFragment;
import sdrw.cich.hxdwchy.adapter.ArticleAdapter;
import sdrw.cich.hxdwchy.entity.ArticleModel;

/**
 * Clicking an article stores it and shows an ad first; the detail screen opens later through
 * onViewReady.
 */
public class ArticleFragment extends AdFragment {

    /**
     * Holds at most one pending article between a click and the next onViewReady; null means
     * nothing to open.
     */
    private ArticleModel selectedArticle;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ArticleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return 2131427417;
    }

    @Override
    protected void onViewReady() {
        // Posting to flFeed runs the open from the view's message queue, after the current
        // callback returns.
        flFeed.post(() -> openSelectedArticle());
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ArticleAdapter(ArticleModel.getData());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, v, position) -> onArticleClick(adapter, v, position));
    }

    private void openSelectedArticle() {
        if (selectedArticle != null) {
            ArticleDetailActivity.start(context, selectedArticle);
        }
        // Cleared on every run, whether or not anything opened, so each click opens the detail
        // screen at most once.
        selectedArticle = null;
    }

    private void onArticleClick(BaseQuickAdapter clickedAdapter, View v, int position) {
        // Reads from the field adapter, the same ArticleAdapter the click came from, at the
        // clicked position.
        selectedArticle = adapter.getItem(position);
        showAd();
    }
}
