package zalvotia.event.user.utils;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /**
     * Show keyboard.
     *
     * @param context Context of View
     * @param view    View being focused
     */
    public static void showKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        // showSoftInput acts on the view that has input focus, so focus is requested first. A null
        // view is ignored.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hide keyboard
     * Call after your View is load or reset
     *
     * @param context Context of view
     * @param view    View being focused
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // view must not be null; its window token says which window's keyboard to hide.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hide keyboard
     * Call after your View is load or reset
     *
     * @param activity Activity whose window holds the focus
     */
    public static void hideKeyboard(Activity activity) {
        // Does nothing when the activity has no window or decor view yet.
        if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Setup hide keyboard for View
     *
     * @param context Context of View
     * @param view    View being focused
     */
    public static void setupHideKeyboardWhenTouchView(final Context context, View view) {
        // Each view gets its own detector, bound to that view, so a tap hides the keyboard through
        // that view's window token.
        final GestureDetector gestureDetector = new GestureDetector(context, new HideKeyboardDetector(context, view));
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) || !view.isFocusable()) {
            // A clickable view claims ACTION_DOWN, so it receives the rest of the gesture and the
            // detector can see the tap's ACTION_UP. Any touch listener already set on the view is
            // replaced.
            view.setClickable(true);
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Returning false leaves normal click and scroll handling in place.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses through the whole tree, so every child of a container is set up too.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyboardWhenTouchView(context, innerView);
            }
        }
    }

    /**
     * Acts only on a completed single tap. Every other gesture is ignored and not consumed.
     */
    private static class HideKeyboardDetector implements GestureDetector.OnGestureListener {
        private View mView;
        private Context mContext;

        HideKeyboardDetector(Context context, View view) {
            this.mView = view;
            this.mContext = context;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            hideKeyboard(mContext, mView);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    };
}
