/*
 * Adds view binding to LeaderboardView. Each constructor registers the instance with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates layout_leaderboard into the view and
 * fires that notifier, so onViewChanged looks up the child views, sets the close and send-gift
 * click handlers and calls afterViews. The build methods run onFinishInflate themselves, so they
 * are the way to create one in code; when the view is declared in XML, the framework calls
 * onFinishInflate instead.
 */
package zalvotia.event.user.ui.livestream.leaderboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class LeaderboardView_ extends LeaderboardView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the views are bound only
     * once, however many times onFinishInflate runs.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LeaderboardView_(Context context) {
        super(context);
        init_();
    }

    public LeaderboardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LeaderboardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view created with new is not inflated by the framework, so onFinishInflate is called here
     * to inflate the layout and bind the views before the instance is returned.
     */
    public static LeaderboardView build(Context context) {
        LeaderboardView_ instance = new LeaderboardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_leaderboard, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Field initializers run right after super(), so the notifier already exists here. It is made
     * the static current notifier just long enough to register this view, then the previous one is
     * restored so other objects keep registering with their own.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type fails only where the result is assigned, as in
        // onViewChanged.
        return (T) findViewById(id);
    }

    public static LeaderboardView build(Context context, AttributeSet attrs) {
        LeaderboardView_ instance = new LeaderboardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LeaderboardView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LeaderboardView_ instance = new LeaderboardView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        recyclerLeaderboard = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_leaderboard_list);
        tvNoLeaderboard = (TextView) hasViews.internalFindViewById(R.id.tvNoLeaderboard);
        btnSendGift = (Button) hasViews.internalFindViewById(R.id.btnSendGift);
        // The layout must hold a ContributorView_ under this id, not a plain ContributorView, or
        // this cast throws.
        vSelfContributor = (ContributorView_) hasViews.internalFindViewById(R.id.vSelfContributor);
        imvClose = (ImageView) hasViews.internalFindViewById(R.id.imvClose);
        {
            View view = (View) imvClose;
            // With this null check a layout that lacks the id still binds; the click then just has
            // no handler.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LeaderboardView_.this.buttonCloseClicked();
                    }

                });
            }
        }
        {
            View view = (View) btnSendGift;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LeaderboardView_.this.buttonSendGiftClicked();
                    }

                });
            }
        }
        // Runs only after every field above is set and both listeners are attached, so afterViews
        // can rely on all of them.
        afterViews();
    }

}
