/*
 * Estimates whether the soft keyboard is open on each measure pass and reports the result to an
 * optional listener before measuring its children. The estimate is the screen height minus the
 * height of the window's visible frame, plus the status bar height from ScreenUtils. The context
 * must be an Activity, because it is cast to one to reach the window.
 */
package zalvotia.event.user.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import zalvotia.event.user.utils.ScreenUtils;

public class KeyboardCheckLinearLayout extends LinearLayout {
    /**
     * Estimates of 100 pixels or less are reported as keyboard hidden.
     */
    private static final int LIMIT_HEIGHT_KEY_BOARD = 100;

    private Rect mRect;
    private Context mContext;
    private OnSoftKeyShownListener listener;

    public KeyboardCheckLinearLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public KeyboardCheckLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public KeyboardCheckLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public void setOnSoftKeyShownListener(OnSoftKeyShownListener listener) {
        this.listener = listener;
    }

    private void initLayout(Context context) {
        mContext = context;
        mRect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {
            if (mContext != null && mRect != null) {
                // The cast throws ClassCastException if the view was built with a non-Activity
                // context.
                int heightStatusBar = ScreenUtils
                        .getHeightStatusTopBar((Activity) mContext);
                ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(mRect);
                // For example, a 1920px screen with a visible frame 1100px tall and a 75px status
                // bar gives 1920 - 1100 + 75 = 895, which is over 100, so the keyboard counts as
                // shown.
                int keyboardHeight = ScreenUtils.getHeightScreen(mContext) -
                        mRect.height() +
                        heightStatusBar;
                listener.onSoftKeyShown(keyboardHeight > LIMIT_HEIGHT_KEY_BOARD, keyboardHeight);
            } else {
                listener.onSoftKeyShown(false, 0);
            }
        }
        // The listener is called before the layout measures itself, so it runs on every measure
        // pass and may be called many times.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnSoftKeyShownListener {
        void onSoftKeyShown(boolean isShown, int keyboardHeight);
    }

}
