package zalvotia.event.user.utils;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view client that records how long each page takes to load (the New Relic web view instrumentation),
 * here through {@link Logger}.
 */
public class NewRelicWebViewClient extends WebViewClient {

    private long pageStartedAt;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageStartedAt = System.currentTimeMillis();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageStartedAt > 0) {
            Logger.Debug("Page loaded in " + (System.currentTimeMillis() - pageStartedAt) + " ms: " + url);
            pageStartedAt = 0;
        }
    }
}
