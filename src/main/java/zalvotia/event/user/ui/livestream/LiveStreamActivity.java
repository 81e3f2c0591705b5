/*
 * Runs the livestream screen for one event. afterViews closes the screen if the event or its id is
 * missing; otherwise it wires the content view and player, sizes the player, and starts the
 * requests for the stream url, the gift and reaction lists, their totals and the user's rank.
 * onStart fetches a token and opens the live feed, and onStop closes it. onResume refreshes the
 * coin balance and starts polling the viewer count, and onPause stops the poll. mHandler, on the
 * main looper, carries the poll, the delayed rank check and every feed message, so feed messages
 * reach the views on the main thread.
 */
package zalvotia.event.user.ui.livestream;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.github.centrifugal.centrifuge.Client;
import io.github.centrifugal.centrifuge.DuplicateSubscriptionException;
import io.github.centrifugal.centrifuge.EventListener;
import io.github.centrifugal.centrifuge.Options;
import io.github.centrifugal.centrifuge.PublicationEvent;
import io.github.centrifugal.centrifuge.Subscription;
import io.github.centrifugal.centrifuge.SubscriptionEventListener;
import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.CentrifugoTokenResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.PocketResponse;
import zalvotia.event.user.api.response.SocialResponse;
import zalvotia.event.user.api.response.VideoUrlResponse;
import zalvotia.event.user.api.response.voucher.BaseGraphQLResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.CentrifugoLiveStreamStatus;
import zalvotia.event.user.models.CentrifugoMessage;
import zalvotia.event.user.models.CentrifugoPayload;
import zalvotia.event.user.models.CommentObject;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.EventID;
import zalvotia.event.user.models.GiftStatsResponse;
import zalvotia.event.user.models.LiveStateObject;
import zalvotia.event.user.models.LiveStreamStatus;
import zalvotia.event.user.models.ReactionStats;
import zalvotia.event.user.models.leaderboard.Contributor;
import zalvotia.event.user.models.leaderboard.ContributorResponse;
import zalvotia.event.user.player.VideoPlayerView;
import zalvotia.event.user.player.VideoPlayerViewListener;
import zalvotia.event.user.player.VideoPlayerView_;
import zalvotia.event.user.singleton.DataManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.EventUtils;
import zalvotia.event.user.utils.ScreenUtils;
import zalvotia.event.user.utils.ToastUtils;

/**
 * The livestream screen: the video on top, the comments, hearts, gifts and leaderboard of
 * {@link LivestreamContentView} below it (over it in fullscreen), the viewer, heart and gift counters.
 * Started with the event (and its web page {@code url}, which is what is shared); {@code topUpSuccess} is the
 * message shown when the user comes back here after buying coins. While the screen is started, new comments and the
 * stream's start and end arrive over the live feed (Centrifugo, the event's channel).
 */
