/*
 * Inflates the comment layout into this view and binds the parent's gift and leaderboard fields.
 * Each constructor registers the view with its own OnViewChangedNotifier. The first
 * onFinishInflate call inflates the layout and fires that notifier, which calls back onViewChanged
 * to look up the child views. The static build methods construct an instance and call
 * onFinishInflate, so views created in code get the same binding as views inflated from XML.
 */
package zalvotia.event.user.ui.livestream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.livestream.gift.GiftView;
import zalvotia.event.user.ui.livestream.leaderboard.LeaderboardView_;

public final class CommentActionView_
    extends CommentActionView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflating and binding and only forward
     * to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommentActionView_(Context context) {
        super(context);
        init_();
    }

    public CommentActionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CommentActionView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public CommentActionView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static CommentActionView build(Context context) {
        CommentActionView_ instance = new CommentActionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children are attached to this view itself, so the lookups in onViewChanged find them
            // through findViewById.
            inflate(getContext(), R.layout.layout_comment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Installs this view's notifier as the current one only long enough for the static register
     * call to attach this view to it. It then restores the previous notifier, so other views being
     * built keep theirs.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Used by the notifier's listeners to reach children of this view; it returns null when no
     * child has the id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static CommentActionView build(Context context, AttributeSet attrs) {
        CommentActionView_ instance = new CommentActionView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CommentActionView build(Context context, AttributeSet attrs, int defStyleAttr) {
        CommentActionView_ instance = new CommentActionView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static CommentActionView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        CommentActionView_ instance = new CommentActionView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The casts throw ClassCastException if the layout's views with these ids are of other types.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        vGift = ((GiftView) hasViews.internalFindViewById(R.id.vGift));
        vLeaderboard = ((LeaderboardView_) hasViews.internalFindViewById(R.id.vLeaderboard));
    }

}
