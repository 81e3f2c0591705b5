/*
 * Wraps an ExoPlayer PlayerView with overlays for preview, paused and ended streams, plus
 * controller buttons that report to a VideoPlayerViewListener. Once the generated subclass has
 * bound the views, afterViews builds the player, maps its playback states to overlay visibility
 * and wires the fullscreen, mute, share and comment buttons. setURL stores the URI and VideoType
 * and calls prepareSource, which builds the matching MediaSource with RetryPolicy and prepares the
 * player; a player error runs prepareSource again on the same URI. setURL, stop and release need
 * afterViews to have run first, since they use mPlayer or mPlayerView.
 */
package zalvotia.event.user.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastContext;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.models.LiveStreamStatus;

@EViewGroup(R.layout.player_view)
public class VideoPlayerView extends RelativeLayout {

    /**
     * Chooses the MediaSource factory in prepareSource; RTMP makes it throw, and REGULAR uses the
     * progressive default branch.
     */
    public enum VideoType {
        REGULAR, HLS, DASH, FMP4, RTMP
    }

    //region [View]
    @ViewById(R.id.playerView)
    PlayerView mPlayerView;

    @ViewById(R.id.liveImg)
    ImageView imgBackgroundLive;

    @ViewById(R.id.bgEndLive)
    View backgroundEndLive;

    @ViewById
    TextView tvEndLive;

    @ViewById
    RelativeLayout rlPaused;

    @ViewById
    TextView tvPaused;

    /**
     * Looked up inside the controller layout in setupPlayer, so these stay null until afterViews
     * has run.
     */
    private ImageButton mFullScreenButton;
    private ImageButton mMuteButton;
    private ImageButton mCommentButton;
    private ImageButton mShareButton;
    private MediaRouteButton mCastButton;
    //endregion

    private VideoType mVideoType;
    /**
     * Toggle flags flipped by the update*Mode methods; mIsShowComment starts true, so the first
     * comment tap reports false.
     */
    private boolean mIsFullscreen = false;
    private boolean mIsMute = false;
    private boolean mIsShowComment = true;

    private VideoPlayerViewListener mListener;
    private SimpleExoPlayer mPlayer;
    private PlayerControlView mControlView;

    private Uri mUri;
    /**
     * Volume saved when muting and restored on unmute; it stays 0 until the first mute.
     */
    private float mCurrentvolume = 0;

    //region [Cast]
    private CastPlayer mCastPlayer;
    private CastContext mCastContext;
    //endregion

    //region [Constructor]
    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    //endregion


    //region [AndroidAnnotation]
    @AfterViews
    protected void afterViews() {
        setupPlayer();
    }

    public void setListener(VideoPlayerViewListener listener) {
        mListener = listener;
    }

    //endregion

    //region [Method]
    public void release() {
        // mPlayer exists only after afterViews; the cast player is released only when one has been
        // set.
        mPlayer.release();
        if (mCastPlayer != null) {
            mCastPlayer.release();
        }
    }

    public void stop() {
        // Stops whichever player is attached to mPlayerView, which is mPlayer, and then forces the
        // end overlay.
        this.getPlayer().getPlayer().stop();
        showEndView();
    }

    public void pause() {
        this.getPlayer().getPlayer().stop();
    }

    /**
     * PAUSED and NO_SIGNAL show the paused overlay and hide the controls; any other status only
     * hides the overlay.
     */
    public void updateStatus(LiveStreamStatus status) {
        if (status == LiveStreamStatus.PAUSED || status == LiveStreamStatus.NO_SIGNAL) {
            rlPaused.setVisibility(VISIBLE);
            mPlayerView.hideController();
        } else {
            rlPaused.setVisibility(GONE);
        }
    }

    /**
     * The type must not be null, because prepareSource switches on it; RTMP makes this method
     * throw after the URI and type are already stored.
     */
    public void setURL(String url, VideoType type) throws Exception {
        mUri = Uri.parse(url);
        mVideoType = type;
        prepareSource();
        setupCast();
    }

    /**
     * The image loaded here is what the preview and end overlays show behind or over the player.
     */
    public void setPreviewImage(String url) {
        Glide.with(this).load(url).into(imgBackgroundLive);
    }

    public PlayerView getPlayer() {
        return mPlayerView;
    }

    public PlayerControlView getPlayerControl() {
        return mControlView;
    }

