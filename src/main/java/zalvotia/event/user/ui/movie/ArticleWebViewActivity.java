/*
 * Shows a movie post's link in the base web view and titles the screen with movieName until the
 * page's own title arrives. The buy-ticket action logs an event and finishes with a result flag.
 * moviePost and movieName are filled from intent extras before afterViews runs.
 */
package zalvotia.event.user.ui.movie;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.MoviePost;
import zalvotia.event.user.ui.base.BaseWebViewActivity;
import zalvotia.event.user.utils.BaseWebViewClient;
import zalvotia.event.user.utils.FireBaseManagement;

public class ArticleWebViewActivity extends BaseWebViewActivity {

    private static final int MIN_VALUE_PROGRESS = 20;

    MoviePost moviePost;

    String movieName;

    @Override
    protected void afterViews() {
        super.afterViews();

        tvTitle.setText(movieName);
        webView.setWebViewClient(new BaseWebViewClient(this) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once a page finishes loading, its document title replaces movieName.
                tvTitle.setText(view.getTitle());
            }
        });

        setupData();
    }

    private void setupData() {
        // moviePost must be non-null here.
        webView.loadUrl(moviePost.getLinkUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "article");
        // The web view theme applies while the activity is resumed; onPause switches back to
        // AppTheme before pausing.
        setTheme(R.style.WebViewTheme);
    }

    @Override
    public void onPause() {
        setTheme(R.style.AppTheme);
        super.onPause();
    }

    void onBuyTicketButtonClicked() {
        FireBaseManagement.logEventScreenTransition(this, "cinelistbymv", getString(R.string.opm_article_buybox_value));
        Intent returnIntent = new Intent();
        // The caller reads article_buy_ticket as true, together with RESULT_OK, to learn that the
        // user chose to buy a ticket.
        returnIntent.putExtra("article_buy_ticket", true);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
