/*
 * Shows either the terms of use or the help center FAQ in a web view, chosen by the mode extra.
 * The terms page takes its url and title from the remote-config policy, with fixed fallbacks for
 * each. Any other mode, null included, shows the help center in Vietnamese or English. Pressing
 * back first steps back through the web view history and closes the screen only on the first page.
 */
package zalvotia.event.user.ui.about;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Policy;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;

/**
 * Shows an information page in a web view: the help center (FAQ) or the terms and policy, by its mode
 */
@EActivity(R.layout.activity_info)
public class InfoActivity extends BaseActivity {
    /**
     * Only MODE_TERM_POLICY is compared in afterViews, so MODE_HELP_CENTER and any other value end
     * up in the help center branch.
     */
    static final String MODE_HELP_CENTER = "Help Center";
    static final String MODE_TERM_POLICY = "Term & Policy";
    private static final String HELP_CENTER_URL = "https://eventhub.example/faq";
    private static final String TERMS_OF_USE_URL = "https://eventhub.example/customer-terms-of-use";

    @Extra
    String mode;

    @ViewById(R.id.webViewInfo)
    WebView webView;

    @ViewById
    TextView tvTitle;

    @Override
    protected void afterViews() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient makes links load inside this web view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());

        if (MODE_TERM_POLICY.equals(mode)) {
            Policy policy = RemoteConfigManager.getInstance().getPolicy();
            // The url and the title each fall back on their own. A policy with a title but no url
            // still shows that title, over the fixed terms page.
            String url = policy == null ? null : policy.getCustomerTermsUrl();
            String title = policy == null ? null : policy.getCustomerTermsTitle();
            tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.terms_use) : title);
            webView.loadUrl(TextUtils.isEmpty(url) ? TERMS_OF_USE_URL : url);
        } else {
            tvTitle.setText(getString(R.string.help_center));
            // Any language code other than "vi" maps to "en". For example, "fr" loads the help
            // center with lang=en.
            String lang = GeneralMethods.getLanguageCode(mSharePref).equals("vi") ? "vi" : "en";
            webView.loadUrl(HELP_CENTER_URL + "?lang=" + lang);
        }
    }

    @Click(R.id.imgBack)
    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited inside the web view first. Only when there is no
        // history left does it close the screen with the slide-out animation.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            back();
        }
    }
}
