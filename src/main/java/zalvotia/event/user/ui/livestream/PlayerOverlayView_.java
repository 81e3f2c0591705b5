/*
 * Extends PlayerOverlayView so that the first onFinishInflate inflates animation_group_layout into
 * it. The build methods construct the view and call onFinishInflate themselves, for views created
 * in code. It implements HasViews but registers no view-change listener, so notifying its notifier
 * binds no fields.
 */
package zalvotia.event.user.ui.livestream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class PlayerOverlayView_
    extends PlayerOverlayView
    implements HasViews
{

    /**
     * Keeps the layout from being inflated twice when both build and XML inflation call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlayerOverlayView_(Context context) {
        super(context);
        init_();
    }

    public PlayerOverlayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PlayerOverlayView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public PlayerOverlayView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * For views made in code, build calls onFinishInflate directly so the layout is inflated.
     */
    public static PlayerOverlayView build(Context context) {
        PlayerOverlayView_ view = new PlayerOverlayView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root adds the layout's views as children of this overlay,
            // alongside any rank-up banners added later.
            inflate(getContext(), R.layout.animation_group_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs on every call, including repeats that skip the guarded block.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T throws ClassCastException at the caller's assignment.
        return ((T) findViewById(id));
    }

    public static PlayerOverlayView build(Context context, AttributeSet attrs) {
        PlayerOverlayView_ view = new PlayerOverlayView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static PlayerOverlayView build(Context context, AttributeSet attrs, int defStyle) {
        PlayerOverlayView_ view = new PlayerOverlayView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    public static PlayerOverlayView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        PlayerOverlayView_ view = new PlayerOverlayView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

}
