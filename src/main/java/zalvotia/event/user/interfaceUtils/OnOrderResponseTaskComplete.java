/*
 * Callback delivering an OrderSecretResponse on completion, or a cancellation without payload.
 */
package zalvotia.event.user.interfaceUtils;

import zalvotia.event.user.modelWebserviceResponse.OrderSecretResponse;

public interface OnOrderResponseTaskComplete {
    void onTaskComplete(OrderSecretResponse orderSecretResponse);
    void onTaskCancel();
}
