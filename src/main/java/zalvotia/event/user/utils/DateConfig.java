package zalvotia.event.user.utils;

/**
 * Positions in {@code R.array.date_array} of the choices the date filter treats apart.
 */
public final class DateConfig {
    public static final int ALL_DATE = 0;
    public static final int CUSTOM = 6;

    private DateConfig() {
    }
}
