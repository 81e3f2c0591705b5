package zalvotia.event.user.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that flies up over the livestream (a heart or a gift) and tells its listener when it has finished, so
 * that {@link FlyAnimationGroupView} can remove it.
 */
public abstract class FlyAnimationBaseView extends FrameLayout {

    protected View mView;
    protected FlyAnimationListener mListener;

    public FlyAnimationBaseView(Context context) {
        super(context);
    }

    public FlyAnimationBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyAnimationBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlyAnimationBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setListener(FlyAnimationListener listener) {
        mListener = listener;
    }

    public abstract void startAnimation();

    public interface FlyAnimationListener {
        void onFinishedAnimation(FlyAnimationBaseView view);
    }
}
