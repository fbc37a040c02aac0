/*
 * Shows one stored article as HTML in a web view. The ArticleModel arrives as an Intent extra
 * written by start(). Its file is read, and the HTML is reworked on a worker thread: images are
 * made full-width and links are made inert. The result is posted back to the UI thread and loaded
 * into the web view. The title comes from the same model.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.entity.ArticleModel;
import sdrw.cich.hxdwchy.util.AppUtils;
import sdrw.cich.hxdwchy.view.ProgressWebView;

/**
 * 文章
 */
public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.web_view)
    ProgressWebView webView;

    @BindView(R.id.banner_ad_container)
    ViewGroup bannerView;

    /**
     * Is null when the Intent has no "articleModel" extra. In that case the title is not set and
     * nothing is loaded.
     */
    private ArticleModel article;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 2131427544;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        article = (ArticleModel) getIntent().getSerializableExtra("articleModel");

        if (article != null) {
            topBar.setTitle(article.title);
            // The file is read on the calling UI thread. Only the parsing and rewriting below run
            // on the worker thread.
            loadArticleContent(AppUtils.readFile(article.filePath));
        }
    }

    private void loadArticleContent(final String html) {
        showLoading("加载中...");

        // Jsoup parsing and rewriting run off the UI thread. Every view call is posted back
        // through topBar.post, because views may only be touched on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Element doc = Jsoup.parse(html);

                    Elements imgs = doc.getElementsByTag("img");
                    // Each image loses its inline style, which could fix a pixel size. It then
                    // gets width 100% and auto height, so it scales to the web view's width and
                    // keeps its aspect ratio.
                    for (Element img : imgs) {
                        img.removeAttr("style");
                        img.attr("width", "100%").attr("height", "auto");
                    }

                    Elements links = doc.getElementsByTag("a");
                    // Removing href leaves each link's text in place but makes it not clickable,
                    // so taps cannot navigate the web view away from the article.
                    for (Element link : links) {
                        link.removeAttr("href");
                    }

                    final String cleanedHtml = doc.toString();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // A null base URL and "utf-8" encoding load the cleaned markup as an
                            // inline page.
                            webView.loadDataWithBaseURL(null, cleanedHtml, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // On any parsing failure only the stack trace is printed. The post above is
                    // skipped, so hideLoading and the page load do not run.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The article is passed as a Serializable extra under the key "articleModel", which initView
     * reads back.
     */
    public static void start(Context context, ArticleModel article) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleModel", article);
        context.startActivity(intent);
    }
}
