/*
 * Subclass of HeaderView that inflates layout_header into itself the first time onFinishInflate
 * runs. It then binds the back image and title views through an OnViewChangedNotifier, which calls
 * onViewChanged and so afterViews. Android calls onFinishInflate when the view comes from XML. The
 * build factories construct an instance and call onFinishInflate themselves for code-created
 * headers. init_ registers the view with this instance's own notifier, so onViewChanged fires only
 * for its own inflation.
 */
package zalvotia.event.user.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class HeaderView_
    extends HeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * This flag keeps the layout from being inflated and bound twice if onFinishInflate is called
     * more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HeaderView_(Context context) {
        super(context);
        init_();
    }

    public HeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public HeaderView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * The constructor alone does not inflate the children, so build calls onFinishInflate to give
     * a ready header.
     */
    public static HeaderView build(Context context) {
        HeaderView_ builder = new HeaderView_(context);
        builder.onFinishInflate();
        return builder;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly under this
            // RelativeLayout.
            inflate(getContext(), R.layout.layout_header, this);
            // This dispatches to onViewChanged, which binds the views and runs afterViews.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is global, so it is swapped in, used to register this listener, and the
        // previous one is put back. Changing this order would register the listener with another
        // view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a wrong view type shows up as a ClassCastException at the
        // caller's cast.
        return ((T) findViewById(id));
    }

    public static HeaderView build(Context context, AttributeSet attrs) {
        HeaderView_ builder = new HeaderView_(context, attrs);
        builder.onFinishInflate();
        return builder;
    }

    public static HeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HeaderView_ builder = new HeaderView_(context, attrs, defStyleAttr);
        builder.onFinishInflate();
        return builder;
    }

    public static HeaderView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        HeaderView_ builder = new HeaderView_(context, attrs, defStyleAttr, defStyleRes);
        builder.onFinishInflate();
        return builder;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids imgBack and tvTitle must exist in layout_header, otherwise the fields stay null
        // and afterViews throws.
        mImvBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        mTvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        afterViews();
    }

}
