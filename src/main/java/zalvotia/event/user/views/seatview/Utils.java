/*
 * Small helpers for the seat views: converting dp to pixels, checking collections that may be
 * null, and one shared source of random numbers.
 */
package zalvotia.event.user.views.seatview;

import android.content.Context;

import java.util.Collection;
import java.util.Random;

public final class Utils {
    private static final Random RANDOM = new Random();

    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 1dp at density 1.5 gives 1.5 +
        // 0.5 = 2px.
        return (int) (dp * density + 0.5f);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * A random number between min and max, both included.
     */
    public static int random(int min, int max) {
        // nextInt gives 0 to max − min, so max must not be below min.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
