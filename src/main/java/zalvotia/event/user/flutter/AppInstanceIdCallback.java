package zalvotia.event.user.flutter;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the Dart side's "get_app_instance_id" with the analytics app instance id.
 */
public class AppInstanceIdCallback {

    private final MethodChannel.Result result;

    public AppInstanceIdCallback(MethodChannel.Result result) {
        this.result = result;
    }

    public void invoke(String appInstanceId) {
        result.success(appInstanceId == null ? "" : appInstanceId);
    }
}
