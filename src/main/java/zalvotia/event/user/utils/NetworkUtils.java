/*
 * Holds one static check that delegates to isNetworkConnected of the GeneralMethods class in
 * ui.constain.
 */
package zalvotia.event.user.utils;

import android.content.Context;

import zalvotia.event.user.ui.constain.GeneralMethods;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether a network connection is up. */
    public static boolean isNetWorkConnected(Context context) {
        return GeneralMethods.isNetworkConnected(context);
    }
}
