/*
 * Shows an event's web page: afterViews sets the title from the event and loads a URL built from
 * the webview_event_url format and the url extra, both injected by EventWebViewActivity_.
 */
package zalvotia.event.user.ui.event;

import android.text.TextUtils;
import android.view.View;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.base.BaseWebViewActivity;

public class EventWebViewActivity extends BaseWebViewActivity {

  private String eventId;
  String versionNameParam = "3.0.27";
  @Override
  protected void afterViews() {
    super.afterViews();
    tvTitle.setText(event.getName());
    webView.loadUrl(getString(R.string.webview_event_url, url, "3.0.27"));
  }

  @Override
  protected void onResume() {
    super.onResume();
    setTheme(R.style.WebViewTheme);
    // Returning from a bank page steps the web view back once and clears the flag so the step
    // happens only once.
    if (webViewClient.isOpenBank() && webView != null) {
      webView.goBack();
      webViewClient.setOpenBank(false);
    }

    if (ZalvoTiaApplication.isAuthentication() && webView != null) {
      String accessToken = mSharePref.tboxAccessToken().getOr("");
      webView.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(accessToken)) {
        webView.loadUrl(getString(R.string.webview_event_url, url, "3.0.27"));
      }
    }
  }
}
