/*
 * Subclass of FlyAnimationGroupView that sends its view-change notification once the view is
 * finished. A layout inflater calls onFinishInflate after inflating, and the static build methods
 * create the view in code and call onFinishInflate themselves. Each constructor ends in init_, and
 * alreadyInflated_ makes onViewChangedNotifier_ notify only on the first onFinishInflate, however
 * often it runs.
 */
package zalvotia.event.user.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlyAnimationGroupView_
    extends FlyAnimationGroupView
    implements HasViews
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlyAnimationGroupView_(Context context) {
        super(context);
        init_();
    }

    public FlyAnimationGroupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FlyAnimationGroupView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public FlyAnimationGroupView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static FlyAnimationGroupView build(Context context) {
        FlyAnimationGroupView_ view = new FlyAnimationGroupView_(context);
        // A view made in code is never finished by an inflater, so this call does that step before
        // the view is handed out.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before notifying, so any later call goes straight to super.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one and at once restores the previous one,
        // leaving the shared notifier as the caller had it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's expected type is not checked here, so a wrong type
        // fails only where the result is used.
        return ((T) findViewById(id));
    }

    public static FlyAnimationGroupView build(Context context, AttributeSet attrs) {
        FlyAnimationGroupView_ view = new FlyAnimationGroupView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static FlyAnimationGroupView build(Context context, AttributeSet attrs, int defStyle) {
        FlyAnimationGroupView_ view = new FlyAnimationGroupView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    public static FlyAnimationGroupView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        FlyAnimationGroupView_ view = new FlyAnimationGroupView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

}
