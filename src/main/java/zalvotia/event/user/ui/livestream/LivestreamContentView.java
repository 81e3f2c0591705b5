/*
 * Runs the livestream's interactive panel: a comment list paged by cursor, a comment input bar,
 * heart reactions, a gift picker and a leaderboard, all laid over or below the player. The host
 * first lets the views bind, then calls setEvent, and only then updateUI, loadDataComment or any
 * send path, since those read event and the adapter built in initRecyclerView. mComments is shared
 * with CommentListAdapter, so every change to it is followed by notifyDataSetChanged. User actions
 * go to the network through QueryContainerBuilder requests, and outward effects such as local
 * counters and player-control locking go back to the host through LivestreamContentViewListener.
 */
package zalvotia.event.user.ui.livestream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.CommentListResponse;
import zalvotia.event.user.api.response.GetMyProfileResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.SocialResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.CommentObject;
import zalvotia.event.user.models.CommentRequest;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.GiftEventCreateInput;
import zalvotia.event.user.models.GiftResponse;
import zalvotia.event.user.models.GiveGiftResponse;
import zalvotia.event.user.models.LiveStreamStatus;
import zalvotia.event.user.models.ReactionEventCreateInput;
import zalvotia.event.user.models.ReactionObject;
import zalvotia.event.user.models.UserProfile;
import zalvotia.event.user.ui.about.HelpWebViewActivity_;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.DialogCommentErrorFragment;
import zalvotia.event.user.ui.livestream.gift.GiftViewListener;
import zalvotia.event.user.ui.livestream.gift.GiftView_;
import zalvotia.event.user.ui.livestream.leaderboard.LeaderboardView;
import zalvotia.event.user.ui.livestream.leaderboard.LeaderboardView_;
import zalvotia.event.user.utils.Debounce;
import zalvotia.event.user.utils.KeyboardUtils;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.views.FlyAnimationGroupView_;

@EViewGroup(R.layout.content_livestream)
public class LivestreamContentView extends RelativeLayout {
    @ViewById(R.id.rlComment)
    RelativeLayout rlComment;
    @ViewById(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewById(R.id.ivLeaderBoardSelected)
    ImageView ivLeaderBoardSelected;
    @ViewById(R.id.vLeaderboard)
    LeaderboardView_ vLeaderboard;
    @ViewById(R.id.layOffComment)
    LinearLayout layOffComment;
    @ViewById(R.id.layOnComment)
    RelativeLayout layOnComment;
    @ViewById(R.id.ivGiftSelected)
    ImageView ivGiftSelected;
    @ViewById(R.id.vGift)
    GiftView_ vGift;

    @ViewById(R.id.mCommentBottomBar)
    CommentBottomBar mCommentBottomBar;
    @ViewById(R.id.webDescription)
    WebView webDescription;
    @ViewById(R.id.tvTitleNotComment)
    TextView tvTitleNotComment;

    @ViewById(R.id.ivGiftNotify)
    ImageView ivGiftNotify;
    @ViewById
    LinearLayout vAction;
    @ViewById
    FlyAnimationGroupView_ layHeartReaction;
    @ViewById
    Group groupQuantity;

    /**
     * Null until setEvent; checkAllowComment, loadDataComment and the reaction, gift and comment
     * senders dereference it.
     */
    private Event event;
    private LivestreamContentViewListener mListener;
    private boolean isFullscreen = false;
    private boolean isShowComment = true;
    private boolean isShowKeyboard;
    /**
     * Updated by the scroll listener; true when the last item is on screen, so incoming live
     * comments only auto-scroll a reader who is already at the bottom.
     */
    private boolean isHasScrollToEnd = true;

    private CommentListAdapter mAdapter;
    /**
     * Same list instance handed to CommentListAdapter, so it is cleared and refilled in place
     * rather than reassigned; kept sorted by ascending comment id.
     */
    private List<CommentObject> mComments = new ArrayList<>();
    private int maxItemPerPage = 20;
    /**
     * Paging cursor from the last list response; an empty value makes loadMoreItem stop without a
     * request.
     */
    private String mCursor = "";
    /**
     * Id of the last comment inserted by insertItemToList, used to drop a second delivery of the
     * same comment.
     */
    private int commentId = 0;

    private List<ReactionObject> mListReaction = new ArrayList<>();
    private Debounce mDebouncedReaction = new Debounce(1000);
    private int mReactionId;
    /**
     * Heart taps counted since the last reaction request; sent as one total by the debounced
     * action and reset to zero when that request returns.
     */
    private int numberGiveAction = 0;
    private Debounce mDebouncedShowGift = new Debounce(300);
    /**
     * Height handed to the gift panel when it opens outside fullscreen.
     */
    private int playerHeight = 0;

    public int getPlayerHeight() {
        return playerHeight;
    }

    public void setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
    }