@EActivity(R.layout.activity_live_stream)
public class LiveStreamActivity extends BaseActivity
        implements LivestreamContentView.LivestreamContentViewListener, VideoPlayerViewListener {

    private static final String OBJECT_TYPE_EVENT = "event";
    /**
     * After a gift the rank is fetched this late; each new gift within 1.5 s pushes the check
     * back, so a burst of gifts leads to one request.
     */
    private static final long RANK_CHECK_DELAY_MS = 1500;
    // the live feed: the event's channel and the kinds of its messages
    private static final String CHANNEL_LIVESTREAM = "livestream:";
    /**
     * These are values of a feed message's type field; handleCentrifugoMessage ignores any other
     * type.
     */
    private static final String TYPE_COMMENT = "comment";
    private static final String TYPE_LIVESTREAM_STATUS = "livestream_status";

    @ViewById(R.id.commentLayout)
    LivestreamContentView_ mContentView;
    @ViewById(R.id.tvCuuNumberViewer)
    TextView tvCuuNumberViewers;
    @ViewById(R.id.tvNumberHeart)
    TextView tvNumberReaction;
    @ViewById(R.id.layBadgeCount)
    FrameLayout layBadgeCount;
    @ViewById(R.id.tvGiftBadgeNumber)
    TextView tvGiftBadgeNumber;
    @ViewById(R.id.activityRootView)
    ConstraintLayout activityRootView;
    @ViewById(R.id.imgBack)
    ImageView ivBack;
    @ViewById(R.id.videoPlayerView)
    VideoPlayerView_ playerView;
    @ViewById(R.id.playerOverlay)
    PlayerOverlayView_ mPlayerOverlayView;

    @Extra
    Event event;
    @Extra
    String url;
    @Extra
    String topUpSuccess;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The Runnables are kept as fields so that removeCallbacks can cancel exactly these pending
     * posts.
     */
    private final Runnable mLiveStatsPoll = this::getLiveStats;
    private final Runnable mRankCheck = () -> getOwnRank(true);

    private boolean isFullscreen = false;
    /**
     * Local totals: set from the server's stats and raised at once by the user's own hearts and
     * gifts.
     */
    private double mReactionCount = 0;
    private double mGiftCount = 0;
    /**
     * Seconds between viewer-count polls, as sent by the server; 0, the start value, means no next
     * poll is scheduled.
     */
    private int mLiveStatsInterval = 0;
    /**
     * Because it starts at MAX_VALUE, any valid rank counts as an improvement, so a showRankUp
     * check that runs before any rank has been stored shows the banner.
     */
    private int mOwnRank = Integer.MAX_VALUE;
    /**
     * This is true between onResume and onPause; scheduleLiveStats only reposts the poll while it
     * is set.
     */
    private boolean mIsResumed;
    private Client mCentrifugo;
    /**
     * This is true between onStart and onStop; token answers and feed messages that arrive outside
     * that window are dropped.
     */
    private boolean mIsWatching;

    @Override
    protected void afterViews() {
        // Every request below needs the event id, so without it the screen just closes.
        if (event == null || TextUtils.isEmpty(event.getId())) {
            finish();
            return;
        }
        mContentView.setListener(this);
        mContentView.setEvent(event);
        playerView.setListener(this);
        if (!TextUtils.isEmpty(event.getCover())) {
            playerView.setPreviewImage(event.getCover());
        }
        updatePlayerSize();
        handleKeyboardShowHide();
        showReactionCount();
        showGiftCount();

        if (!TextUtils.isEmpty(topUpSuccess)) {
            ToastUtils.showToastInfo(this, true, topUpSuccess);
        }

        // getOwnRank(false) only records the starting rank, with no banner.
        getVideoUrl();
        getListGiftsAndReactions();
        getGiftStatsAndReactionStats();
        getOwnRank(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsWatching = true;
        // This is skipped when the screen is already closing, e.g. after afterViews found no
        // event.
        if (event != null && !isFinishing()) {
            getTokenCentrifugo();
        }
    }

    @Override
    protected void onStop() {
        mIsWatching = false;
        // The feed is closed whenever the screen is hidden; the next onStart opens it again with a
        // fresh token.
        disconnectCentrifugo();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
        if (event == null || isFinishing()) {
            return;
        }
        if (DataManager.getInstance().isFullScreenLiveStream()) {
            // the top-up was opened from fullscreen: come back to it
            DataManager.getInstance().setFullScreenLiveStream(false);
            // The flag is cleared at once so that it applies to this return only;
            // updateFullscreenMode switches the mode, so it is called only when the screen is not
            // fullscreen already.
            if (!isFullscreen) {
                playerView.updateFullscreenMode();
            }
        }
        // the balance changes after a top-up
        getPocket();
        // getLiveStats schedules its own next call when its answer arrives.
        getLiveStats();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
        // An answer still on its way won't reschedule the poll, because mIsResumed is now false.
        mHandler.removeCallbacks(mLiveStatsPoll);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending poll, rank check and queued feed message, so none of
        // them runs against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // The player is released only when an underlying player actually exists.
        if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayer() != null) {
            playerView.release();
        }
        super.onDestroy();
    }

    @Click(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only switches the player out of fullscreen and keeps the screen
        // open.
        if (isFullscreen) {
            playerView.updateFullscreenMode();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    //===========================================
    // Layout
    //===========================================

    private void updatePlayerSize() {
        int playerHeight;
        if (isFullscreen) {
            playerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // A 16:9 height is taken from the short side, so it is the same whichever way the
            // device is held, e.g. 1080 x 2340 gives 1080 * 9 / 16 = 607 px with integer division.
            int shortSide = Math.min(ScreenUtils.getWidthScreen(this), ScreenUtils.getHeightScreen(this));
            playerHeight = shortSide * 9 / 16;
        }
        ViewGroup.LayoutParams playerParams = playerView.getLayoutParams();
        playerParams.height = playerHeight;
        playerView.setLayoutParams(playerParams);

        // The overlay gets the same height so that it covers exactly the video.
        ViewGroup.LayoutParams overlayParams = mPlayerOverlayView.getLayoutParams();
        overlayParams.height = playerHeight;
        mPlayerOverlayView.setLayoutParams(overlayParams);

        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        // In fullscreen the content lies over the video from the top; otherwise it starts just
        // below the player.
        contentParams.topMargin = isFullscreen ? 0 : playerHeight;
        mContentView.setLayoutParams(contentParams);
        // MATCH_PARENT is a flag (-1), not a height, so only the windowed height is passed on.
        if (!isFullscreen) {
            mContentView.setPlayerHeight(playerHeight);
        }
    }

    private void handleKeyboardShowHide() {
        // This runs on every layout pass; the visible frame's bottom rises when the soft keyboard
        // opens.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            activityRootView.getWindowVisibleDisplayFrame(r);
            int rootHeight = activityRootView.getRootView().getHeight();
            int keypadHeight = rootHeight - r.bottom;
            // The keyboard counts as open when the hidden part is over 15% of the root height,
            // e.g. root 2000 px and visible bottom 1200 gives 800 > 300; a root height of 0 counts
            // as closed.
            boolean isShowKeyboard = rootHeight > 0 && keypadHeight > rootHeight * 0.15;
            // The content view is told only when the state changes, not on every layout pass.
            if (isShowKeyboard != mContentView.isShowKeyboard()) {
                mContentView.setShowKeyboard(isShowKeyboard);
            }
        });
    }

    private void showReactionCount() {
        tvNumberReaction.setText(EventUtils.formatNumberReaction(this, mReactionCount));
    }

    private void showGiftCount() {
        tvGiftBadgeNumber.setText(EventUtils.formatNumberReaction(this, mGiftCount));
        // The badge is hidden while the gift count is zero.
        layBadgeCount.setVisibility(mGiftCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void shareLiveStream() {
        // The web page url given at start is preferred, and the event's own full url is the
        // fallback.
        String shareUrl = !TextUtils.isEmpty(url) ? url : event.getFullUrl();
        GeneralMethods.shareEvent(this, shareUrl);
    }

    //===========================================
    // LivestreamContentViewListener
    //===========================================

    @Override
    public void addLocalReaction(int totalLike) {
        // The user's hearts are counted at once, without a server round trip; a later stats answer
        // replaces the total.
        mReactionCount += totalLike;
        showReactionCount();
    }

    @Override
    public void addLocalCountGift(int totalGift) {
        mGiftCount += totalGift;
        showGiftCount();
        // the gift may move the user up the leaderboard
        mHandler.removeCallbacks(mRankCheck);
        mHandler.postDelayed(mRankCheck, RANK_CHECK_DELAY_MS);
    }

    @Override
    public void onShouldUsePlayerControl(boolean shouldUsePlayerControl) {
        playerView.getPlayer().setUseController(shouldUsePlayerControl);
    }

    @Override
    public void onPerformClicked() {
        if (playerView.getPlayer().isControllerVisible()) {
            playerView.getPlayer().hideController();
        } else {
            playerView.getPlayer().showController();
        }
    }

    @Override
    public void onShareURL() {
        shareLiveStream();
    }

    //===========================================
    // VideoPlayerViewListener
    //===========================================

    @Override
    public void onOpenFullscreen(boolean isFullscreen) {
        // Repeated reports of the same mode are ignored, so orientation and layout aren't redone.
        if (this.isFullscreen == isFullscreen) {
            return;
        }
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            // Sensor landscape allows either landscape side; leaving fullscreen goes back to fixed
            // portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The keyboard is hidden before the layout is resized for the new mode.
        mContentView.hideKeyboard();
        updatePlayerSize();
        mContentView.updateUILandscape(isFullscreen);
    }

    @Override
    public void onShareVideo() {
        shareLiveStream();
    }

    @Override
    public void onShowComment(boolean isShow) {
        mContentView.showHideComment(isShow, true);
    }

    @Override
    public void onPlayerError(Exception error) {
        // Errors without a message are not shown.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.showToastError(this, true, error.getMessage());
        }
    }

    //===========================================
    // API
    //===========================================

    private QueryContainerBuilder eventQuery() {
        // Shared variables of the gift, stats and leaderboard queries: the event id and the object
        // type "event".
        QueryContainerBuilder queryContainer = new QueryContainerBuilder();
        queryContainer.putVariable("object_id", event.getId());
        queryContainer.putVariable("object_type", OBJECT_TYPE_EVENT);
        return queryContainer;
    }

    private void getVideoUrl() {
        // Without a network only networkUnavailable runs; the url isn't requested again from here.
        if (!GeneralMethods.isNetworkConnected(this)) {
            networkUnavailable();
            return;
        }
        EventID eventID = new EventID();
        // The id is sent as a number, so the event id must be a decimal string, or parseInt
        // throws.
        eventID.setEventId(Integer.parseInt(event.getId()));
        eventID.setPlatform("android");
        // The loading dialog is closed in both callbacks.
        showSubichaLoadingDialog();
        ApiClient.getService().getVideoUrl(eventID).enqueue(new ApiCallbackMovie<VideoUrlResponse>(this) {
            @Override
            public void success(VideoUrlResponse response) {
                dismissSubichaLoadingDialog();
                // Missing data counts as an idle stream, so the content view and comments still
                // load.
                if (response == null || response.getData() == null) {
                    onStreamLoaded(null, LiveStreamStatus.IDLE);
                    return;
                }
                VideoUrlResponse.UrlVideo video = response.getData();
                // An empty status counts as IDLE rather than being mapped.
                LiveStreamStatus status = TextUtils.isEmpty(video.getStatus())
                        ? LiveStreamStatus.IDLE : video.getLiveStreamStatus();
                onStreamLoaded(video.getUrl(), status);
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                dismissSubichaLoadingDialog();
                if (errors != null && !errors.isEmpty() && errors.get(0) != null) {
                    ToastUtils.showToastError(LiveStreamActivity.this, true, errors.get(0).getMessage());
                }
                // On failure the screen still loads as idle after the first error is shown.
                onStreamLoaded(null, LiveStreamStatus.IDLE);
            }
        });
    }

    private void onStreamLoaded(String videoUrl, LiveStreamStatus status) {
        // Answers that arrive while the screen is closing are dropped.
        if (isFinishing()) {
            return;
        }
        mContentView.updateUI(event, status);
        playerView.updateStatus(status);
        // An ended stream stops the player and loads no url, even if one was sent.
        if (status == LiveStreamStatus.ENDED) {
            playerView.stop();
        } else if (!TextUtils.isEmpty(videoUrl)) {
            try {
                // The trimmed url is used both for playing and for picking the type; setURL
                // failures are shown through onPlayerError.
                playerView.setURL(videoUrl.trim(), videoType(videoUrl.trim()));
            } catch (Exception e) {
                onPlayerError(e);
            }
        }
        // Comments are loaded on every path, after the stream's status is known.
        mContentView.loadDataComment();
    }

    /** The stream's kind, from its address: HLS playlists, DASH manifests, Smooth Streaming, else a plain file. */
    static VideoPlayerView.VideoType videoType(String videoUrl) {
        String path = android.net.Uri.parse(videoUrl).getPath();
        path = path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
        if (path.endsWith(".m3u8")) {
            return VideoPlayerView.VideoType.HLS;
        } else if (path.endsWith(".mpd")) {
            return VideoPlayerView.VideoType.DASH;
        } else if (path.endsWith(".ism") || path.endsWith("/manifest")) {
            return VideoPlayerView.VideoType.FMP4;
        }
        return VideoPlayerView.VideoType.REGULAR;
    }

    //===========================================
    // Live feed (Centrifugo): new comments, the stream's start and end
    //===========================================

    private void getTokenCentrifugo() {
        EventID eventID = new EventID();
        eventID.setEventId(Integer.parseInt(event.getId()));
        eventID.setPlatform("android");
        ApiClient.getService().getTokenCentrifugal(eventID).enqueue(new ApiCallbackMovie<CentrifugoTokenResponse>(this) {
            @Override
            public void success(CentrifugoTokenResponse response) {
                // mIsWatching is checked because the answer may come after onStop, when no feed
                // should be opened.
                if (response != null && response.getData() != null && mIsWatching
                        && !TextUtils.isEmpty(response.getData().getCentrifugoToken())) {
                    connectCentrifugo(response.getData().getCentrifugoToken());
                }
            }

            // On failure no feed is opened, and no new comments or status changes arrive until the
            // next onStart.
            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
            }
        });
    }

    private void connectCentrifugo(String token) {
        // Any existing client is closed first, so only one connection is open at a time.
        disconnectCentrifugo();
        Options options = new Options();
        options.setToken(token);
        // The listener overrides nothing, so connection events are not handled.
        mCentrifugo = new Client(ApiClient.CENTRIFUGO_URL, options, new EventListener() {
        });
        try {
            mCentrifugo.newSubscription(CHANNEL_LIVESTREAM + event.getId(), new SubscriptionEventListener() {
                @Override
                public void onPublication(Subscription sub, PublicationEvent publication) {
                    // The data is decoded as UTF-8 text here, and handling is posted to mHandler
                    // so it runs on the main looper.
                    String message = new String(publication.getData(), StandardCharsets.UTF_8);
                    mHandler.post(() -> handleCentrifugoMessage(message));
                }
            }).subscribe();
        } catch (DuplicateSubscriptionException e) {
            // If this client already has the channel, the method returns without connecting.
            return;
        }
        mCentrifugo.connect();
    }

    private void disconnectCentrifugo() {
        if (mCentrifugo == null) {
            return;
        }
        try {
            mCentrifugo.close(0);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that the calling thread still sees the
            // interruption.
            Thread.currentThread().interrupt();
        }
        // Clearing the field lets the next connectCentrifugo build a new client and makes repeated
        // disconnects return early.
        mCentrifugo = null;
    }

    /** A message of the live feed, to the handler that its type names. */
    private void handleCentrifugoMessage(String message) {
        // Messages queued before onStop, or while the screen is closing, are ignored.
        if (!mIsWatching || isFinishing()) {
            return;
        }
        Gson gson = new Gson();
        try {
            // The text is parsed twice: first only for its type, then again with the payload type
            // that this type names.
            CentrifugoMessage centrifugoMessage = gson.fromJson(message, CentrifugoMessage.class);
            if (centrifugoMessage == null || centrifugoMessage.getType() == null) {
                return;
            }
            if (centrifugoMessage.getType().equals(TYPE_COMMENT)) {
                CentrifugoPayload<CommentObject> comment = gson.fromJson(message,
                        new TypeToken<CentrifugoPayload<CommentObject>>() { }.getType());
                if (comment.getPayload() != null) {
                    mContentView.handleNewComment(comment.getPayload());
                }
            } else if (centrifugoMessage.getType().equals(TYPE_LIVESTREAM_STATUS)) {
                CentrifugoPayload<CentrifugoLiveStreamStatus> status = gson.fromJson(message,
                        new TypeToken<CentrifugoPayload<CentrifugoLiveStreamStatus>>() { }.getType());
                if (status.getPayload() != null && status.getPayload().getStatus() != null) {
                    // The status string is mapped with LiveStreamStatus.getLiveStreamStatus before
                    // it is applied.
                    updateStreamStatus(LiveStreamStatus.getLiveStreamStatus(status.getPayload().getStatus()));
                }
            }
        } catch (JsonParseException e) {
            // Malformed JSON is logged, and the message is dropped.
            e.printStackTrace();
        }
    }

    private void updateStreamStatus(LiveStreamStatus status) {
        // Same steps as onStreamLoaded, but no new url is loaded; ENDED stops the player.
        mContentView.handleStreamStartEnd(status);
        playerView.updateStatus(status);
        if (status == LiveStreamStatus.ENDED) {
            playerView.stop();
        }
    }

    private void getListGiftsAndReactions() {
        ApiClientMovie.getServiceMovie().getListGiftsAndReactions(eventQuery())
                .enqueue(new ApiCallbackMovie<SocialResponse>(this) {
                    @Override
                    public void success(SocialResponse response) {
                        if (response == null || response.getData() == null || isFinishing()) {
                            return;
                        }
                        SocialResponse.FollowData data = response.getData();
                        if (data.getListReactions() != null && !data.getListReactions().isEmpty()
                                && data.getListReactions().get(0) != null) {
                            // Only the first reaction's id is used for hearts.
                            mContentView.setReactionId(data.getListReactions().get(0).getId());
                        }
                        // A null gift list leaves the content view's gifts as they were.
                        if (data.getListGiftResponses() != null) {
                            mContentView.setListGift(data.getListGiftResponses());
                        }
                    }

                    @Override
                    public void failure(List<MovieBaseResponse.Errors> errors) {
                    }
                });
    }

    private void getGiftStatsAndReactionStats() {
        ApiClientMovie.getServiceMovie().getGiftStatsAndReactionStats(eventQuery())
                .enqueue(new ApiCallbackMovie<SocialResponse>(this) {
                    @Override
                    public void success(SocialResponse response) {
                        if (response == null || response.getData() == null || isFinishing()) {
                            return;
                        }
                        SocialResponse.FollowData data = response.getData();
                        if (data.getReactionStats() != null) {
                            // Counts are summed over all entries, skipping nulls, e.g. 3 and 5
                            // give 8, which replaces the local total, including the user's own
                            // additions.
                            double reactions = 0;
                            for (ReactionStats stats : data.getReactionStats()) {
                                if (stats != null) {
                                    reactions += stats.getCount();
                                }
                            }
                            mReactionCount = reactions;
                            showReactionCount();
                        }
                        if (data.getGiftStatsResponses() != null) {
                            double gifts = 0;
                            for (GiftStatsResponse stats : data.getGiftStatsResponses()) {
                                if (stats != null) {
                                    gifts += stats.getCount();
                                }
                            }
                            mGiftCount = gifts;
                            showGiftCount();
                        }
                    }

                    @Override
                    public void failure(List<MovieBaseResponse.Errors> errors) {
                    }
                });
    }

    /**
     * The number of viewers now; the answer says after how many seconds to ask again.
     */
    private void getLiveStats() {
        // The pending poll is removed first, so a call from onResume while one is queued doesn't
        // start a second loop.
        mHandler.removeCallbacks(mLiveStatsPoll);
        QueryContainerBuilder queryContainer = new QueryContainerBuilder();
        queryContainer.putVariable("event_id", event.getId());
        ApiClientMovie.getServiceMovie().getLiveStats(queryContainer)
                .enqueue(new ApiCallbackMovie<SocialResponse>(this) {
                    @Override
                    public void success(SocialResponse response) {
                        if (response != null && response.getData() != null
                                && response.getData().getLiveStateObject() != null) {
                            LiveStateObject liveState = response.getData().getLiveStateObject();
                            tvCuuNumberViewers.setText(EventUtils.formatNumberReaction(LiveStreamActivity.this,
                                    liveState.getCount()));
                            // The interval is renewed with every answer; a 0 from the server ends
                            // the polling.
                            mLiveStatsInterval = liveState.getInterval();
                        }
                        // Success and failure both reschedule, so a failed request keeps the poll
                        // going at the last interval.
                        scheduleLiveStats();
                    }

                    @Override
                    public void failure(List<MovieBaseResponse.Errors> errors) {
                        scheduleLiveStats();
                    }
                });
    }

    private void scheduleLiveStats() {
        mHandler.removeCallbacks(mLiveStatsPoll);
        if (mIsResumed && !isFinishing() && mLiveStatsInterval > 0) {
            // Seconds become milliseconds, e.g. 10 gives 10,000 ms; 1000L makes the product a
            // long.
            mHandler.postDelayed(mLiveStatsPoll, mLiveStatsInterval * 1000L);
        }
    }

    private void getPocket() {
        // This only runs when an access token is stored; otherwise no balance is requested.
        if (TextUtils.isEmpty(mSharePref.tboxAccessToken().getOr(""))) {
            return;
        }
        ApiClientMovie.getServiceMovie().getPocket(new QueryContainerBuilder())
                .enqueue(new ApiCallbackMovie<BaseGraphQLResponse<PocketResponse>>(this) {
                    @Override
                    public void success(BaseGraphQLResponse<PocketResponse> response) {
                        if (response != null && response.getData() != null
                                && response.getData().getPocket() != null && !isFinishing()) {
                            // The balance goes to the gift view inside the content view.
                            mContentView.vGift.setBalance(response.getData().getPocket().getBalance());
                        }
                    }

                    @Override
                    public void failure(List<MovieBaseResponse.Errors> errors) {
                    }
                });
    }

    /**
     * The user's own place on the leaderboard; when {@code showRankUp} and the user has moved up since the last
     * look, the rank-up banner is shown over the video.
     */
    private void getOwnRank(boolean showRankUp) {
        if (TextUtils.isEmpty(mSharePref.tboxAccessToken().getOr(""))) {
            return;
        }
        ApiClientMovie.getServiceMovie().getListContributors(eventQuery())
                .enqueue(new ApiCallbackMovie<ContributorResponse>(this) {
                    @Override
                    public void success(ContributorResponse response) {
                        if (response == null || response.getData() == null
                                || response.getData().getListContributors() == null || isFinishing()) {
                            return;
                        }
                        Contributor userRank = response.getData().getListContributors().getUserRank();
                        // A missing rank, or one of 0 or less, changes nothing, not even mOwnRank.
                        if (userRank == null || userRank.getRank() <= 0) {
                            return;
                        }
                        // A smaller number is a higher place, e.g. 5 to 3 shows the banner;
                        // mOwnRank is updated either way, so each rise is shown once.
                        if (showRankUp && userRank.getRank() < mOwnRank) {
                            mPlayerOverlayView.addRankupView(userRank);
                        }
                        mOwnRank = userRank.getRank();
                    }

                    @Override
                    public void failure(List<MovieBaseResponse.Errors> errors) {
                    }
                });
    }
}
