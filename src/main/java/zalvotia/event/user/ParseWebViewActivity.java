/*
 * Loads the "pushContent" extra into a WebView with JavaScript on. It is loaded as inline HTML
 * when actionType is ACTION_HTML_FORMAT and as a URL otherwise. The up arrow closes the screen.
 */
package zalvotia.event.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import zalvotia.event.user.webservice.BaseHubParseActivity;

/**
 * The content of a push: a web page, or the push's own HTML (extras "actionType", "pushContent").
 */
public class ParseWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parsewebview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing actionType falls back to ACTION_SHOW_WEBVIEW, so the content is then treated
        // as a URL.
        int actionType = getIntent().getIntExtra("actionType", BaseHubParseActivity.ACTION_SHOW_WEBVIEW);
        String pushContent = getIntent().getStringExtra("pushContent");
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (actionType == BaseHubParseActivity.ACTION_HTML_FORMAT) {
            // The HTML string is loaded with a null base URL as text/html in UTF-8.
            webView.loadDataWithBaseURL(null, pushContent, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(pushContent);
        }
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
