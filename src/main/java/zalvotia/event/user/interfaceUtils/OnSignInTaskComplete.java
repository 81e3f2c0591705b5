/*
 * Callback delivering a token string on completion, or an error message on cancellation.
 */
package zalvotia.event.user.interfaceUtils;

public interface OnSignInTaskComplete {
    void onTaskComplete(String token);
    void onTaskCancel(String messageError);
}
