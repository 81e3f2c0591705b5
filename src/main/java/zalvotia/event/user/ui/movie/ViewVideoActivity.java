/*
 * Plays a YouTube video whose id arrives as an extra. The player view observes the activity
 * lifecycle and loads the video from 0 seconds once it is ready. It also switches full screen
 * together with landscape or portrait orientation, and isFullScreen tracks this so that the back
 * key leaves full screen before leaving the screen. onDestroy releases the player.
 */
package zalvotia.event.user.ui.movie;

import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.utils.FireBaseManagement;

@EActivity(R.layout.activity_movie_view_video)
public class ViewVideoActivity extends BaseActivity {

    //==================================== VIEWS ==========================================
    @ViewById(R.id.youtube_player_view)
    YouTubePlayerView youtubePlayerView;

    //==================================== DATA FIELDS ==========================================
    @Extra
    String videoId;
    /**
     * True while the player is in full screen; the full-screen listener and onBackPressed keep it
     * in step with the orientation.
     */
    private boolean isFullScreen;

    //==================================== LIFE CYCLE ==========================================

    @Override
    protected void afterViews() {
        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
        // events.
        getLifecycle().addObserver(youtubePlayerView);

        youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Starts the video at 0 seconds once the player reports it is ready.
                youTubePlayer.loadVideo(videoId, 0f);
            }
        });
        youtubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {

                youtubePlayerView.enterFullScreen();
                isFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            @Override
            public void onYouTubePlayerExitFullScreen() {

                youtubePlayerView.exitFullScreen();
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "videoplayer");
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves full screen and restores portrait; a later press leaves
        // the activity.
        if (isFullScreen) {
            youtubePlayerView.exitFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
        } else {
            super.onBackPressed();
        }
    }

    @Click(R.id.btnBack)
    void back() {
        // Finishes straight away with a slide-out animation, even when the player is in full
        // screen.
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    //==================================== Base Method=========================================
    @Override
    public void onDestroy() {
        // Releases the player before the activity is destroyed.
        if (youtubePlayerView != null) {
            youtubePlayerView.release();
        }
        super.onDestroy();
    }
}
