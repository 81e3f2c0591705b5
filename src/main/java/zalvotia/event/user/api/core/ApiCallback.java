/*
 * Turns Retrofit's callback into two abstract hooks, success and failure, so subclasses get either
 * a body or an Error. Successful responses pass their body straight to success; other responses
 * have their error body parsed into Meta, and its error messages are reported, or a generic
 * empty-JSON message when parsing fails or no messages exist. I/O failures and a Meta code of 401
 * first dismiss a SubichaRunDialog shown by the hosting BaseActivity. The constructor's Context
 * supplies strings and is the activity checked for that dialog.
 */
package zalvotia.event.user.api.core;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalvotia.event.user.R;
import zalvotia.event.user.api.response.Meta;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.dialogs.SubichaRunDialog;

public abstract class ApiCallback<T> implements Callback<T> {
    private static final String TAG = ApiCallback.class.getName();
    private Context mContext;

    public ApiCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) {
            failure(new Error(mContext.getString(R.string.msg_empty_json)));
            return;
        }

        if (response.isSuccessful()) {
            success(response.body());
        } else {
            Meta meta = getMeta(response);
            // getMeta returns null whenever the error body cannot be read or parsed, so a
            // malformed body ends here.
            if (!(meta != null)) {
                failure(new Error(mContext.getString(R.string.msg_empty_json)));
                return;
            }
            if (meta.getErrorMessages() != null && !meta.getErrorMessages().isEmpty()) {
                switch (meta.getCode()) {
                    // The code compared is the one inside the parsed Meta, not the HTTP status, so
                    // a body carrying code 401 takes this path.
                    case ApiError.UNAUTHORIZED:
                        handelTimeoutOrNoInternetAlert();
                        failure(new Error(meta.getErrorMessages()));
                        break;
                    default:
                        failure(new Error(meta.getErrorMessages()));
                        break;
                }
            } else {
                failure(new Error(mContext.getString(R.string.msg_empty_json)));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // SocketTimeoutException is a subclass of IOException, so this branch and the next act the
        // same way.
        if (t instanceof SocketTimeoutException) {
            handelTimeoutOrNoInternetAlert();
            failure(new Error(t.getMessage()));
        } else if (t instanceof IOException) {
            handelTimeoutOrNoInternetAlert();
            failure(new Error(t.getMessage()));
        } else {
            failure(new Error(t.getMessage()));
        }
    }

    public abstract void success(T response);

    public abstract void failure(Error error);

    private Meta getMeta(Response<T> response) {
        Meta meta = null;
        try {
            // Any exception here, including a missing error body or non-object JSON, is caught
            // below and leaves meta null.
            String errorString = response.errorBody().string();
            Gson gson = new Gson();
            JsonObject errorJsonObj = gson.fromJson(errorString, JsonElement.class).getAsJsonObject();
            meta = gson.fromJson(errorJsonObj, Meta.class);
        } catch (Exception e) {
            Log.e(TAG, "Retrofit Response Error: " + e.getMessage());
        }
        return meta;
    }

    private void handelTimeoutOrNoInternetAlert() {
        // Only a BaseActivity that is still alive is touched; any other Context makes this a
        // no-op.
        if (mContext instanceof BaseActivity
                && !((BaseActivity) mContext).isFinishing()
                && !((BaseActivity) mContext).isDestroyed()) {
            if (((BaseActivity) mContext).getCurrentLoadingDialogShowing() instanceof SubichaRunDialog) {

                SubichaRunDialog subichaRunDialog = (SubichaRunDialog) ((BaseActivity) mContext).getCurrentLoadingDialogShowing();
                if (subichaRunDialog != null) {
                    subichaRunDialog.dismissDialog();
                }

            }

        }
    }

    /**
     * SOURCE retention drops the annotation at compile time, while the constant is still usable as
     * a switch case label.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApiError {
        int UNAUTHORIZED = 401;
    }

}
