/*
 * Subclass of ContributorView that inflates layout_contributor into itself and assigns the eight
 * view fields that bind reads. Each constructor registers the view with its own
 * OnViewChangedNotifier; the first onFinishInflate inflates the layout and fires that notifier,
 * which calls onViewChanged to look the fields up. The build factories create the view in code and
 * call onFinishInflate at once, so what they return is ready for bind.
 */
package zalvotia.event.user.ui.livestream.leaderboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class ContributorView_
    extends ContributorView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeat onFinishInflate call from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContributorView_(Context context) {
        super(context);
        init_();
    }

    public ContributorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ContributorView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * onFinishInflate is called here because the framework calls it only for views inflated from
     * XML.
     */
    public static ContributorView build(Context context) {
        ContributorView_ instance = new ContributorView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ContributorView build(Context context, AttributeSet attrs) {
        ContributorView_ instance = new ContributorView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ContributorView build(Context context, AttributeSet attrs, int defStyle) {
        ContributorView_ instance = new ContributorView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_contributor, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the notifier in a static slot, so the instance notifier is swapped
        // in for the call and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the type of the field being assigned decides T, and a mismatch fails at the
     * assignment.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        tvName = hasViews.internalFindViewById(R.id.tvName);
        tvRank = hasViews.internalFindViewById(R.id.tvRank);
        tvOutTopRank = hasViews.internalFindViewById(R.id.tvOutTopRank);
        imvRank = hasViews.internalFindViewById(R.id.imvRank);
        imvVipType = hasViews.internalFindViewById(R.id.imvVipType);
        tvXu = hasViews.internalFindViewById(R.id.tvXu);
        tvCoinNextRank = hasViews.internalFindViewById(R.id.tvCoinNextRank);
        imvAvatar = hasViews.internalFindViewById(R.id.imvAvatar);
    }

}
