/*
 * Looks up a word on a dictionary website and shows the matching entries as styled text.
 * Companion.start opens the screen with the word in the "Text" extra, and initView reads it back
 * and calls fetchWord. fetchWord downloads and trims the page on a background thread, then hands
 * the saved word and HTML to showWordResult on the main thread. The wordText and htmlResult fields
 * carry the data between the two threads. onViewReady repeats a search for currentQuery only when
 * resultView is set, and clears resultView and anchorView either way.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;

public final class WordQueryActivity extends AdActivity {
    private HashMap<Integer, View> viewCache;
    private View anchorView;
    private String currentQuery;
    private View resultView;
    public static final Companion Companion = new Companion(null);
    /**
     * Both are written on the background thread in fetchWord and read by showWordResult once
     * runOnUiThread hands control back.
     */
    private String wordText = "";
    private String htmlResult = "";

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does nothing for a null context; otherwise starts the screen with inputString under the
         * "Text" key that initView reads.
         */
        public final void start(Context context, String inputString) {
            if (context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, WordQueryActivity.class, new Pair[]{TuplesKt.to("Text", inputString)});
            }
        }
    }

    public static final String access$getCurrentQuery$p(WordQueryActivity wordQueryActivity) { return wordQueryActivity.currentQuery; }

    public static final Context access$getHostContext$p(WordQueryActivity wordQueryActivity) { return wordQueryActivity.context; }

    public static final View access$getResultView$p(WordQueryActivity wordQueryActivity) { return wordQueryActivity.resultView; }

    public static final void access$requestSearch(WordQueryActivity wordQueryActivity, String str) { wordQueryActivity.fetchWord(str); }

    public static final void access$setAnchorView$p(WordQueryActivity wordQueryActivity, View view) { wordQueryActivity.anchorView = view; }

    public static final void access$setResultView$p(WordQueryActivity wordQueryActivity, View view) { wordQueryActivity.resultView = view; }

    public static final void access$setHtmlResult$p(WordQueryActivity wordQueryActivity, String str) { wordQueryActivity.htmlResult = str; }

    public static final void access$setWordText$p(WordQueryActivity wordQueryActivity, String str) { wordQueryActivity.wordText = str; }

    public static final void access$showWordResult(WordQueryActivity wordQueryActivity) { wordQueryActivity.showWordResult(); }

    private final void fetchWord(final String word) {
        setStatusText("");
        // The request runs on a new thread because Jsoup's get() blocks until the page arrives;
        // every view change goes back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // URLEncoder encodes a space as "+", which is replaced with "%20" for the
                    // path: "ice cream" becomes "ice+cream" and then "ice%20cream". The base can
                    // be overridden through the dict.baseUrl system property.
                    String url = System.getProperty("dict.baseUrl", "https://dict.cn/") + URLEncoder.encode(word, "UTF-8").replace("+", "%20");
                    // The old HTML is cleared before the request, so a failed fetch leaves it
                    // empty.
                    WordQueryActivity.access$setHtmlResult$p(WordQueryActivity.this, "");
                    Document document = Jsoup.connect(url).get();
                    System.out.println(document.body().text());
                    // strip links so the rendered result is not clickable
                    Iterator<Element> iterator = document.getElementsByTag("a").iterator();
                    while (iterator.hasNext()) {
                        iterator.next().removeAttr("href");
                    }
                    WordQueryActivity.access$setWordText$p(WordQueryActivity.this, word);
                    // Only list items inside div.layout elements are kept; toString joins their
                    // outer HTML, and an empty selection gives an empty string.
                    String html = document.select("div.layout").select("li").toString();
                    WordQueryActivity.access$setHtmlResult$p(WordQueryActivity.this, html);
                    WordQueryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            WordQueryActivity.access$showWordResult(WordQueryActivity.this);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    WordQueryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            WordQueryActivity.this.showAd();
                            Context hostContext = WordQueryActivity.access$getHostContext$p(WordQueryActivity.this);
                            Toast.makeText(hostContext, "查询失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private final void showWordResult() {
        // An ad is shown before each successful result; the first view gets the queried word and
        // the second the kept list items rendered by fromHtml.
        showAd();
        TextView wordView = (TextView) findViewCached(R.id.tv_word_query);
        wordView.setVisibility(View.VISIBLE);
        wordView.setText(this.wordText);
        ((TextView) findViewCached(R.id.tv_word_query1)).setText(Html.fromHtml(this.htmlResult));
    }

    @Override
    protected int getLayoutId() {
        return 2131427381;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("查询");
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        WordQueryActivity.this.finish();
                    }
                });
        // A missing extra leaves the screen empty, since no search starts.
        String word = getIntent().getStringExtra("Text");
        if (word != null) {
            fetchWord(word);
        }
    }

    @Override
    protected void onViewReady() {
        // The check is posted to the top bar, so it runs later on the main thread instead of
        // inside onViewReady.
        super.onViewReady();
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).post(
                new Runnable() {
                    @Override
                    public final void run() {
                        // currentQuery must be non-null whenever resultView is set, or
                        // checkNotNull throws.
                        if (WordQueryActivity.access$getResultView$p(WordQueryActivity.this) != null) {
                            WordQueryActivity wordQueryActivity = WordQueryActivity.this;
                            String query = WordQueryActivity.access$getCurrentQuery$p(wordQueryActivity);
                            Intrinsics.checkNotNull(query);
                            WordQueryActivity.access$requestSearch(wordQueryActivity, query);
                        }
                        // Both references are cleared whether or not a search ran, so each posted
                        // check repeats the search at most once.
                        WordQueryActivity.access$setResultView$p(WordQueryActivity.this, null);
                        WordQueryActivity.access$setAnchorView$p(WordQueryActivity.this, null);
                    }
                });
    }

    /**
     * Looks each id up once and reuses the view afterward; a null result is stored, and since get
     * then returns null the next call repeats findViewById.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
