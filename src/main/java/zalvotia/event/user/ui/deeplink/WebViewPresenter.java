/*
 * Holds the WebView behaviour for a screen whose subclass supplies the activity, WebView, client,
 * JavaScript bridge, buttons and progress bar. setupWebView configures the WebView and installs a
 * chrome client; on every progress change that client refreshes the back/next enabled state and
 * the progress bar. The options popup is inflated on first use and reused afterwards, and each of
 * its actions dismisses it first. Reload, share, open-in-browser and copy all act on the WebView's
 * current page. Open and copy take the URL with its "platform=mobile" parameter removed.
 */
package zalvotia.event.user.ui.deeplink;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.BaseWebViewClient;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.views.seatview.Utils;

public abstract class WebViewPresenter {
    private String url;
    /**
     * Null until showOptionsMenu first runs, which is why every action checks it before
     * dismissing.
     */
    private PopupWindow popUpOptions;

    public abstract Activity getActivity();

    public abstract WebView getWebView();

    public abstract BaseWebViewClient getWebViewClient();

    public abstract Object getJavascriptInterface();

    public abstract String getUrl();

    public abstract Button getBackButton();

    public abstract Button getNextButton();

    public abstract ProgressBar getProgressBar();

    /**
     * getWebView() must already return a view here, because every call in this method dereferences
     * it.
     */
    public void setupWebView() {
        getWebView().getSettings().setLoadWithOverviewMode(true);
        getWebView().getSettings().setUseWideViewPort(true);

        getWebView().getSettings().setBuiltInZoomControls(true);
        getWebView().getSettings().setDisplayZoomControls(false);

        getWebView().getSettings().setDomStorageEnabled(true);
        getWebView().setPadding(0, 0, 0, 0);
        getWebView().getSettings().setJavaScriptEnabled(true);
        getWebView().getSettings().setLoadWithOverviewMode(true);
        getWebView().getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NORMAL);
        getWebView().getSettings().setDatabaseEnabled(true);
        getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes each load come from the network instead of the WebView cache.
        getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebView().getSettings().setUserAgentString(
                "TikiConsumerUAT/4.1000.0 (Android; Android 12; WebView; TikiNative; sdk_gphone64_arm64 SE1A.220203.002.A1)");
        // Page scripts can reach the bridge object under the name AndroidFunction. No bridge is
        // added when the subclass returns null.
        if (getJavascriptInterface() != null)
            getWebView().addJavascriptInterface(getJavascriptInterface(), "AndroidFunction");

        getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Called on every progress update, so the back and next buttons follow the history
                // as pages change.
                checkEnableBackAndNextButton();
                if (getProgressBar() != null) {
                    getProgressBar().setProgress(progress);
                    // For example, progress 40 shows the bar at 40 while progress 100 hides it;
                    // INVISIBLE keeps the bar's layout space.
                    getProgressBar().setVisibility(progress >= 100 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

        getWebView().setWebViewClient(getWebViewClient());
    }

    public void showOptionsMenu() {
        if (popUpOptions == null) {
            // The layout is inflated with no parent because the PopupWindow, not a view group,
            // hosts it.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popUpLayout = inflater.inflate(R.layout.layout_webview_options, null, false);
            popUpLayout.findViewById(R.id.ivRefresh).setOnClickListener(view -> refreshButtonClicked());
            popUpLayout.findViewById(R.id.ivShare).setOnClickListener(view -> shareButtonClicked());
            popUpLayout.findViewById(R.id.tvOpenBrowser).setOnClickListener(view -> openBrowserButtonClicked());
            popUpLayout.findViewById(R.id.tvCopy).setOnClickListener(view -> copyButtonClicked());
            // The popup is 180dp wide and as tall as its content. It is created focusable, so it
            // takes input focus while shown.
            int width = Utils.dp2px(getActivity(), 180);
            popUpOptions = new PopupWindow(popUpLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Shown at the top-right of the WebView's window, 20dp from the right edge and 92dp from
        // the top.
        popUpOptions.showAtLocation(getWebView(), Gravity.TOP | Gravity.RIGHT, Utils.dp2px(getActivity(), 20), Utils.dp2px(getActivity(), 92));
    }

    public void back() {
        // Does nothing when there is no WebView or no earlier history entry; next() follows the
        // same rule for forward history.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        }
    }

    public void next() {
        if (getWebView() != null && getWebView().canGoForward()) {
            getWebView().goForward();
        }
    }

    public void refreshButtonClicked() {
        if (popUpOptions != null) {
            popUpOptions.dismiss();
        }
        if (getWebView() != null) {
            getWebView().reload();
        }
    }

    protected void shareButtonClicked() {
        if (popUpOptions != null) {
            popUpOptions.dismiss();
        }
        // Shares the WebView's URL as is, whereas open-in-browser and copy use the trimmed URL
        // from getStrUrl.
        GeneralMethods.shareEvent(getActivity(), getWebView().getUrl());
    }

    protected void openBrowserButtonClicked() {
        if (popUpOptions != null) {
            popUpOptions.dismiss();
        }
        // ACTION_VIEW passes the trimmed URL to whichever app handles links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStrUrl()));
        getActivity().startActivity(intent);
    }

    protected void copyButtonClicked() {
        // With no WebView, nothing is copied and the popup stays open.
        if (getWebView() != null) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("", getStrUrl());
            clipboardManager.setPrimaryClip(clipData);
            if (popUpOptions != null) {
                popUpOptions.dismiss();
            }
            ToastUtils.showToastInfo(getActivity(), false, getActivity().getString(R.string.copied), 5000);
        }
    }

    private String getStrUrl() {
        if (getWebView() != null && getWebView().getUrl() != null) {
            String url = getWebView().getUrl();
            url = url.replaceAll("&amp;platform=mobile", "");
            url = url.replaceAll("&platform=mobile", "");
            return url;
        }

        // This fixed address is used when there is no WebView or no page has been loaded yet.
        return "https://events.example";
    }

    protected void checkEnableBackAndNextButton() {
        if (getBackButton() != null) {
            getBackButton().setEnabled(getWebView().canGoBack());
        }
        if (getNextButton() != null) {
            getNextButton().setEnabled(getWebView().canGoForward());
        }
    }
}
