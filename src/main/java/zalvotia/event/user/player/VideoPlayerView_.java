/*
 * Generated subclass of VideoPlayerView that inflates player_view once, assigns its @ViewById
 * fields and then runs afterViews. Each constructor registers this instance as a listener on its
 * own notifier. onFinishInflate, called by the framework after XML inflation or by the build
 * factories, inflates the layout and fires that notifier. The notifier then calls onViewChanged to
 * bind the views and start the player. Code should create the view through build, because a bare
 * constructor does not inflate the layout.
 */
package zalvotia.event.user.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class VideoPlayerView_
    extends VideoPlayerView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation and a second binding of views and player setup if
     * onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoPlayerView_(Context context) {
        super(context);
        init_();
    }

    public VideoPlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VideoPlayerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public VideoPlayerView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code never gets that call from a
     * LayoutInflater.
     */
    public static VideoPlayerView build(Context context) {
        VideoPlayerView_ instance = new VideoPlayerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the player_view children to this view, then notifies the listener registered in
            // init_, which is this instance.
            inflate(getContext(), R.layout.player_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough for registerOnViewChangedListener to
        // attach to it, then restores the previous one so other registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static VideoPlayerView build(Context context, AttributeSet attrs) {
        VideoPlayerView_ instance = new VideoPlayerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoPlayerView build(Context context, AttributeSet attrs, int defStyleAttr) {
        VideoPlayerView_ instance = new VideoPlayerView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoPlayerView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        VideoPlayerView_ instance = new VideoPlayerView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPlayerView = ((PlayerView) hasViews.internalFindViewById(R.id.playerView));
        imgBackgroundLive = ((ImageView) hasViews.internalFindViewById(R.id.liveImg));
        backgroundEndLive = hasViews.internalFindViewById(R.id.bgEndLive);
        tvEndLive = ((TextView) hasViews.internalFindViewById(R.id.tvEndLive));
        rlPaused = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlPaused));
        tvPaused = ((TextView) hasViews.internalFindViewById(R.id.tvPaused));
        afterViews();
    }

}
