package zalvotia.event.user.ui.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.base.BaseWebViewActivity;

/**
 * A web page opened by a deep link ({@code tbox://web/<url>}, a whitelisted web link) or a notification.
 */
@EActivity(R.layout.activity_event_webview)
public class DeepLinkWebviewActivity extends BaseWebViewActivity {

    private static final String WEB_DEEP_LINK_PREFIX = "tbox://web/";

    /** Closing goes back to the screen that opened the page; otherwise it goes to the home page. */
    @Extra
    boolean isFinishWhenClose;

    @AfterViews
    @Override
    protected void afterViews() {
        super.afterViews();
        if (url != null && url.startsWith(WEB_DEEP_LINK_PREFIX)) {
            url = url.substring(WEB_DEEP_LINK_PREFIX.length());
        }
        if (!TextUtils.isEmpty(url)) {
            if (tvTitle != null) {
                tvTitle.setText(Uri.parse(url).getHost());
            }
            webView.loadUrl(url);
        }
    }

    @Override
    protected void closeButtonClicked() {
        if (!isFinishWhenClose) {
            ZalvoTiaApplication.getInstance().gotoHome(this);
        }
        super.closeButtonClicked();
    }
}
