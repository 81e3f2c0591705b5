/*
 * FrameLayout that shows at most one rank-up banner added through addRankupView. Each call removes
 * the banner it holds, builds a RankUpView bound to the given contributor, adds it with wrapped
 * width and a height of 32 dp, and starts its animation. When the overlay detaches from the
 * window, it clears the current banner's animation.
 */
package zalvotia.event.user.ui.livestream;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import zalvotia.event.user.models.leaderboard.Contributor;
import zalvotia.event.user.ui.livestream.leaderboard.RankUpView;
import zalvotia.event.user.ui.livestream.leaderboard.RankUpView_;
import zalvotia.event.user.views.seatview.Utils;

public class PlayerOverlayView extends FrameLayout {
    /**
     * Banner added most recently; null until the first addRankupView, and it still holds the
     * banner after detach.
     */
    RankUpView mCurrentRankUpView;

    public PlayerOverlayView(Context context) {
        super(context);
    }

    public PlayerOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addRankupView(Contributor contributor) {
        // Removing the previous banner before adding a new one keeps at most one banner from this
        // method in the overlay.
        if (mCurrentRankUpView != null) {
            this.removeView(mCurrentRankUpView);
        }
        final RankUpView view = RankUpView_.build(getContext());
        view.bind(contributor);
        mCurrentRankUpView = view;
        // dp2px converts 32 dp to pixels, so the banner height stays the same physical size at any
        // screen density.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dp2px(getContext(), 32.0F)));
        // The animation starts after the banner is added to the overlay.
        view.startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mCurrentRankUpView) {
            mCurrentRankUpView.clearAnimation();
        }
    }
}
