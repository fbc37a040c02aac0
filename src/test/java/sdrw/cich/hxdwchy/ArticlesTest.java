/*
 * Checks the articles tab of MainActivity and the ArticleDetailActivity page. The first test
 * selects the tab titled 文章, compares the list with ArticleModel.getData() and checks the intent a
 * tap sends. The others open the page with an article extra and inspect the HTML its WebView
 * receives.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import sdrw.cich.hxdwchy.activity.ArticleDetailActivity;
import sdrw.cich.hxdwchy.entity.ArticleModel;

/** The articles tab and the article page. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @Test
    public void theTabListsTheArticlesAndATapOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Finds the tab by its text rather than its index, so the test survives a change in
            // tab order.
            if ("文章".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        // Runs queued main-thread work so the tab's list is created and laid out before it is
        // read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.rv);
        List<ArticleModel> articles = ArticleModel.getData();
        assertEquals(30, list.getAdapter().getItemCount());
        TextView firstTitle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals(articles.get(0).title, firstTitle.getText().toString());

        // Tapping the third row must start ArticleDetailActivity with that same article under the
        // serializable extra articleModel.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(articles.get(2).title, ((ArticleModel) next.getSerializableExtra("articleModel")).title);
    }

    /**
     * Uses the same extra key as the list and runs the page to resumed.
     */
    private static Activity open(ArticleModel article) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("articleModel", article);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void thePageShowsTheTitleAndTheBodyWithoutLinksAndWithWideImages() throws Exception {
        ArticleModel article = ArticleModel.getData().get(0);
        Activity page = open(article);
        QMUITopBarLayout topBar = page.findViewById(R.id.top_bar);
        assertEquals(article.title, topBar.getTopBar().getTitle().toString());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // The HTML arrives after setup, so the test polls until the WebView has loaded some.
        assertTrue(LocalApi.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null));
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(article.title));
        // Links stay as bare a tags with no href, and images carry width 100% with no style
        // attribute.
        assertTrue(html.contains("<a>") && !html.contains("href"));
        assertTrue(html.contains("width=\"100%\"") && !html.contains("style="));
    }

    @Test
    public void aMissingBodyLeavesTheLoadingShown() throws Exception {
        // The body path has no content behind it, so the body cannot be loaded.
        Activity page = open(new ArticleModel("", "无正文", "", "", "a1/none.txt"));
        // Gives the load time to fail before the queued main-thread work runs.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL());
        // The failure loads nothing, leaves the loading dialog showing and keeps the page open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }
}
