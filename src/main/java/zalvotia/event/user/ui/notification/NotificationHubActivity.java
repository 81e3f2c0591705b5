/*
 * Routes a notification to the screen its deep link names. Launched as a full-screen splash, it
 * logs the click and loads remote config. Whether that succeeds or fails, after one second it
 * calls handleNotice with its pushModel and finishes. The static handleNotice is also called
 * directly from the notice list. It checks the deep link against the event, movie and web prefixes
 * in that order and falls back to DeepLinkHubActivity. Event links first fetch event details,
 * choosing the big-event endpoint when the id matches remote config.
 */
package zalvotia.event.user.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.util.Objects;

import retrofit2.Call;

import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.PushModel;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.ui.deeplink.DeepLinkWebviewActivity_;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.movie.MovieDetailsActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.SharePref_;

public class NotificationHubActivity extends BaseActivity {

    /**
     * Delay in milliseconds between the remote config result and routing.
     */
    private static final int TIME_DELAY = 1000;

    PushModel pushModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature is called after super.onCreate but before setContentView, which the
        // subclass only calls once onCreate has returned; the feature must be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void afterViews() {
        FireBaseManagement.logEventNotification(NotificationHubActivity.this, "TKBNotification_Click", "-1");
        getRemoteConfig();
    }

    private void getRemoteConfig() {
        RemoteConfigManager.getInstance().getRemoteConfig(this, new RemoteConfigManager.OnGetRemoteConfigListener() {

            @Override
            public void onSuccess() {
                // Success and failure take the same path, so routing does not depend on fresh
                // remote config, only on waiting for it to settle.
                handleNextScreen();
            }

            @Override
            public void onFailure() {
                handleNextScreen();
            }
        });
    }

    private void handleNextScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pushModel comes from the launching intent's extras and is dereferenced inside
                // handleNotice, so the intent must carry it.
                handleNotice(pushModel, NotificationHubActivity.this, mSharePref, false);
                // Finishes right after starting the target, so the splash does not stay on the
                // back stack.
                finish();
            }
        }, TIME_DELAY);
    }

    public static void handleNotice(PushModel pushModel, Context mContext, SharePref_ mSharePref,
                                    boolean isFromNoticeCenter) {
        // A null or empty deep link does nothing, so the caller's finish simply closes the splash.
        if (!(TextUtils.isEmpty(pushModel.getDeepLinkUrl()))) {
            if (pushModel.getDeepLinkUrl().contains("tbox://event/")) {
                String eventId = pushModel.getDeepLinkUrl().substring(pushModel.getDeepLinkUrl().indexOf("tbox://event/") + 13);
                getLinkEventDetails(pushModel, eventId, mContext);
            } else if (pushModel.getDeepLinkUrl().contains("tbox://movie/")) {
                String movieId = pushModel.getDeepLinkUrl().substring(pushModel.getDeepLinkUrl().indexOf("tbox://movie/") + 13);
                MovieDetailsActivity_.intent(mContext)
                        .movieId(movieId)
                        .isFromNotification(true)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
            } else if (pushModel.getDeepLinkUrl().contains("tbox://web/")) {
                pushModel.setInfoUrl(pushModel.getDeepLinkUrl().substring(11));
                DeepLinkWebviewActivity_.intent(mContext).url(pushModel.getDeepLinkUrl()).isFinishWhenClose(true)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
            } else {
                // Any other link, including ones with no recognised prefix, is parsed as a Uri and
                // passed to the generic deep-link handler.
                DeepLinkHubActivity.handleDeepLink(Uri.parse(pushModel.getDeepLinkUrl()), mContext, mSharePref);
            }
        }
    }

    public static void getLinkEventDetails(PushModel pushModel, String eventId, Context mContext) {
        // A Retrofit call does nothing until it is enqueued, so building the normal request first
        // and replacing it costs no network request. Objects.equals also copes with a null
        // big-event id.
        Call<Event> eventDetail = ApiClient.getService().getEventDetail(eventId);
        if (Objects.equals(RemoteConfigManager.getInstance().getBigEventId(), eventId)) {
            eventDetail = ApiClient.getService().getBigEventDetail(eventId);
        }
        eventDetail.enqueue(new ApiCallback<Event>(mContext) {
            @Override
            public void success(Event event) {
                // A null event or empty full URL leaves the user where they are. No screen is
                // opened and no error is shown.
                if (event != null && !TextUtils.isEmpty(event.getFullUrl())) {
                    pushModel.setInfoUrl(event.getFullUrl());
                    EventWebViewActivity_.intent(mContext)
                            .event(event)
                            .url(event.getFullUrl())
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                }
            }

            @Override
            public void failure(Error error) {
                // On failure the getOldHome flag decides between the native main activity and the
                // newer home screen opened through the Flutter helper.
                if (ZalvoTiaApplication.getInstance().getOldHome()) {
                    MainActivity_.intent(mContext)
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                } else {
                    TkbFlutterHelperKt.openHomeNew(mContext, "");
                }
            }
        });
    }

}
