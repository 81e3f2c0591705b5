/*
 * Takes the result of a device registration requested from Dart and stores any non-empty token in
 * shared preferences. It answers the MethodChannel result that EngineBindings holds, replying with
 * the token or "" on failure.
 */
package zalvotia.event.user.flutter;

import java.util.List;

import io.flutter.plugin.common.MethodChannel;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.RequestDeviceSignatureResponse;

/**
 * The answer to a device registration asked by the Dart side ("force_get_device_token"): stores the new device
 * token and hands it to the pending call ("" when the registration failed).
 */
public class ForceRequestDeviceTokenCallback extends ApiLoginCallback<RequestDeviceSignatureResponse> {

    private final EngineBindings engineBindings;
    private final ZalvoTiaApplication application;

    public ForceRequestDeviceTokenCallback(EngineBindings engineBindings, ZalvoTiaApplication application) {
        super(application);
        this.engineBindings = engineBindings;
        this.application = application;
    }

    @Override
    public void success(RequestDeviceSignatureResponse response) {
        String token = null;
        if (response != null && response.getRequestDeviceTokenData() != null) {
            token = response.getRequestDeviceTokenData().getDeviceToken();
        }
        // An empty or missing token is not stored, so the previously saved device token stays.
        if (token != null && !token.isEmpty()) {
            application.getSharePref().deviceToken().put(token);
        }
        // The Dart side always receives a string and never null.
        reply(token == null ? "" : token);
    }

    @Override
    public void failure(List<String> messages) {
        reply("");
    }

    private void reply(String token) {
        MethodChannel.Result result = engineBindings.getMResult();
        // When no call is waiting, the reply is dropped.
        if (result == null) {
            return;
        }
        // The pending result is cleared before answering, so a second reply finds null and does
        // nothing.
        engineBindings.setMResult(null);
        result.success(token);
    }
}
