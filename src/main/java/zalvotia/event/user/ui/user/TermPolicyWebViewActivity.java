/*
 * Web page screen built on BaseWebViewActivity that loads the inherited url. If a title extra was
 * passed, the header shows it; otherwise a chrome client sets the header to each page's own title.
 * Both the toolbar back icon and the system back key finish the screen with a slide-out animation.
 * The theme switches to the web view theme while the screen is resumed and back to the app theme
 * on pause.
 */
package zalvotia.event.user.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.base.BaseWebViewActivity;
import zalvotia.event.user.utils.NewRelicWebViewClient;

@EActivity
public class TermPolicyWebViewActivity extends BaseWebViewActivity {
    @Extra
    String title;

    @Override
    @AfterViews
    protected void afterViews() {
        super.afterViews();
        // An empty string counts as no title, so the page's own title is used instead.
        if(title != null && !title.equals("")) {
            tvTitle.setText(title);
        } else {
            webView.setWebChromeClient(new TkbWebChromeClient());
        }
        // Nothing is loaded when url is null or empty.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    void setupData(String url) {
        webView.loadUrl(url);
    }

    @Click(R.id.imgBack)
    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through back() so both exits use the same animation.
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTheme(R.style.WebViewTheme);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setTheme(R.style.AppTheme);
    }

    private class TkbWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // This client is installed only when no title extra was given, so a page title never
            // replaces a title that was passed in.
            tvTitle.setText(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class TermPolicyWebViewClient extends NewRelicWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page load and hides the page element whose id is
            // terms-and-cons.
            view.loadUrl("javascript:(function() { document.getElementById('terms-and-cons').style.display='none'; })()");
        }
    }

    private int getScale() {
        // Computes (width - 10) / 950 * 100 and truncates the result. For example, a 1080 px
        // screen gives 1070 / 950 * 100 = 112.63, which becomes 112.
        int width = getScreenWidth() - 10;
        double val = 0;
        val = (((double) width) / ((double) 950)) * 100;
        int scale = (int) val;
        return scale;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            // Machine with newer OS
            display.getSize(size);
        }
        // Machine with older OS
        catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        int width = size.x;

        return width;
    }

    void setTitle(String title) {
        this.title = title;
    }

}
