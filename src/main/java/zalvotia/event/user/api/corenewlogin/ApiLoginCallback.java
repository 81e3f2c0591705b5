/*
 * Wraps Retrofit callbacks so callers get either success with the parsed body or failure with a
 * list of readable messages. The server can report errors inside a 2xx body, so onResponse
 * re-reads each successful body as LoginBaseResponse and treats a non-empty errors array as
 * failure; error bodies of non-2xx responses are parsed the same way. Session error codes clear
 * the stored user data, while an invalid device token triggers a device-token request followed by
 * a retry of a clone of the original call with this same callback. Transport failures dismiss a
 * running loading dialog on a live BaseActivity and report a generic no-internet message.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.response.LoginBaseResponse;
import zalvotia.event.user.api.response.RequestDeviceSignatureResponse;
import zalvotia.event.user.models.MovieModels.ResquestDeviceTokenModel;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.SubichaRunDialog;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.SharePref_;

public abstract class ApiLoginCallback<T> implements Callback<T> {
    private Context mContext;
    private SharePref_ mSharePref;
    public abstract void success(T response);

    public abstract void failure(List<String> messages);

    /**
     * The context supplies message strings and preferences, so it must stay usable until the
     * response arrives.
     */
    public ApiLoginCallback(Context context) {
        mContext = context;
        mSharePref=new SharePref_(mContext);
    }

    private List<String> setListErrorHand(String err) {
        List<String> messages = new ArrayList<>();
        messages.add(err);
        return messages;
    }

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        // A null response is reported like a lost connection.
        if (response == null) {
            Logger.Spam();
            failure(setListErrorHand(mContext.getString(R.string.msg_empty_internet)));
            return;
        }
        if (response.isSuccessful()) {
            Logger.Debug(String.valueOf(response.body()));
            // Round-trips the body through Gson into LoginBaseResponse; a body that is not a JSON
            // object gives null and is treated as success.
            LoginBaseResponse errorAPI = getMetaSuccess(response);
            Logger.Debug(String.valueOf(errorAPI));
            if (errorAPI != null
                    && errorAPI.getErrors() != null
                    && errorAPI.getErrors().size() > 0) {
                List<String> messages = new ArrayList<>();
                // Every error's message is collected, and each error's code is checked in turn.
                for (LoginBaseResponse.Errors err : errorAPI.getErrors()) {
                    messages.add(err.getMessage());
                    if (err.getExtensions() != null) Logger.Debug(String.valueOf(err.getExtensions().getCode()));
                    if (err.getExtensions() != null) {
                        if (!TextUtils.isEmpty(err.getExtensions().getCode())) {
                            // Session codes wipe stored user data, but the loop continues and the
                            // collected messages still go to failure.
                            if (err.getExtensions().getCode().equals("invalid_refresh_token") ||
                                    err.getExtensions().getCode().equals("invalid_access_token") ||
                                    err.getExtensions().getCode().equals("unauthorized_error")
                            ) {
                                GeneralMethods.resetUserData(ZalvoTiaApplication.getInstance().getSharePref());
                            } else if (err.getExtensions().getCode().equals("invalid_device_token")) {
                                // The stored token is cleared before a new one is requested; if
                                // that request fails the preference stays empty.
                                mSharePref.deviceToken().put("");
                                // Request a fresh device token, then retry the original call
                                getDeviceToken(new ApiLoginCallback<RequestDeviceSignatureResponse>(mContext) {
                                    @Override
                                    public void success(RequestDeviceSignatureResponse response) {
                                        ApiLoginCallback<T> callback = ApiLoginCallback.this;
                                        // A Retrofit Call runs only once, so a clone is enqueued;
                                        // the retried result reaches this same callback, and a
                                        // repeated invalid_device_token starts the cycle again.
                                        call.clone().enqueue(callback);
                                    }

                                    @Override
                                    public void failure(List<String> errors) {
                                        ApiLoginCallback.this.failure(errors);
                                    }
                                });
                                // Returning here means failure is not called for this response:
                                // messages collected so far are dropped and later errors are not
                                // examined.
                                return;
                            }
                        }
                    }
                }
                failure(messages);
            } else {
                success(response.body());
            }
        } else {
            LoginBaseResponse errorModel = getError(response);
            // A missing, unparseable or empty error list yields the generic no-internet message
            // rather than server text.
            if (errorModel == null) {
                Logger.Spam();
                failure(setListErrorHand(mContext.getString(R.string.msg_empty_internet)));
            } else if (errorModel.getErrors() == null || errorModel.getErrors().size() == 0) {
                Logger.Spam();
                failure(setListErrorHand(mContext.getString(R.string.msg_empty_internet)));
            } else {
                List<String> messages = new ArrayList<>();
                for (LoginBaseResponse.Errors err : errorModel.getErrors()) {
                    messages.add(err.getMessage());
                }
                failure(messages);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Only IOExceptions such as timeouts or no connection dismiss the loading dialog; every
        // throwable still ends in failure with the generic message.
        if (t instanceof IOException) {
            handelTimeoutOrNoInternetAlert();
        }
        failure(setListErrorHand(mContext.getString(R.string.msg_empty_internet)));
    }

    private LoginBaseResponse getError(Response<T> response) {
        try {
            // Any exception while reading or parsing, including a null error body or a non-object
            // JSON, makes this return null.
            String body = response.errorBody().string();
            Gson gson = new Gson();
            JsonElement jsonElement = gson.fromJson(body, JsonElement.class);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            LoginBaseResponse errorModel = gson.fromJson(jsonObject, LoginBaseResponse.class);
            return errorModel;
        } catch (Exception e) {
            return null;
        }
    }

    private LoginBaseResponse getMetaSuccess(Response<T> response) {
        try {
            Gson gson = new Gson();
            JsonElement jsonElement = gson.fromJson(gson.toJson(response.body()), JsonElement.class);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            LoginBaseResponse errorModel = gson.fromJson(jsonObject, LoginBaseResponse.class);
            return errorModel;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Dismisses only when the context is a BaseActivity that is neither finishing nor destroyed
     * and its current loading dialog is a SubichaRunDialog.
     */
    private void handelTimeoutOrNoInternetAlert() {
        if (mContext instanceof BaseActivity) {
            if (!((BaseActivity) mContext).isFinishing()) {
                if (!((BaseActivity) mContext).isDestroyed()) {
                    Object dialog = ((BaseActivity) mContext).getCurrentLoadingDialogShowing();
                    if (dialog instanceof SubichaRunDialog) {
                        SubichaRunDialog runDialog = (SubichaRunDialog) dialog;
                        if (runDialog != null) runDialog.dismissDialog();
                    }
                }
            }
        }
    }

    /**
     * Builds a signed device-token request from the Firebase instance id, stored push token and
     * time in seconds, e.g. 12345678 ms gives requestedAt "12345", used both in the signature and
     * in the model.
     */
    private void getDeviceToken(final ApiLoginCallback<RequestDeviceSignatureResponse> callback) {
        String deviceId = FirebaseInstanceId.getInstance().getId();
        Long requestedAt = System.currentTimeMillis() / 1000L;

        mSharePref.deviceSignature().getOr("");
        String firebaseTokenStored = mSharePref.tokenFireBase().getOr("");

        String signature = GeneralMethods.getDeviceSignature(mContext, mSharePref, deviceId, requestedAt.toString(), firebaseTokenStored, true);
        ResquestDeviceTokenModel requestModel = new ResquestDeviceTokenModel();
        requestModel.setApiKey(RemoteConfigManager.getInstance().getApiKey());
        requestModel.setSignature(signature);
        requestModel.setDeviceId(deviceId);
        requestModel.setRequestedAt(requestedAt.toString());
        requestModel.setPushToken(firebaseTokenStored);

        // The response is handled by another ApiLoginCallback, so its errors follow the same
        // rules, including session resets.
        ApiClient.getService().requestDeviceToken(requestModel).enqueue(new ApiLoginCallback<RequestDeviceSignatureResponse>(mContext) {
            @Override
            public void success(RequestDeviceSignatureResponse response) {
                // Only a non-empty token is stored and passed on; with a missing or empty token
                // the given callback is not called.
                if (response.getRequestDeviceTokenData() != null
                        && response.getRequestDeviceTokenData().getDeviceToken() != null
                        && !response.getRequestDeviceTokenData().getDeviceToken().isEmpty()) {

                    mSharePref.deviceToken().put(response.getRequestDeviceTokenData().getDeviceToken());
                    Logger.Debug("device token saved");
                    callback.success(response);
                }
            }

            @Override
            public void failure(List<String> errors) {
                callback.failure(errors);
            }
        });
    }
}
