/*
 * String constants for destination app values, with NO_APP meaning no destination app.
 */
package vn.weldalia.sdk.analytic.data;

public interface DestinationApp {
    String NO_APP = "NoApp";
    String ZPA = "ZPA";
    String ZPI = "ZPI";
}
