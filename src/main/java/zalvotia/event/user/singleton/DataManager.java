package zalvotia.event.user.singleton;

/**
 * State shared between the screens of a session.
 */
public class DataManager {

    private static DataManager instance;

    /** Whether the livestream is shown full screen. */
    private boolean fullScreenLiveStream;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public boolean isFullScreenLiveStream() {
        return fullScreenLiveStream;
    }

    public void setFullScreenLiveStream(boolean fullScreenLiveStream) {
        this.fullScreenLiveStream = fullScreenLiveStream;
    }
}
