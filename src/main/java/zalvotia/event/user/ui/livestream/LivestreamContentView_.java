/*
 * Extends LivestreamContentView so that the first onFinishInflate inflates content_livestream into
 * this view. The same call then looks up its children and attaches the reaction, leaderboard and
 * gift click handlers before calling afterViews. Each constructor registers the view as a listener
 * on its own notifier, which is why the inflate step reaches onViewChanged. The static build
 * methods construct the view and call onFinishInflate themselves, for views created in code rather
 * than from XML.
 */
package zalvotia.event.user.ui.livestream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.livestream.gift.GiftView_;
import zalvotia.event.user.ui.livestream.leaderboard.LeaderboardView_;
import zalvotia.event.user.views.FlyAnimationGroupView_;

public final class LivestreamContentView_
        extends LivestreamContentView
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and bound only once, whether onFinishInflate comes from
     * build, from XML inflation, or both.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LivestreamContentView_(Context context) {
        super(context);
        init_();
    }

    public LivestreamContentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LivestreamContentView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public LivestreamContentView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * For views made in code: no framework inflation will call onFinishInflate, so build calls it
     * directly to inflate and bind.
     */
    public static LivestreamContentView build(Context context) {
        LivestreamContentView_ view = new LivestreamContentView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's views as children of this view.
            inflate(getContext(), R.layout.content_livestream, this);
            // Reaches onViewChanged only because init_ registered this view on this notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs on every call, including repeats that skip the guarded block.
        super.onFinishInflate();
    }

    private void init_() {
        // Installing this view's notifier before registering makes the registration land on
        // onViewChangedNotifier_. Restoring the previous notifier leaves the enclosing component's
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static LivestreamContentView build(Context context, AttributeSet attrs) {
        LivestreamContentView_ view = new LivestreamContentView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static LivestreamContentView build(Context context, AttributeSet attrs, int defStyle) {
        LivestreamContentView_ view = new LivestreamContentView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    public static LivestreamContentView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LivestreamContentView_ view = new LivestreamContentView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null if the id is missing from the inflated layout. A mismatched view
        // type throws ClassCastException.
        mCommentBottomBar = ((CommentBottomBar) hasViews.internalFindViewById(R.id.mCommentBottomBar));
        rlComment = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlComment));
        webDescription = ((WebView) hasViews.internalFindViewById(R.id.webDescription));
        tvTitleNotComment = ((TextView) hasViews.internalFindViewById(R.id.tvTitleNotComment));
        layOffComment = ((LinearLayout) hasViews.internalFindViewById(R.id.layOffComment));
        layOnComment = ((RelativeLayout) hasViews.internalFindViewById(R.id.layOnComment));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        layHeartReaction = ((FlyAnimationGroupView_) hasViews.internalFindViewById(R.id.layHeartReaction));
        mSwipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.mSwipeRefreshLayout));
        vAction = ((LinearLayout) hasViews.internalFindViewById(R.id.vAction));
        vLeaderboard = (LeaderboardView_) hasViews.internalFindViewById(R.id.vLeaderboard);
        vGift = (GiftView_) hasViews.internalFindViewById(R.id.vGift);
        ivLeaderBoardSelected = ((ImageView) hasViews.internalFindViewById(R.id.ivLeaderBoardSelected));
        ivGiftSelected = ((ImageView) hasViews.internalFindViewById(R.id.ivGiftSelected));
        ivGiftNotify = ((ImageView) hasViews.internalFindViewById(R.id.ivGiftNotify));
        // No cast; the field's type supplies T.
        groupQuantity = hasViews.internalFindViewById(R.id.groupQuantity);
        // These three views are needed only to attach clicks, so they stay local instead of
        // becoming fields.
        View view_ivReaction = hasViews.internalFindViewById(R.id.ivReaction);
        View view_iView = hasViews.internalFindViewById(R.id.iView);
        View view_ivGift = hasViews.internalFindViewById(R.id.ivGift);
        // A click handler is attached only when its view exists in the layout.
        if (view_ivReaction!= null) {
            view_ivReaction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    buttonReactionClicked();
                }

            });
        }
        if (view_iView!= null) {
            view_iView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    buttonLeaderboardClicked();
                }

            });
        }
        if (view_ivGift!= null) {
            view_ivGift.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    buttonGiftClicked();
                }

            });
        }
        // Called after every field above is assigned and every listener attached.
        afterViews();
    }

}
