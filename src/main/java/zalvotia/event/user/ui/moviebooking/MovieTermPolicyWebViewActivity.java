/*
 * Chooses the terms page to show, loads it into the web view of the base screen, and mirrors the
 * page's title and load progress into the header through an inner chrome client. The address is
 * settled once, in afterViews, from the extra or else from remote config. The back arrow and the
 * system back both close the screen with the same slide.
 */
package zalvotia.event.user.ui.moviebooking;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import zalvotia.event.user.R;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseWebViewActivity;

/**
 * Terms and policies of a purchase, opened from the rules link of the payment screen:
 * the movie ticket terms (remote config "link_term_and_policy_movie"), or for a coin top-up the
 * customer terms (remote config "policy"). An explicit {@code url} extra wins over both.
 */
@EActivity(R.layout.activity_event_webview)
public class MovieTermPolicyWebViewActivity extends BaseWebViewActivity {
    @Extra
    boolean isTopUpXu;

    @Override
    @AfterViews
    protected void afterViews() {
        super.afterViews();
        // Set before any loadUrl so the first title and progress callbacks of the page already
        // reach the header.
        webView.setWebChromeClient(new TermWebChromeClient());
        if (TextUtils.isEmpty(url)) {
            url = getTermUrl();
        }
        // Both the extra and remote config may be empty; in that case nothing is loaded and the
        // web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private String getTermUrl() {
        // With isTopUpXu set but no policy object, this falls through to the movie terms link.
        if (isTopUpXu && RemoteConfigManager.getInstance().getPolicy() != null) {
            return RemoteConfigManager.getInstance().getPolicy().getCustomerTermsUrl();
        }
        return RemoteConfigManager.getInstance().getTermAndPolicyLink();
    }

    @Click(R.id.imgBack)
    void back() {
        finish();
        // Called right after finish so the closing uses the slide back to the left.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back through back() so it gets the same exit animation.
        back();
    }

    private class TermWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            tvTitle.setText(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    }
}
