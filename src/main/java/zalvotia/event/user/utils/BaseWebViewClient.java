package zalvotia.event.user.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

/**
 * The web view client of the app's in-app pages: web links load in the page; other links (phone, mail, the app's
 * own {@code tbox://} links, banking and wallet apps, {@code intent:} links) are handed to the app that opens them.
 * Handing a page to a banking app is remembered ({@link #isOpenBank()}) so the screen can come back from it.
 */
public class BaseWebViewClient extends WebViewClient {

    private final Activity activity;
    private boolean openBank;

    public BaseWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public boolean isOpenBank() {
        return openBank;
    }

    public void setOpenBank(boolean openBank) {
        this.openBank = openBank;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideTheUrlLoading(view, request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideTheUrlLoading(view, url);
    }

    /**
     * Whether the page's navigation to {@code url} is handled here instead of loading in the page.
     */
    public boolean shouldOverrideTheUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "javascript":
                return false;
            case "tel":
                return startActivity(new Intent(Intent.ACTION_DIAL, uri));
            case "mailto":
                return startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            case "tbox":
                return startActivity(new Intent(Intent.ACTION_VIEW, uri));
            case "intent":
                return startIntentUrl(view, url);
            default:
                // a banking or wallet app
                boolean started = startActivity(new Intent(Intent.ACTION_VIEW, uri));
                if (started) {
                    openBank = true;
                }
                return true;
        }
    }

    private boolean startIntentUrl(WebView view, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (startActivity(intent)) {
                openBank = true;
                return true;
            }
            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
            if (!TextUtils.isEmpty(fallbackUrl) && view != null) {
                view.loadUrl(fallbackUrl);
            }
        } catch (URISyntaxException e) {
            Logger.Debug("Bad intent url: " + url);
        }
        return true;
    }

    private boolean startActivity(Intent intent) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.Debug("No app for " + intent.getData());
            return false;
        }
    }
}
