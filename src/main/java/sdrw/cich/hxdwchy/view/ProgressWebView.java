package sdrw.cich.hxdwchy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin bar along its top that shows the page's load progress.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 3 dp tall, for example 6 px at density 2.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView's own LayoutParams take x and y; 0, 0 pins the bar to the top-left corner.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // The wrapper is installed now, so the bar tracks progress even if no client is ever set.
        setWebChromeClient(null);
    }

    /** The given client keeps its calls; the bar follows the progress as well. */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again once a later load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                if (client != null) {
                    client.onProgressChanged(view, newProgress);
                }
            }
        });
    }
}
