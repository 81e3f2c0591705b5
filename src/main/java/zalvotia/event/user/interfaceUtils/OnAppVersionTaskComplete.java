/*
 * Two-method callback: completion carries an isForce flag, and cancellation carries nothing.
 */
package zalvotia.event.user.interfaceUtils;

public interface OnAppVersionTaskComplete {
    void onTaskComplete(boolean isForce);
    void onTaskCancel();
}
