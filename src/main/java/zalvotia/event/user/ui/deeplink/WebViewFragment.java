/*
 * Shows one url as a tab of the main screen. afterViews hides the close icon and builds a
 * WebViewPresenter whose getters return this fragment's activity, views, one BaseWebViewClient and
 * the url. It calls setupWebView and then loads the url if there is one. The back and next buttons
 * hand off to that presenter, the more button shares the page shown, and canPopBack uses a back
 * press for the page's own history while there is any.
 */
package zalvotia.event.user.ui.deeplink;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.BaseWebViewClient;
import zalvotia.event.user.utils.SharePref_;

/**
 * The web tab of the main screen: the page {@link #url} in the in-app web view.
 */
@EFragment(R.layout.activity_event_webview)
public class WebViewFragment extends BaseFragment {

    @FragmentArg
    String url;

    @Pref
    SharePref_ mSharePref;

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.ivClose)
    ImageView ivClose;

    @ViewById(R.id.ivBack)
    Button ivBack;

    @ViewById(R.id.ivNext)
    Button ivNext;

    @ViewById(R.id.ivMore)
    ImageView ivMore;

    @ViewById(R.id.progressBar)
    ProgressBar progressBar;

    private WebViewPresenter webViewPresenter;

    @AfterViews
    @Override
    protected void afterViews() {
        // a tab can't be closed
        if (ivClose != null) {
            ivClose.setVisibility(View.GONE);
        }
        // The client is made once and captured, so getWebViewClient returns the same instance on
        // every call.
        final BaseWebViewClient webViewClient = new BaseWebViewClient(getActivity());
        (webViewPresenter = new WebViewPresenter() {
            @Override
            public Activity getActivity() {
                return WebViewFragment.this.getActivity();
            }

            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public BaseWebViewClient getWebViewClient() {
                return webViewClient;
            }

            @Override
            public Object getJavascriptInterface() {
                return null;
            }

            @Override
            public String getUrl() {
                // The field is read at call time, not copied when the presenter is built.
                return url;
            }

            @Override
            public Button getBackButton() {
                return ivBack;
            }

            @Override
            public Button getNextButton() {
                return ivNext;
            }

            @Override
            public ProgressBar getProgressBar() {
                return progressBar;
            }
        }).setupWebView();
        // setupWebView has already run, so whatever it configures applies to this first load; an
        // empty url leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Click(R.id.ivMore)
    void share() {
        // The page shown now is shared when the web view has one; otherwise the starting url, e.g.
        // before anything has loaded.
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            GeneralMethods.shareEvent(getActivity(), webView.getUrl());
        } else {
            GeneralMethods.shareEvent(getActivity(), url);
        }
    }

    @Click(R.id.ivBack)
    void backButtonClicked() {
        // The presenter stays null until afterViews has run.
        if (webViewPresenter != null) {
            webViewPresenter.back();
        }
    }

    @Click(R.id.ivNext)
    void nextButtonClicked() {
        if (webViewPresenter != null) {
            webViewPresenter.next();
        }
    }

    /**
     * Back goes back in the page's history first.
     */
    @Override
    public boolean canPopBack() {
        // Returning false means this press was used to step back inside the web view; true only
        // when there is no page history to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }
}
