/*
 * Titles the toolbar with the "eventTitle" extra when present and loads the "eventPath" URL in a
 * WebView with JavaScript on. The up arrow closes the screen.
 */
package zalvotia.event.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

/**
 * An event's own page (extra "eventPath"), for the events that have a landing page.
 */
public class EventDetailsWebView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetailswebview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String eventTitle = getIntent().getStringExtra("eventTitle");
        // Without a title extra, the toolbar keeps its default title.
        if (eventTitle != null) {
            getSupportActionBar().setTitle(eventTitle);
        }

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("eventPath"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
