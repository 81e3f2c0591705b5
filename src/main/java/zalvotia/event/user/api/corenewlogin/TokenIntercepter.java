/*
 * An OkHttp interceptor that reads each response body and checks whether it is a JSON object whose
 * errors list has an entry with extension code "invalid_device_token". If so, it starts an
 * asynchronous request for a new device token. That request is signed from the Firebase instance
 * id, a Unix-seconds timestamp and the stored push token, and on success the returned device token
 * is written to shared preferences. Reading the body consumes it, so intercept rebuilds the
 * response around the saved string before returning it.
 */
package zalvotia.event.user.api.corenewlogin;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.response.LoginBaseResponse;
import zalvotia.event.user.api.response.RequestDeviceSignatureResponse;
import zalvotia.event.user.models.MovieModels.ResquestDeviceTokenModel;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.SharePref_;

public class TokenIntercepter implements Interceptor {
    private Context mContext;
    /**
     * Preferences wrapper that supplies the stored push token and receives the renewed device
     * token.
     */
    private SharePref_ mSharePref;

    public TokenIntercepter(Context context){
        mContext=context;
        mSharePref=new SharePref_(mContext);
    }
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Response response = chain.proceed(chain.request());
        // The body can be read only once, so its text is kept here and put back into the response
        // at the end.
        String bodyResponse = response.body().string();
        LoginBaseResponse errorAPI = null;
        try {
            Gson gson = new Gson();
            // A non-object body, a parse error or a null element makes one of these lines throw,
            // and the catch leaves errorAPI null so the scan is skipped.
            JsonElement jsonElement = gson.fromJson(bodyResponse, JsonElement.class);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            errorAPI = gson.fromJson(jsonObject, LoginBaseResponse.class);
        } catch (Exception e) {
            // not a JSON object: it holds no errors
        }
        if (errorAPI != null
                && errorAPI.getErrors() != null
                && errorAPI.getErrors().size() > 0) {
            List<String> messages = new ArrayList<>();
            for (LoginBaseResponse.Errors err : errorAPI.getErrors()) {
                messages.add(err.getMessage());
                if (err.getExtensions() != null) {
                    if (!TextUtils.isEmpty(err.getExtensions().getCode())) {
                        // A renewal starts for each matching error entry, so two matching entries
                        // enqueue two token requests.
                        if (err.getExtensions().getCode().equals("invalid_device_token")) {
                            // The request is enqueued, so this response is returned before any new
                            // token arrives, and these callbacks do nothing.
                            getDeviceToken(new ApiLoginCallback<RequestDeviceSignatureResponse>(mContext) {
                                @Override
                                public void success(RequestDeviceSignatureResponse response) {


                                }

                                @Override
                                public void failure(List<String> errors) {

                                }
                            });
                        }
                    }
                }

            }
        }
        // Wraps the saved text in a new body with the original content type, so later readers
        // still get the full body.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), bodyResponse)).build();
    }


    private void getDeviceToken(final ApiLoginCallback<RequestDeviceSignatureResponse> callback) {
        String deviceId = FirebaseInstanceId.getInstance().getId();
        // Converts milliseconds to whole seconds by integer division, so 12345678 ms becomes
        // 12345.
        Long requestedAt = System.currentTimeMillis() / 1000L;

        mSharePref.deviceSignature().getOr("");
        String firebaseTokenStored = mSharePref.tokenFireBase().getOr("");

        // The same timestamp string and push token are put into the request model below, so the
        // request carries the values that were signed.
        String signature = GeneralMethods.getDeviceSignature(mContext, mSharePref, deviceId, requestedAt.toString(), firebaseTokenStored, true);
        ResquestDeviceTokenModel requestModel = new ResquestDeviceTokenModel();
        requestModel.setApiKey(RemoteConfigManager.getInstance().getApiKey());
        requestModel.setSignature(signature);
        requestModel.setDeviceId(deviceId);
        requestModel.setRequestedAt(requestedAt.toString());
        requestModel.setPushToken(firebaseTokenStored);

        ApiClient.getService().requestDeviceToken(requestModel).enqueue(new ApiLoginCallback<RequestDeviceSignatureResponse>(mContext) {
            @Override
            public void success(RequestDeviceSignatureResponse response) {
                // Only a non-empty token is stored and reported; otherwise neither success nor
                // failure is passed on to the caller's callback.
                if (response.getRequestDeviceTokenData() != null
                        && response.getRequestDeviceTokenData().getDeviceToken() != null
                        && !response.getRequestDeviceTokenData().getDeviceToken().isEmpty()) {

                    TokenIntercepter.this.mSharePref.deviceToken().put(response.getRequestDeviceTokenData().getDeviceToken());
                    Logger.Debug("device token saved");
                    callback.success(response);
                }
            }

            @Override
            public void failure(List<String> errors) {
                // Request errors are forwarded unchanged to the caller's callback.
                callback.failure(errors);
            }
        });
    }
}