    private void setupPlayer() {
        // A transparent shutter lets the views behind the player show before the first frame; with
        // playWhenReady set, playback starts as soon as a prepared source is ready.
        mPlayerView.setShutterBackgroundColor(Color.TRANSPARENT);
        mPlayer = new SimpleExoPlayer.Builder(getContext()).build();
        mPlayerView.setPlayer(mPlayer);
        mPlayer.setPlayWhenReady(true);

        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Every playback state change goes through updateState to switch the overlays.
                updateState(playbackState);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // For any non-null error this re-prepares the stored source; exceptions from
                // prepareSource, such as the RTMP one, are only printed.
                if (error instanceof ExoPlaybackException) {
                    try {
                        prepareSource();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (mListener != null) {
                    mListener.onPlayerError(error);
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

        });

        // The controller is found by its ExoPlayer id inside the inflated layout and brought to
        // front so the overlays do not cover it.
        mControlView = (PlayerControlView) findViewById(R.id.exo_controller);
        mControlView.bringToFront();


        mFullScreenButton = mControlView.findViewById(R.id.btnFullScreen);
        mFullScreenButton.setOnClickListener(v -> {
            onClickFullScreenButton();
        });

        mMuteButton = mControlView.findViewById(R.id.btnMute);
        mMuteButton.setOnClickListener(v -> {
            updateMuteMode();
        });

        mShareButton = mControlView.findViewById(R.id.btnShare);
        mShareButton.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.onShareVideo();
            }
        });

        mCommentButton = mControlView.findViewById(R.id.btnComment);
        mCommentButton.setOnClickListener(v -> {
            // The flag is toggled before the listener call, so the listener gets the new value:
            // starting from true, the first tap sends false.
            updateShowCommentMode();
            if(mListener != null) {
                mListener.onShowComment(mIsShowComment);
            }
        });

        mCastButton = mControlView.findViewById(R.id.btnCast);
    }

    /**
     * updateFullscreenMode already notifies the listener, and this method notifies it again, so
     * the listener gets onOpenFullscreen twice with the same new state.
     */
    public void onClickFullScreenButton() {
        updateFullscreenMode();
        if(mListener != null){
            mListener.onOpenFullscreen(mIsFullscreen);
        }
    }

    private void prepareSource() throws Exception {
        // Stopping first drops any earlier source, so a re-prepare after an error or a new URL
        // starts clean; a null URI leaves the player stopped.
        mPlayer.stop();

        if (mUri == null) return;

        // The user agent is built from the app's ApplicationInfo name.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getApplicationInfo().name));


        MediaSource videoSource;

        // DASH, HLS and FMP4 map to the Dash, Hls and SmoothStreaming sources, and other types
        // except RTMP use a progressive source; each gets a RetryPolicy, so load errors are
        // retried every 5 seconds with no limit.
        switch (mVideoType) {
            case DASH:
                videoSource = new DashMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new RetryPolicy())
                        .createMediaSource(MediaItem.fromUri(mUri));
                break;
            case HLS:
                videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new RetryPolicy())
                        .createMediaSource(MediaItem.fromUri(mUri));
                break;
            case RTMP:
                throw new Exception("This video type is not supported yet");
            case FMP4:
                videoSource = new SsMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new RetryPolicy())
                        .createMediaSource(MediaItem.fromUri(mUri));
                break;
            default:
                videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new RetryPolicy())
                        .createMediaSource(MediaItem.fromUri(mUri));
        }

        mPlayer.prepare(videoSource);
    }

    private void updateState(int state) {
        // ENDED shows the end overlay, IDLE the preview image and READY the bare player; BUFFERING
        // matches no case and leaves the overlays as they are.
        switch (state) {
            case Player.STATE_ENDED:
                showEndView();
                break;
            case Player.STATE_IDLE:
                showPreviewView();
                break;
            case Player.STATE_READY:
                showPlayer();
                break;
        }
    }

     /**
      * The comment button is shown only in fullscreen: from the initial false, the first call sets
      * true, shows the exit icon and makes the comment button visible.
      */
     public void updateFullscreenMode(){
        mIsFullscreen = !mIsFullscreen;
        if (mIsFullscreen) {
            mFullScreenButton.setImageResource(R.drawable.ic_video_exit_fullscreen);
            mCommentButton.setVisibility(VISIBLE);
        } else {
            mFullScreenButton.setImageResource(R.drawable.ic_video_fullscreen);
            mCommentButton.setVisibility(GONE);
        }

        if (mListener != null) {
            mListener.onOpenFullscreen(mIsFullscreen);
        }
    }

    /**
     * Saves the current volume before zeroing it, so a volume of 0.8 becomes 0 on mute and 0.8
     * again on unmute.
     */
    private void updateMuteMode() {
        mIsMute = !mIsMute;
        if (mIsMute) {
            mCurrentvolume = mPlayer.getVolume();
            mPlayer.setVolume(0);
            mMuteButton.setImageResource(R.drawable.ic_video_mute);
        } else {
            mMuteButton.setImageResource(R.drawable.ic_video_unmute);
            mPlayer.setVolume(mCurrentvolume);
        }
    }

    /**
     * The icon follows the new flag: the comment icon when comments are shown, the hide icon
     * otherwise.
     */
    private void updateShowCommentMode(){
        mIsShowComment = !mIsShowComment;
        if (mIsShowComment) {
            mCommentButton.setImageResource(R.drawable.ic_video_comment);
        } else {
            mCommentButton.setImageResource(R.drawable.ic_video_hide_comment);
        }
    }

    private void showPreviewView() {
        imgBackgroundLive.setVisibility(VISIBLE);
        backgroundEndLive.setVisibility(INVISIBLE);
        tvEndLive.setVisibility(INVISIBLE);
    }

    private void showEndView() {
        // Bringing the image to front lets it cover the player, and the end background and text
        // show on top of it.
        this.bringChildToFront(imgBackgroundLive);
        imgBackgroundLive.setVisibility(VISIBLE);
        backgroundEndLive.setVisibility(VISIBLE);
        tvEndLive.setVisibility(VISIBLE);
    }

    /**
     * Hides all three overlays so only the video shows.
     */
    private void showPlayer() {
        imgBackgroundLive.setVisibility(INVISIBLE);
        backgroundEndLive.setVisibility(INVISIBLE);
        tvEndLive.setVisibility(INVISIBLE);
    }
    //endregion

    //// CAST
    private void setupCast() {
    }
}
