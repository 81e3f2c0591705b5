/*
 * Shows a help page in the web view of BaseWebViewActivity, loading the inherited url extra. The
 * header shows either the fixed title extra or the title the page reports. Each time the screen
 * resumes, it logs a Firebase event named by the trackingScreenName extra and switches to the web
 * view theme until it pauses.
 */
package zalvotia.event.user.ui.about;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.base.BaseWebViewActivity;
import zalvotia.event.user.utils.FireBaseManagement;

/**
 * A help page (help items of the account page, voucher instructions, livestream terms) in the in-app web view
 */
@EActivity(R.layout.activity_event_webview)
public class HelpWebViewActivity extends BaseWebViewActivity {
    /**
     * Fixed header text. When it is null or empty, the page's own title is shown instead.
     */
    @Extra
    String title;

    @Extra
    String trackingScreenName;

    @Override
    @AfterViews
    protected void afterViews() {
        super.afterViews();
        // With no title extra, a WebChromeClient copies each title the page reports into the
        // header, so the header follows every page loaded in the view.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    tvTitle.setText(title);
                    super.onReceivedTitle(view, title);
                }
            });
        }
        // A null or empty url loads nothing and leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view theme is set on every resume, and onPause puts AppTheme back, so each
        // return to this screen applies it again.
        setTheme(R.style.WebViewTheme);
        if (!TextUtils.isEmpty(trackingScreenName)) {
            // The event is logged on every resume, not just once, so coming back from another
            // screen logs it again.
            FireBaseManagement.logFireBaseEvent(this, trackingScreenName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        setTheme(R.style.AppTheme);
    }

    @Click(R.id.imgBack)
    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
