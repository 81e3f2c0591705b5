package zalvotia.event.user.utils;

/**
 * Site ids of the older event screens (the {@code siteId} sent with each request).
 */
public final class ConstantUtils {
    public static final int VIETNAM = 1;
    public static final int THAILAND = 2;

    private ConstantUtils() {
    }
}