    public LivestreamContentView(Context context) {
        super(context);
    }
    public LivestreamContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivestreamContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivestreamContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Order matters: initRecyclerView creates mAdapter, which setEvent needs, and getUserProfile
     * only fills the input bar's avatar when a non-empty image URL comes back.
     */
    @AfterViews
    protected void afterViews() {
        setupLeaderBoardView();
        setupGiftView();
        initRecyclerView();
        setupCommentBox();
        getUserProfile();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < layHeartReaction.getChildCount(); i++) {
            View view = layHeartReaction.getChildAt(i);
            view.clearAnimation();
        }
    }

    /**
     * Routes input-bar events: focusing jumps to the newest comment and closes the gift and
     * leaderboard panels without refocusing the gift view, losing focus hides the keyboard, and
     * player controls are disabled while the field has focus.
     */
    private void setupCommentBox() {
        mCommentBottomBar.setListener(new CommentBottomBar.CommentBottomBarListener() {
            @Override
            public void onFocusTextField(boolean hasFocus) {
                if (hasFocus) {
                    scrollToEnd();
                    hideAllActionView(false);
                } else {
                    hideKeyboard();
                }
                mListener.onShouldUsePlayerControl(!hasFocus);
            }

            @Override
            public void onShareURL() {
                if (mListener != null) {
                    mListener.onShareURL();
                }
            }

            @Override
            public void onSendComment(String content) {
                // event id is a string; if it does not parse as an int the exception is caught and
                // the comment is not sent.
                try {
                    createComment(Integer.parseInt(event.getId()), content);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Must be called after the views are bound, because it forwards the event to the leaderboard,
     * the gift panel and the adapter.
     */
    public void setEvent(Event event) {
        this.event = event;
        vLeaderboard.setEvent(event);
        vGift.setEvent(event);
        mAdapter.setEvent(event);
    }

    public void setListener(LivestreamContentViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears the input field's focus only on a true-to-false change, so repeated false calls do
     * nothing.
     */
    public void setShowKeyboard(boolean showKeyboard) {
        if (isShowKeyboard && !showKeyboard) {
            mCommentBottomBar.clearInputFocus();
        }
        this.isShowKeyboard = showKeyboard;
    }

    public boolean isShowKeyboard() {
        return isShowKeyboard;
    }

    @SuppressLint("CheckResult")
    private void getUserProfile() {
        ApiClientLogin.getService().getMyProfile()
                .enqueue(new ApiLoginCallback<GetMyProfileResponse>(getContext()) {
                    @Override
                    public void success(GetMyProfileResponse response) {
                        if (response.getData() != null && response.getData().getProfile() != null) {
                            UserProfile profile = response.getData().getProfile();
                            if (!TextUtils.isEmpty(profile.getImageUrl())) {
                                mCommentBottomBar.setProfileAvatar(profile.getImageUrl());
                            }
                        }
                    }

                    @Override
                    public void failure(List<String> error) {}
                });
    }

    public void updateUI(Event event, LiveStreamStatus status) {
        // Switches between the comment list and the no-comment description, then gives the adapter
        // the stream's start and end status.
        checkAllowComment();
        mAdapter.setStartTimeEndTime(status);
    }

    /**
     * Live comments arriving from outside go through the same ordered, duplicate-checked insert as
     * the user's own.
     */
    public void handleNewComment(CommentObject comment) {
        insertItemToList(comment);
        if (isHasScrollToEnd) {
            scrollToEnd();
        }
    }

    /**
     * Unlike updateUI this also redraws every row, since the status can change how existing
     * comments are shown.
     */
    public void handleStreamStartEnd(LiveStreamStatus status) {
        mAdapter.setStartTimeEndTime(status);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The layOnComment/layOffComment pair always shows exactly one side, and the input bar follows
     * the same allow flag.
     */
    private void checkAllowComment() {
        if (event.isAllowComment()) {
            layOffComment.setVisibility(GONE);
            layOnComment.setVisibility(VISIBLE);
        } else {
            layOffComment.setVisibility(VISIBLE);
            layOnComment.setVisibility(GONE);
            renderNoCommentDescription(event.getContent());
        }
        mCommentBottomBar.shouldShowComment(event.isAllowComment());
    }

    /**
     * Empty content leaves the title and web view as they were.
     */
    private void renderNoCommentDescription(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        tvTitleNotComment.setText(getResources().getString(R.string.live_stream_no_comment));
        // Wraps the event's HTML body in a page that pulls a stylesheet by relative path.
        String weight = "<html>"
                + "<head>"
                + "<link rel=\"stylesheet\" type=\"text/css\" href=\"fonts/tboxFontWhite.css\" />"
                + "</head>"
                + "<body>"
                + content
                + "</body>"
                + "</html>";
        webDescription.loadDataWithBaseURL("file:///android_asset/", weight, "text/html", "UTF-8", null);
        // Transparent so the panel's own background shows through the page.
        webDescription.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Fullscreen keeps the list only if the user last chose to show comments, hides the no-comment
     * panel and drops the gradients; portrait always shows the list, restores the gradients and
     * re-runs checkAllowComment to pick the comment or no-comment side.
     */
    public void updateUILandscape(boolean fullscreen) {
        this.isFullscreen = fullscreen;
        // Closes the gift and leaderboard panels before the layout switch, unless they are already
        // closed.
        hideAllActionView(true);
        int visibility;
        if (this.isFullscreen) {
            visibility = isShowComment ? View.VISIBLE : View.GONE;
            layOffComment.setVisibility(View.GONE);
            mSwipeRefreshLayout.setBackgroundResource(R.color.transparent);
            layOnComment.setBackground(null);
        } else {
            visibility = VISIBLE;
            mSwipeRefreshLayout.setBackgroundResource(R.drawable.bg_comment_list_gradient);
            layOnComment.setBackground(getContext().getDrawable(R.drawable.bg_comment_list_gradient));
            checkAllowComment();
        }
        mSwipeRefreshLayout.setVisibility(visibility);
        mCommentBottomBar.setVisibility(visibility);
        mCommentBottomBar.updateUI(isFullscreen);
        vLeaderboard.updateView(isFullscreen);
        vGift.updateView(fullscreen);
    }

    /**
     * Inserts after the nearest held comment with a smaller id, scanning from the newest end, so
     * ascending order is kept; for example ids [3,5,9] and a new 7 stops at 5 and gives [3,5,7,9].
     */
    private void insertItemToList(CommentObject newComment) {
        // an empty list has no neighbour to insert after
        if (mComments.isEmpty()) {
            // On an empty list the comment is added unless its id equals the last inserted id.
            if (newComment.getId() != commentId) {
                commentId = newComment.getId();
                mComments.add(newComment);
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        for (int i = mComments.size() - 1; i >= 0; i--) {
            // A repeat of the last inserted id leaves the list unchanged.
            if (newComment.getId() == commentId) break;
            CommentObject currComment = mComments.get(i);
            // A comment whose id is not larger than any held id finds no slot and is not added.
            if (currComment.getId() < newComment.getId()) {
                commentId = newComment.getId();
                mComments.add(i + 1, newComment);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The final visibility always follows shouldShowComment, using INVISIBLE rather than GONE so
     * the space stays reserved; in fullscreen the choice is also saved in isShowComment, which
     * updateUILandscape reads on the next switch.
     */
    public void showHideComment(boolean shouldShowComment, boolean animate) {
        if (isFullscreen) {
            this.isShowComment = shouldShowComment;
            rlComment.setVisibility(View.GONE);
        } else {
            rlComment.setVisibility(View.VISIBLE);
        }
        if (!animate) {
            rlComment.setVisibility(shouldShowComment ? View.VISIBLE : View.INVISIBLE);
        } else {
            if (shouldShowComment) {
                // The slide animation only moves the view; visibility is set right after so the
                // end state holds once the animation finishes.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
                rlComment.startAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_right);
                rlComment.startAnimation(animation);
            }
            rlComment.setVisibility(shouldShowComment ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Pointer position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a scroll.
     */
    private float touchX;
    private float touchY;

    private void scrollToEnd() {
        // Targets the last adapter position, which is the newest comment because the list is
        // sorted by ascending id.
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void initRecyclerView() {
        // Watches touches without consuming them, so scrolling still works while a tap on the list
        // in fullscreen is passed to the host.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction() & MotionEvent.ACTION_MASK;

                if (action == MotionEvent.ACTION_DOWN) {
                    touchX = e.getX();
                    touchY = e.getY();

                } else if (action == MotionEvent.ACTION_UP) {
                    // A tap means under 20 px of travel on both axes; down at (100,200) and up at
                    // (110,215) moves 10 and 15, so it counts.
                    boolean isAClick = Math.abs(e.getX() - touchX) < 20 && Math.abs(e.getY() - touchY) < 20;
                    if (isAClick && isFullscreen && mListener != null) {
                        mListener.onPerformClicked();
                    }
                }
                // Returning false lets the RecyclerView handle the gesture normally.
                return false;
            }

        });

        mRecyclerView.setHasFixedSize(true);

        // Accepting any layout params avoids params being regenerated for item views whose params
        // are of another type.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                return true;
            }
        };

        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommentListAdapter(getContext(), event, mComments);
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh loads the older page that is then placed above the current comments.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadMoreItem);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.divider_gray,
                android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = manager.getItemCount();
                // With 30 items and the last visible position 29, 29 + 1 >= 30 gives true; an
                // empty list is never counted as at the end.
                boolean isScrollToEnd = manager.findLastVisibleItemPosition() + 1 >= totalItemCount;
                isHasScrollToEnd = totalItemCount > 0 && isScrollToEnd;
            }
        });

    }


    //===========================================
    // Gift and leaderboard
    //===========================================

    public void showOrHideGift(boolean isShow) {
        // Opening or closing the gift panel always clears the new-gift badge.
        ivGiftNotify.setVisibility(View.GONE);
        if (isShow) {
            // Re-arms hideAllActionView, whose guard would otherwise skip the next close.
            isHideAllActionView = false;
            if (mListener != null) {
                mListener.onShouldUsePlayerControl(false);
            }
        }
        ivGiftSelected.setVisibility(isShow ? View.VISIBLE : View.GONE);
        vGift.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Visibility alone is not enough; the gift panel also opens or closes its inner layout.
        vGift.showOrHideGiftLayout(isShow);
    }

    private void showOrHideLeaderBoard(boolean isShow) {
        if (isShow) {
            isHideAllActionView = false;
            if (mListener != null) {
                mListener.onShouldUsePlayerControl(false);
            }
        }
        // Refreshes on both show and hide, so each open shows current standings.
        vLeaderboard.refresh();
        ivLeaderBoardSelected.setVisibility(isShow ? View.VISIBLE : View.GONE);
        vLeaderboard.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setupGiftView() {
        vGift.setListener(new GiftViewListener() {
            @Override
            public void onHideCommentBox(boolean shouldHide) {
                // In fullscreen the input bar's visibility is driven by the fullscreen layout, so
                // the gift panel's request is ignored.
                if (isFullscreen) {
                    return;
                }
                // Posting defers the change until the current callback finishes; the visibility
                // checks skip redundant updates.
                new Handler().post(() -> {
                    if (shouldHide && mCommentBottomBar.getVisibility() != GONE) {
                        mCommentBottomBar.setVisibility(GONE);
                    } else if (!shouldHide && mCommentBottomBar.getVisibility() != VISIBLE) {
                        mCommentBottomBar.setVisibility(VISIBLE);
                    }
                });
            }

            @Override
            public void onSendAGift(GiftResponse gift, int numberGift) {
                // Sending closes the gift panel and restores the input bar before the request goes
                // out.
                showOrHideGift(false);
                mCommentBottomBar.setVisibility(VISIBLE);
                if (mListener != null) {
                    // The host counts the gift locally at once, before the server answers.
                    mListener.addLocalCountGift(numberGift);
                }

                // Plays the gift fly-out with the gift's icon, sized by the number sent, before
                // the server replies.
                layHeartReaction.addLikeAnimation(1, 1.0, numberGift, gift.getIcon());
                sendAGift(numberGift, gift.getId());
            }

            @Override
            public void onHideGiftView() {
                hideAllActionView(true);
            }

            @Override
            public void onHidePlayerControl(boolean shouldUse) {
                if (mListener != null) {
                    mListener.onShouldUsePlayerControl(shouldUse);
                }
            }
        });
    }

    private void setupLeaderBoardView() {
        // Send Gift inside the leaderboard swaps straight to the gift panel; closing the
        // leaderboard restores the input bar.
        vLeaderboard.setListener(new LeaderboardView.LeaderBoardViewListener() {
            @Override
            public void onClickSendGift() {
                showOrHideLeaderBoard(false);
                showOrHideGift(true);
            }

            @Override
            public void onHideLeaderBoardView() {
                hideAllActionView(true);
                mCommentBottomBar.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Loads the newest page and replaces the whole list; without a network only a toast is shown
     * and the list stays as it was.
     */
    public void loadDataComment() {
        if (GeneralMethods.isNetworkConnected(getContext())) {
            QueryContainerBuilder queryContainer = new QueryContainerBuilder();
            queryContainer.putVariable("object_id", event.getId());
            queryContainer.putVariable("object_type", "event");
            queryContainer.putVariable("cursor", mCursor);
            queryContainer.putVariable("size", maxItemPerPage);

            Call<CommentListResponse> call = ApiClientMovie.getServiceMovie().getListComments(queryContainer);
            call.enqueue(new ApiCallbackMovie<CommentListResponse>(getContext()) {
                @Override
                public void success(CommentListResponse res) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (res != null && res.getData() != null) {
                        if (res.getData().getListComments() != null) {
                            CommentListResponse.ListComments listComments = res.getData().getListComments();
                            // Clearing in place keeps the adapter bound to the same list instance.
                            mComments.clear();
                            mComments.addAll(listComments.getCommentObjects());

                            // sort list
                            Collections.sort(mComments, (o1, o2) -> Integer.compare(o1.getId(), o2.getId()));
                            // Stores the cursor from this page so pull-to-refresh continues from
                            // here.
                            mCursor = listComments.getCursor();
                            mAdapter.notifyDataSetChanged();
                            scrollToEnd();
                        }
                    }
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> error) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });

        } else {
            ToastUtils.showToastError(getContext(), false, getContext().getString(R.string.no_internet_warning));
        }
    }


    //===========================================
    // Action buttons
    //===========================================

    @Click(R.id.ivReaction)
    void buttonReactionClicked() {
        // add one
        addLocalReactions(1);

        // normal reaction
        layHeartReaction.addLikeAnimation(0, 1, 1, null);

        // Whatever numberGiveAction holds when the debounced action runs is sent as one request,
        // so several taps go out as one total.
        mDebouncedReaction.attempt(() -> {
            int totalLike = numberGiveAction;

            giveReaction(totalLike);
        });
    }

    @Click(R.id.iView)
    void buttonLeaderboardClicked() {
        // Opening the leaderboard closes the keyboard and the gift panel; the input bar shows only
        // outside fullscreen.
        hideKeyboard();
        showOrHideLeaderBoard(true);
        showOrHideGift(false);
        mCommentBottomBar.setVisibility(isFullscreen ? GONE : VISIBLE);
    }

    @Click(R.id.ivGift)
    void buttonGiftClicked() {
        hideKeyboard();
        showOrHideLeaderBoard(false);
        showOrHideGift(true);
        mCommentBottomBar.setVisibility(isFullscreen ? GONE : VISIBLE);
        // Outside fullscreen the gift panel is given the player height before it lays out.
        if (!isFullscreen) {
            vGift.setPlayerHeight(playerHeight);
        }
    }

    @SuppressLint("CheckResult")
    private void addLocalReactions(int numberGiveAction) {
        // Adds to the running tap total and tells the host the size of this single step, not the
        // running total.
        this.numberGiveAction += numberGiveAction;
        if (mListener != null) {
            mListener.addLocalReaction(numberGiveAction);
        }
    }

    private void giveReaction(int numberReaction) {
        // Without a network the accumulated count is kept, so it is added to the next send.
        if (GeneralMethods.isNetworkConnected(getContext())) {
            ReactionEventCreateInput reactionEventCreate = new ReactionEventCreateInput();
            reactionEventCreate.setObjectId(Integer.parseInt(event.getId()));
            reactionEventCreate.setObjectType("event");
            // mReactionId is whatever setReactionId last stored, zero if it was never called.
            reactionEventCreate.setReactionId(mReactionId);
            reactionEventCreate.setCount(numberReaction);
            QueryContainerBuilder qContainer = new QueryContainerBuilder();
            qContainer.putVariable("input", reactionEventCreate);

            Call<SocialResponse> call = ApiClientMovie.getServiceMovie().giveReaction(qContainer);
            call.enqueue(new ApiCallbackMovie<SocialResponse>(getContext()) {
                @Override
                public void success(SocialResponse res) {
                    // reset number click
                    numberGiveAction = 0;
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> error) {
                    // reset number click
                    numberGiveAction = 0;
                }
            });

        } else {
            networkUnavailable();
        }
    }

    private void sendAGift(int quantity, int giftId) {
        // A zero or negative quantity sends nothing.
        if (quantity <= 0) {
            return;
        }

        if (GeneralMethods.isNetworkConnected(getContext())) {
            GiftEventCreateInput giftEventCreateInput = new GiftEventCreateInput();
            giftEventCreateInput.setObjectId(Integer.parseInt(event.getId()));
            giftEventCreateInput.setObjectType("event");
            giftEventCreateInput.setGiftId(giftId);
            giftEventCreateInput.setCount(quantity);
            QueryContainerBuilder qContainer = new QueryContainerBuilder();
            qContainer.putVariable("input", giftEventCreateInput);

            Call<SocialResponse> call = ApiClientMovie.getServiceMovie().giveGift(qContainer);
            call.enqueue(new ApiCallbackMovie<SocialResponse>(getContext()) {
                @Override
                public void success(SocialResponse res) {
                    if (res.getData() != null && res.getData().getGiveGiftResponse() != null) {
                        GiveGiftResponse giveGiftResponse = res.getData().getGiveGiftResponse();
                        try {
                            // The server returns the balance as a string; if it fails to parse the
                            // exception is caught and the shown balance is left unchanged.
                            vGift.setBalance(Double.parseDouble(giveGiftResponse.getCurrentBalance()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> error) {
                    // Shows the first server error message.
                    ToastUtils.showToastError(LivestreamContentView.this.getContext(), true, error.get(0).getMessage());
                }
            });

        } else {
            networkUnavailable();
        }
    }

    private void networkUnavailable() {
        ToastUtils.showToastError(getContext(), false, getContext().getString(R.string.no_internet_warning));
    }

    private void createComment(int objectId, String content) {
        // The keyboard is hidden before sending, even when the send then fails for lack of
        // network.
        hideKeyboard();
        if (GeneralMethods.isNetworkConnected(getContext())) {
            CommentRequest commentCreateInput = new CommentRequest();
            commentCreateInput.setObjectId(objectId);
            commentCreateInput.setObjectType("event");
            commentCreateInput.setContent(content);
            QueryContainerBuilder queryContainer = new QueryContainerBuilder();
            queryContainer.putVariable("input", commentCreateInput);

            Call<SocialResponse> call = ApiClientMovie.getServiceMovie().createComment(queryContainer);
            call.enqueue(new ApiCallbackMovie<SocialResponse>(getContext()) {
                @Override
                public void success(SocialResponse res) {
                    // The server's copy of the new comment goes through the ordered insert, so a
                    // live delivery of the same id later is dropped.
                    CommentObject commentObject = res.getData().getCommentObject();
                    if (commentObject != null) {
                        insertItemToList(commentObject);
                        scrollToEnd();
                    }
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> error) {
                    if (error != null && error.size() > 0 && error.get(0) != null
                            && error.get(0).getExtensions() != null) {

                        // Rejected content opens a dialog with a link to the terms page; any other
                        // error code shows the server's message as a toast.
                        if (error.get(0).getExtensions().getCode().equals("bad_content")) {
                            try {
                                // The dialog needs a BaseActivity's fragment manager; from any
                                // other context nothing is shown.
                                if (LivestreamContentView.this.getContext() != null
                                        && LivestreamContentView.this.getContext() instanceof BaseActivity) {
                                    DialogCommentErrorFragment dialogDelete = new DialogCommentErrorFragment();
                                    dialogDelete.setListener(view -> dialogDelete.dismiss(), () -> {
                                        HelpWebViewActivity_.intent(LivestreamContentView.this.getContext())
                                                .url("https://events.example/term-and-policy").start();
                                        ((BaseActivity) LivestreamContentView.this.getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                                    }).setCancelable(false);
                                    dialogDelete.show(((BaseActivity) LivestreamContentView.this.getContext()).getSupportFragmentManager()
                                            .beginTransaction(), DialogCommentErrorFragment.class.getSimpleName());
                                }
                            } catch (IllegalStateException exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToastError(LivestreamContentView.this.getContext(), true, error.get(0).getMessage());
                        }
                    }
                }
            });

        } else {
            networkUnavailable();
        }
    }

    private void loadMoreItem() {
        // An empty cursor means there are no older pages, so the spinner is stopped and no request
        // is made.
        if (TextUtils.isEmpty(mCursor)) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        mSwipeRefreshLayout.setRefreshing(true);

        if (GeneralMethods.isNetworkConnected(getContext())) {
            QueryContainerBuilder queryContainer = new QueryContainerBuilder();
            queryContainer.putVariable("object_id", event.getId());
            queryContainer.putVariable("object_type", "event");
            queryContainer.putVariable("cursor", mCursor);
            queryContainer.putVariable("size", maxItemPerPage);

            Call<CommentListResponse> call = ApiClientMovie.getServiceMovie().getListComments(queryContainer);
            call.enqueue(new ApiCallbackMovie<CommentListResponse>(getContext()) {
                @Override
                public void success(CommentListResponse res) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (res != null && res.getData() != null) {
                        if (res.getData().getListComments() != null) {
                            CommentListResponse.ListComments listComments = res.getData().getListComments();
                            mCursor = listComments.getCursor();

                            // Copies the page and sorts it by id, then appends the current
                            // comments after it; a page [5,3,4] with current [6,7] becomes
                            // [3,4,5,6,7].
                            List<CommentObject> listComments2 = new ArrayList<>(listComments.getCommentObjects());
                            // sort list
                            Collections.sort(listComments2, (o1, o2) -> Integer.compare(o1.getId(), o2.getId()));

                            // Prepending keeps the whole list in ascending id order, as long as
                            // every older page holds smaller ids than what is already shown.
                            listComments2.addAll(mComments);
                            mComments.clear();
                            mComments.addAll(listComments2);
                            mAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> error) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            networkUnavailable();
        }

    }

    /**
     * Focus is cleared 200 ms after the keyboard is told to hide, on the main thread.
     */
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getContext(), this);
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                mCommentBottomBar.clearInputFocus(), 200);
    }

    /**
     * True after a close-all has run; the show paths of the gift and leaderboard panels set it
     * back to false so the next close runs again.
     */
    private boolean isHideAllActionView;

    /**
     * Closes both panels and brings back the input bar; when asked, after 200 ms it moves focus to
     * the gift view and gives player controls back to the host.
     */
    public void hideAllActionView(boolean shouldFocusOnGift) {
        if (isHideAllActionView) {
            return;
        }

        isHideAllActionView = true;
        showOrHideLeaderBoard(false);
        showOrHideGift(false);
        mCommentBottomBar.setVisibility(VISIBLE);

        if (shouldFocusOnGift) {
            new Handler(Looper.getMainLooper()).postDelayed( () -> {
                vGift.requestFocus();
                if (mListener != null) {
                    mListener.onShouldUsePlayerControl(true);
                }
            }, 200);
        }
    }

    public void setReactionId(int reactionId) {
        mReactionId = reactionId;
    }

    public void setListGift(List<GiftResponse> listGift) {
        vGift.setObjectGifts(listGift);
    }

    /**
     * Plays a reaction heart at the given horizontal position, one per call, with no request sent.
     */
    public void addReactionAnimation(double centerX) {
        layHeartReaction.addLikeAnimation(0, centerX, 1, null);
    }

    /**
     * Plays a gift icon animation from another source, passing the two coordinates straight
     * through to the animation group.
     */
    public void addGiftAnimation(double centerX, double centerY, String imgUrl) {
        layHeartReaction.addLikeAnimation(1, centerX, centerY, imgUrl);
    }

    /**
     * Callbacks to the host: local reaction and gift counts for immediate display, locking or
     * releasing player controls, a tap on the list in fullscreen, and the share action from the
     * input bar.
     */
    public interface LivestreamContentViewListener {
        void addLocalReaction(int totalLike);
        void addLocalCountGift(int totalGift);
        void onShouldUsePlayerControl(boolean shouldUsePlayerControl);
        void onPerformClicked();
        void onShareURL();
    }
}
