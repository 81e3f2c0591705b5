/*
 * Shows a welcome banner image from the WelcomeInfo extra with an optional skip countdown. It
 * finishes when the countdown reaches zero or skip is pressed; the book button routes a deep link
 * and leaves the banner open. The application's banner-showing flag is set in afterViews and
 * cleared in onDestroy. The countdown runs on a java.util.Timer thread that decrements timeout
 * each second and posts the label update to the UI thread.
 */
package zalvotia.event.user.ui.splash;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.WelcomeInfo;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.Logger;

@EActivity(R.layout.activity_welcome_banner)
public class WelcomeActivity extends BaseActivity {

    /**
     * Seconds used when the banner gives no timeout.
     */
    private final static int DEFAULT_TIMEOUT = 5;

    @Extra
    WelcomeInfo welcomeInfo;

    @ViewById
    ImageView imgBackgroundImage;
    @ViewById
    Button btnSkip;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left. The timer thread writes it, and setSkipText's posted runnable reads it.
     */
    private int timeout;

    @AfterViews
    protected void afterViews() {
        // Track welcome banner
        Logger.Debug("Open welcome banner");
        ZalvoTiaApplication.setIsShowingWelcomeBanner(true);

        if (welcomeInfo != null) {
            // A non-numeric timeout string makes Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(welcomeInfo.getTimeOut()))
                timeout = Integer.parseInt(welcomeInfo.getTimeOut());
            else
                timeout = DEFAULT_TIMEOUT;
            if (!TextUtils.isEmpty(welcomeInfo.getImageUrl())) {
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(welcomeInfo.getImageUrl()).into(imgBackgroundImage);
                // The countdown and skip label are set only when an image URL is present; with no
                // image, the button keeps its layout text.
                if (welcomeInfo.isEnableCountdown()) {
                    startTimer();
                    setSkipText();
                } else {
                    btnSkip.setText(getString(R.string.skip));
                }
            }
        }
    }

    private void setSkipText() {
        // Called from the timer thread, so the button is changed only through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = getString(R.string.skip) + " (" + timeout + ")";
                btnSkip.setText(text);
            }
        });
    }

    public void startTimer() {
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, after the first 1000ms the TimerTask will run every 1000ms
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        ZalvoTiaApplication.setIsShowingWelcomeBanner(false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "welcome");
    }

    /**
     * Example with timeout 3: the label shows (3) at start, (2) after 1 s and (1) after 2 s. After
     * 3 s it shows (0), cancels the timer and finishes.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                timeout--;
                setSkipText();
                if (timeout <= 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    finish();
                }
            }
        };
    }

    @Click(R.id.btnBook)
    void onBookButtonPressed() {
        // Does nothing without a deep link, and the banner stays open after the link is handled.
        if (welcomeInfo != null && !TextUtils.isEmpty(welcomeInfo.getDeepLink())) {
            FireBaseManagement.logEventScreenTransition(WelcomeActivity.this, welcomeInfo.getScreenName(), getString(R.string.opm_movie_welcome_book));
            DeepLinkHubActivity.handleDeepLink(Uri.parse(welcomeInfo.getDeepLink()), this, mSharePref);
        }
    }

    @Click(R.id.btnSkip)
    void onSkipButtonPressed() {
        FireBaseManagement.logEventScreenTransition(WelcomeActivity.this, "event", getString(R.string.opm_movie_welcome_skip));
        finish();
    }
}
