/*
 * Result-less callback pair; SearchFragment runs its event load after either method.
 */
package zalvotia.event.user.interfaceUtils;

public interface OnTaskComplete {
    void onTaskComplete();
    void onTaskCancel();
}
