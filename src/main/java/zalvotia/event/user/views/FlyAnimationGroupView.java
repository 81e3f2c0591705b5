/*
 * Adds the heart and gift views that fly over the livestream and removes each one when it reports
 * that its animation has ended. addLikeAnimation makes the view, adds it at the bottom-left, then
 * once layout has run shifts it right by a fraction of the free width and starts its animation.
 * Each view calls back onFinishedAnimation, which takes it off this layer. A heart reads this
 * layer's height to decide how far it rises.
 */
package zalvotia.event.user.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.androidannotations.annotations.EViewGroup;

import zalvotia.event.user.R;
import zalvotia.event.user.views.seatview.Utils;

/**
 * The layer over the livestream where the hearts (type 0) and the gifts (type 1) fly up. {@code centerX} is the
 * horizontal start as a fraction of the width (1 = the right edge, under the reaction and gift buttons).
 */
@EViewGroup
public class FlyAnimationGroupView extends FrameLayout implements FlyAnimationBaseView.FlyAnimationListener {

    public static final int TYPE_HEART = 0;
    public static final int TYPE_GIFT = 1;

    public FlyAnimationGroupView(Context context) {
        super(context);
    }

    public FlyAnimationGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyAnimationGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlyAnimationGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addLikeAnimation(int type, double centerX, double quantity, String imageUrl) {
        final FlyAnimationBaseView view;
        // Any type other than TYPE_GIFT gets a heart.
        if (type == TYPE_GIFT) {
            GiftFlyAnimationView giftView = new GiftFlyAnimationView(getContext());
            giftView.setImageUrlAndNumberBadge(imageUrl, quantity);
            view = giftView;
        } else {
            view = new HeartFlyAnimationView(getContext());
        }
        // Without this listener a finished view would never be removed from the layer.
        view.setListener(this);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        // centerX is clamped to the range 0 to 1; for example 1.7 becomes 1 and -0.2 becomes 0.
        final double fraction = Math.max(0, Math.min(1, centerX));
        // Posting waits until after layout, because before that both widths read as 0; with a
        // width of 1080, a view width of 96 and a fraction of 0.5, the view moves right by 492.
        post(() -> {
            view.setTranslationX((float) (fraction * Math.max(0, getWidth() - view.getWidth())));
            view.startAnimation();
        });
    }

    @Override
    public void onFinishedAnimation(FlyAnimationBaseView view) {
        view.clearAnimation();
        // The removal is posted so that it does not run inside the animation's own end callback.
        post(() -> removeView(view));
    }

    /**
     * One heart: rises over most of the height, drifting sideways and fading out.
     */
    static class HeartFlyAnimationView extends FlyAnimationBaseView {

        HeartFlyAnimationView(Context context) {
            super(context);
            ImageView heart = new ImageView(context);
            heart.setImageResource(R.drawable.icon_heart_green);
            int size = Utils.dp2px(context, 32);
            mView = heart;
            addView(heart, new LayoutParams(size, size));
        }

        @Override
        public void startAnimation() {
            ViewGroup parent = (ViewGroup) getParent();
            // With no parent the height is 0, so the heart drifts and fades without rising.
            float height = parent != null ? parent.getHeight() : 0;
            int drift = Utils.dp2px(getContext(), 40);
            // For a parent 1000 px tall the heart rises 800 px, drifting sideways within 40 dp
            // either way and fading out over 2 to 2.5 seconds.
            animate()
                    .translationY(-height * 0.8f)
                    .translationXBy(Utils.random(-drift, drift))
                    .alpha(0f)
                    .setDuration(Utils.random(2000, 2500))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // With no listener set, the faded heart stays in the group.
                            if (mListener != null) {
                                mListener.onFinishedAnimation(HeartFlyAnimationView.this);
                            }
                        }
                    })
                    .start();
        }
    }
}
