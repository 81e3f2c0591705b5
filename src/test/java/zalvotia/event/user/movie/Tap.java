package zalvotia.event.user.movie;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContextWrapper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import zalvotia.event.user.Screens;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.ui.main.MainActivity;

/** Test helpers of the movie screens: taps what shows a text as a finger would (the nearest clickable view
 *  holding it), and follows a deep link through the hub to the screen it opens. */
final class Tap {
    private Tap() {
    }

    static void on(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + Screens.texts(root));
        }
        // Climbs to the nearest ancestor with a click listener. If none has one, the click lands
        // on the root and does nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settles so the tap's effect is on screen before the next lookup.
        Screens.settle();
    }

    /** Lets the screen settle until it shows the text (a first call of a run can be slow). */
    static Activity await(Activity activity, String text) {
        // At most 30 rounds. The activity is returned even if the text never appears, so the
        // caller must still check.
        for (int i = 0; i < 30 && find(activity.getWindow().getDecorView(), text) == null; i++) {
            Screens.settle();
        }
        return activity;
    }

    /** On the main screen only the current tab's page is on screen (the pager keeps the others beside it). */
    static void on(Activity activity, String text) {
        // Searching the whole window would also match texts on neighbouring pager pages.
        on(activity instanceof MainActivity ? ((MainActivity) activity).getCurrentBaseFragment().getView()
                : activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so hidden text is never tapped.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled (Spanned) text matches plain text too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // the last match: the screen on top of a fragment stack is added after the ones under it
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the seat at the row and column (from 1) of the seat map where the view draws it. */
    static void seat(View seatView, int row, int col) {
        try {
            // Both sides are at least 1, because createBitmap rejects a zero width or height
            // before layout.
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, seatView.getWidth()),
                    Math.max(1, seatView.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
            // Drawn once before the fields are read, so they hold the values of a draw at the
            // view's current size.
            seatView.draw(new android.graphics.Canvas(bitmap));
            // Aims at the seat's centre. With start 10, width 40, scale 1 and col 2: x = 10 + 1.5
            // × 40 = 70.
            float x = number(seatView, "mDrawStartX") + (col - 0.5f) * number(seatView, "mSeatWidth") * number(seatView, "mScale");
            float y = number(seatView, "mDrawStartY") + (row - 0.5f) * number(seatView, "mSeatHeight") * number(seatView, "mScale");
            long now = android.os.SystemClock.uptimeMillis();
            // A down, then an up 50 ms later at the same point, makes one tap.
            seatView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            seatView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            Screens.settle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float number(View view, String field) throws ReflectiveOperationException {
        // getDeclaredField looks only in the runtime class. A field declared in a superclass fails
        // and ends up as IllegalStateException.
        java.lang.reflect.Field f = view.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return ((Number) f.get(view)).floatValue();
    }

    /** Opens the link through DeepLinkHubActivity; the hub opens the Flutter home first and the link's screen a
     *  moment later, which is returned started. */
    static Activity deepLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(RuntimeEnvironment.getApplication(), DeepLinkHubActivity.class);
        Activity hub = Screens.start(intent);
        // Two seconds of looper time let the hub's delayed start of the link's screen happen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.settle();
        Intent link = null;
        // The start may be recorded on the hub or on the application, so both are drained.
        for (ShadowContextWrapper starter : new ShadowContextWrapper[]{shadowOf(hub), shadowOf(hub.getApplication())}) {
            for (Intent next = starter.getNextStartedActivity(); next != null; next = starter.getNextStartedActivity()) {
                // The Flutter home is skipped. Of the other starts, the last one drained wins.
                if (!next.getComponent().getClassName().equals(TkbFlutterActivity.class.getName())) {
                    link = next;
                }
            }
        }
        // null when the hub started nothing but the Flutter home.
        return link == null ? null : Screens.start(link);
    }
}
