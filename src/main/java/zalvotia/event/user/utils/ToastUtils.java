/*
 * Shows a dismissable banner at the top of the screen in a PopupWindow, used in place of a toast.
 * Each public show method inflates layout_error_toast, loads an icon into it with Glide, and
 * passes the view to initToast with a close label, an auto-dismiss delay and a top margin.
 * initToast first dismisses whatever banner the static toastError field holds, so only one is
 * shown at a time. It then fills in the text, shows the window, and wires up swipe-up,
 * close-button and timer dismissal.
 */
package zalvotia.event.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.views.seatview.Utils;

public class ToastUtils {
    /**
     * Drag state written on ACTION_DOWN and read on move and release: toastDY is the view's Y
     * minus the finger's raw Y, and toastPreY is the Y the banner snaps back to.
     */
    private static float toastDY;
    private static float toastPreY;
    /**
     * Holds the latest banner; the close button, the swipe and the timer all dismiss the window
     * this field refers to at the moment they fire.
     */
    public static PopupWindow toastError;

    private static int timeToClose;

    /**
     * Warning icon, optional close label, no timer (-1) and the default top offset.
     */
    public static void showToastError(Context mContext, boolean isClose, String message, String closeText) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.layout_error_toast, null);
        ImageView imgErrorToast = popupView.findViewById(R.id.imgErrorToast);
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .load(R.drawable.icon_warning)
                .into(imgErrorToast);
        initToast(layoutInflater, popupView, isClose, message, closeText, -1, 0, null);
    }

    /**
     * Same as the warning variant but with the green check icon.
     */
    public static void showToastInfo(Context mContext, boolean isClose, String message, String closeText) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.layout_error_toast, null);
        ImageView imgErrorToast = popupView.findViewById(R.id.imgErrorToast);
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .load(R.drawable.icon_round_check_green)
                .into(imgErrorToast);
        initToast(layoutInflater, popupView, isClose, message, closeText, -1, 0, null);
    }

    /**
     * Passes an empty close label, so initToast keeps the label text from the layout.
     */
    public static void showToastError(Context mContext, boolean isClose, String message) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.layout_error_toast, null);
        ImageView imgErrorToast = popupView.findViewById(R.id.imgErrorToast);
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .load(R.drawable.icon_warning)
                .into(imgErrorToast);
        initToast(layoutInflater, popupView, isClose, message, "", -1, 0, null);
    }

    /**
     * A positive marginTopDistance is added to Utils.dp2px(30) to form the Y offset; zero or less
     * uses the default Utils.dp2px(80) offset.
     */
    public static void showToastErrorMarginTop(Context mContext, boolean isClose, String message, int marginTopDistance) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.layout_error_toast, null);
        ImageView imgErrorToast = popupView.findViewById(R.id.imgErrorToast);
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .load(R.drawable.icon_warning)
                .into(imgErrorToast);
        initToast(layoutInflater, popupView, isClose, message, "", -1, marginTopDistance, null);
    }

    /**
     * Unlike the warning variant, this one closes itself after 5000 ms.
     */
    public static void showToastInfoMarginTop(Context mContext, boolean isClose, String message, int marginTopDistance) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.layout_error_toast, null);
        ImageView imgErrorToast = popupView.findViewById(R.id.imgErrorToast);
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .load(R.drawable.icon_round_check_green)
                .into(imgErrorToast);
        initToast(layoutInflater, popupView, isClose, message, "", 5000, marginTopDistance, null);
    }

    /**
     * Delegates with -1, which initToast treats as no timer.
     */
    public static void showToastInfo(Context mContext, boolean isClose, String message) {
        showToastInfo(mContext, isClose, message, -1);
    }

    /**
     * Only a durationMills above zero schedules auto-dismissal; 0 and -1 keep the banner until it
     * is closed or swiped away.
     */
    public static void showToastInfo(Context mContext, boolean isClose, String message, int durationMills) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.layout_error_toast, null);
        ImageView imgErrorToast = popupView.findViewById(R.id.imgErrorToast);
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .load(R.drawable.icon_round_check_green)
                .into(imgErrorToast);
        initToast(layoutInflater, popupView, isClose, message, "", durationMills, 0, null);
    }

    /**
     * asGif makes Glide decode gifIcon as an animated GIF; a non-null onClickListener replaces the
     * default dismiss on the close label.
     */
    public static void showCustomToastWithGifIcon(Context mContext, boolean isClose, String message, String closeText, int gifIcon, View.OnClickListener onClickListener) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.layout_error_toast, null);
        ImageView imgErrorToast = popupView.findViewById(R.id.imgErrorToast);
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .asGif()
                .load(gifIcon)
                .into(imgErrorToast);
        initToast(layoutInflater, popupView, isClose, message, closeText, -1, 0, onClickListener);
    }

    public static void showCustomToast(Context mContext, boolean isClose, String message, String closeText, int icon, View.OnClickListener onClickListener) {
        showCustomToast(mContext, isClose, message, closeText, icon, -1, onClickListener);
    }

    /**
     * durationShowing follows the same rule as in initToast: only values above zero start a timer.
     */
    public static void showCustomToast(Context mContext, boolean isClose, String message, String closeText, int icon, int durationShowing, View.OnClickListener onClickListener) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.layout_error_toast, null);
        ImageView imgErrorToast = popupView.findViewById(R.id.imgErrorToast);
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .load(icon)
                .into(imgErrorToast);
        initToast(layoutInflater, popupView, isClose, message, closeText, durationShowing, 0, onClickListener);
    }

    /**
     * Dismisses the previous banner, binds the message and close label, and shows a full-width,
     * wrap-height, non-focusable PopupWindow at the top. It then installs the touch, click and
     * timer handlers. It creates a Handler with no arguments, which binds to the calling thread's
     * Looper, so it must be called from a thread that has one, normally the main thread.
     */
    private static void initToast(LayoutInflater layoutInflater, View popupView, boolean isClose, String message, String closeText, int durationShowing, int marginTop, View.OnClickListener onCloseClickListener) {
        // Dismissing before the null check means an earlier banner is removed even when this call
        // returns early.
        if (toastError != null) {
            toastError.dismiss();
            toastError = null;
        }
        if(popupView == null || popupView.getContext() == null) return;

        TextView tvToastClose = popupView.findViewById(R.id.tvToastClose);
        TextView tvErrorToast = popupView.findViewById(R.id.tvErrorToast);
        // When isClose is true but closeText is empty, the label text from the layout is left as
        // it is.
        if (isClose) {
            tvToastClose.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(closeText)) {
                tvToastClose.setText(closeText);
            }
        } else {
            tvToastClose.setVisibility(View.GONE);
        }
        tvErrorToast.setText(message);

        // Inflated only as the anchor view passed to showAtLocation; this code never adds it to
        // the screen.
        @SuppressLint("InflateParams") final View viewDialog = layoutInflater.inflate(R.layout.activity_main, null);
        try {
            // Non-focusable, so key events and touches outside the banner still go to the window
            // underneath.
            toastError = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Example: marginTop 0 places the banner at Utils.dp2px(80), while marginTop 100
            // places it at 100 plus Utils.dp2px(30).
            if (marginTop <= 0) {
                toastError.showAtLocation(viewDialog, Gravity.TOP, 0, Utils.dp2px(ZalvoTiaApplication.getInstance().getApplicationContext(), 80));
            } else {
                toastError.showAtLocation(viewDialog, Gravity.TOP, 0, marginTop + Utils.dp2px(ZalvoTiaApplication.getInstance().getApplicationContext(), 30));
            }
            // Swipe up to dismiss; releasing elsewhere snaps the toast back
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Example: a view at Y 0 touched at raw Y 200 gives toastDY -200, and
                            // toastPreY 0 is kept for the snap-back.
                            toastDY = view.getY() - motionEvent.getRawY();
                            toastPreY = view.getY();
                            Logger.Debug("" + toastDY);

                            Logger.Debug("" + toastPreY);
                            break;
                        case MotionEvent.ACTION_UP:
                            // Dismisses only when at most a quarter of the banner still shows
                            // below Y 0: with height 200, Y must be -150 or less; otherwise the
                            // banner jumps back to toastPreY.
                            if (view.getY() + view.getHeight() <= view.getHeight() / 4f) {
                                Logger.Spam();
                                toastError.dismiss();
                            } else {
                                Logger.Spam();
                                view.animate()
                                        .y(toastPreY)
                                        .setDuration(0)
                                        .start();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Logger.Debug("view.getY(): " + view.getY() + "motionEvent.getRawY() " + motionEvent.getRawY());
                            Logger.Debug("" + toastDY);
                            Logger.Debug("" + toastPreY);
                            // Only upward movement past the touch-down point moves the view. With
                            // toastDY -200 and the view at 0, raw Y 150 gives 0 - 150 = -150 >
                            // -200, so the view moves to 150 - 200 = -50; dragging downward fails
                            // the test and leaves the view in place.
                            if (view.getY() - motionEvent.getRawY() > toastDY) {
                                view.animate()
                                        .y(motionEvent.getRawY() + toastDY)
                                        .setDuration(0)
                                        .start();
                            }
                            break;
                    }
                    return true;
                }
            });
            // A custom listener replaces, rather than wraps, the default dismiss, so it decides
            // whether the banner closes.
            if (onCloseClickListener == null) {
                tvToastClose.setOnClickListener(v -> toastError.dismiss());
            } else {
                tvToastClose.setOnClickListener(onCloseClickListener);
            }
            if (durationShowing > 0) {
                Handler handler = new Handler();
                handler.postDelayed(() -> toastError.dismiss(), durationShowing);
            }
        } catch (Exception e) {
            // Failures while showing are printed and swallowed, so callers get no signal.
            e.printStackTrace();
        }
    }
}
