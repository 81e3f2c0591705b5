package zalvotia.event.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the program as Android would under Robolectric: starts activities, lets the main looper and the
 *  network callbacks run, follows each started activity, and reads what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper, its clock moving on, until nothing is left for a while (network callbacks arrive
     *  from OkHttp's threads, and a call to a server on its way keeps it waiting). */
    public static void settle() {
        // Needs 8 quiet rounds in a row, and any busy round resets the count. That is at least 1.6
        // s of looper time and about 0.4 s of real time. Work that keeps reposting itself never
        // lets this return.
        for (int quiet = 0; quiet < 8; ) {
            // Busy is checked before idling, so a round that still had work queued does not count
            // as quiet.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || calling();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            quiet = busy ? 0 : quiet + 1;
            try {
                // Real time, so OkHttp's threads can post their answers to the looper.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** True while a call to a server is on its way: a thread runs an OkHttp call, queued (until it has handed its
     *  answer on to the main looper) or not, or waits on an HttpURLConnection. An open websocket's reader runs in
     *  its OkHttp call for as long as it is open, and is not a call on its way. */
    private static boolean calling() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean call = false;
            boolean websocket = false;
            for (StackTraceElement frame : stack) {
                call |= frame.getClassName().startsWith("okhttp3.internal.connection.RealCall")
                        || frame.getClassName().startsWith("sun.net.www.protocol.http");
                // A websocket reader's thread is skipped even though its stack also holds
                // RealCall.
                websocket |= frame.getMethodName().equals("loopReader");
            }
            if (call && !websocket) {
                return true;
            }
        }
        return false;
    }

    /** Launches the app as the launcher does. */
    public static Activity launch() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the intent names (created, started, resumed, visible) and settles. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            // The intent must name a component; an implicit intent fails here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component class missing from the classpath fails the test.
            throw new IllegalStateException(e);
        }
    }

    /** The next started activity of this type (others started before it are skipped), waiting a little for a
     *  network answer that may still be on its way. */
    public static Intent started(Class<? extends Activity> type) {
        // Up to 10 rounds, with a settle between them. Intents of other types are consumed and
        // lost.
        for (int round = 0; round < 10; round++) {
            Intent intent;
            while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    return intent;
                }
            }
            settle();
        }
        throw new AssertionError("no " + type.getSimpleName() + " was started");
    }

    /** The next activity that this one started, started in turn; null if none. */
    public static Activity next(Activity from) {
        // The activity's own queue is checked first, then the application's, for starts made
        // through the app context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        // An intent without a component gives null instead of being started.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone views are skipped together with their children.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the visible view of the tree that shows this text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly; the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog showing now, or null. */
    public static Dialog dialog() {
        // Only the latest dialog is checked; a still-showing dialog beneath it is never returned.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog;
    }

    /** The texts of the dialog showing now, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }
}
