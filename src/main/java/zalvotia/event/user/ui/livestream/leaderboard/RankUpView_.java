/*
 * Supplies RankUpView's child views. Each constructor registers the instance with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates layout_rankup and fires that notifier,
 * so onViewChanged fills the six view fields that bind uses. When creating one in code, use a
 * build method so the layout is inflated before bind is called.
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

public final class RankUpView_ extends RankUpView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so layout_rankup is inflated and bound only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RankUpView_(Context context) {
        super(context);
        init_();
    }

    public RankUpView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RankUpView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view made with new is not inflated by the framework, so onFinishInflate is called here
     * before returning.
     */
    public static RankUpView build(Context context) {
        RankUpView_ instance = new RankUpView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_rankup, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The instance's notifier is made current only while this view registers; afterwards the
     * previous notifier is restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static RankUpView build(Context context, AttributeSet attrs) {
        RankUpView_ instance = new RankUpView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RankUpView build(Context context, AttributeSet attrs, int defStyleAttr) {
        RankUpView_ instance = new RankUpView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only lookups happen here, with no listeners and no after-views step. An id missing from
        // layout_rankup leaves its field null, and bind later uses these fields directly.
        tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        tvRank = (TextView) hasViews.internalFindViewById(R.id.tvRank);
        imvRank = (ImageView) hasViews.internalFindViewById(R.id.imvRank);
        imvVipType = (ImageView) hasViews.internalFindViewById(R.id.imvVipType);
        tvCoinNextRank = (TextView) hasViews.internalFindViewById(R.id.tvCoinNextRank);
        imvAvatar = (CircleImageView) hasViews.internalFindViewById(R.id.imvAvatar);
    }

}
