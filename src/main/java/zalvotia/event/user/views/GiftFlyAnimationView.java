/*
 * Shows a gift image with a quantity badge, then flies it across its parent while it shrinks and
 * fades, and reports the end to the listener kept by FlyAnimationBaseView. init inflates the
 * layout into the inherited mView and caches the image and badge views. setImageUrlAndNumberBadge
 * fills them, and startAnimation must run only after the view is attached to a ViewGroup, because
 * it reads that parent's height.
 */
package zalvotia.event.user.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Random;

import zalvotia.event.user.R;
import zalvotia.event.user.views.seatview.Utils;

public class GiftFlyAnimationView extends FlyAnimationBaseView {
    private boolean isVisible;

    private ImageView ivGiftSend;
    private TextView tvNumberBadge;

    public GiftFlyAnimationView(Context context) {
        super(context);
        init();
    }

    public GiftFlyAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftFlyAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GiftFlyAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The layout is inflated with no root and then added, so mView is the child that the
        // animation moves and scales.
        mView = inflate(getContext(), R.layout.view_gift_animation, null);
        this.addView(mView);
        ivGiftSend = (ImageView) mView.findViewById(R.id.ivGiftAnimation);
        tvNumberBadge = (TextView) mView.findViewById(R.id.tvGiftAnimation);
    }

    public void setImageUrlAndNumberBadge(String url, double quantity) {
        Glide.with(getContext())
                .load(url)
                .into(ivGiftSend);
        // Casting to int truncates the quantity, so 2.9 shows as 2.
        tvNumberBadge.setText(String.format(getResources().getString(R.string.quantity_send_gift), (int) quantity));
    }

    @Override
    public void startAnimation() {
        Random random = new Random();

        // setDuration reads this as milliseconds; it is drawn from Utils.random with bounds 2000
        // and 2500.
        long duration = Utils.random(2000, 2500);
        int otherRandomPosition = Utils.dp2px(getContext(), 50.0F);
        // This gives a pixel jitter from 0 up to one less than the pixel size of 50dp, so each
        // flight ends at a slightly different height.
        int randomY = random.nextInt(otherRandomPosition);
        ViewGroup parent = (ViewGroup) getParent();
        float height = (float) parent.getHeight();

        // The target is half of the gap between the jitter and the parent height. For a parent
        // 1000px tall and randomY 40, (40 - 1000) / 2 = -480, so the view rises 480px.
        float translationY = (randomY - height) / 2;

        mView.animate()
                .translationY(translationY)
                .alpha(0.5f)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setDuration(duration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The listener is optional. Android also calls onAnimationEnd after a
                        // cancel, so a cancelled flight still reports that it finished.
                        if (mListener != null) {
                            mListener.onFinishedAnimation(GiftFlyAnimationView.this);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();
    }
}
