package zalvotia.event.user;

import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.ui.constain.GeneralMethods;

/** Logs a seeded user in, for tests whose job starts logged in: the stand-in opens a session and the app stores
 *  it with its own login code. */
public final class Session {
    /**
     * The id of the seeded user.
     */
    public static final long USER = 1001;

    private Session() {
    }

    public static LoginSuccessResponse logIn(Backend backend) {
        // Wraps the backend's session in "data" and round-trips it through Gson, giving the same
        // LoginSuccessResponse as an API answer.
        LoginSuccessResponse response = Backend.GSON.fromJson(
                Backend.GSON.toJson(java.util.Map.of("data", backend.logIn(USER))), LoginSuccessResponse.class);
        ZalvoTiaApplication app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        // Uses the app's own login code, so prefs hold exactly what a real login leaves.
        GeneralMethods.saveDataUserNewLoginFlow(response, app.getSharePref());
        return response;
    }
}
