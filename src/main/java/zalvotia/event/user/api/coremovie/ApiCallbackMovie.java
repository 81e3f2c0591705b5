/*
 * Retrofit callback for the movie API that ends every call in exactly one of success or failure,
 * and failure always receives a list of MovieBaseResponse.Errors. Successful bodies are inspected
 * too: the body is re-serialized with Gson and read as MovieBaseResponse. A non-empty errors list
 * there turns an HTTP 2xx into a failure. Plain messages are wrapped as one-entry lists by
 * setListErrorHand, and network failures dismiss the hosting activity's SubichaRunDialog.
 */
package zalvotia.event.user.api.coremovie;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalvotia.event.user.R;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.dialogs.SubichaRunDialog;

public abstract class ApiCallbackMovie<T> implements Callback<T> {

    private Context mContext;

    public ApiCallbackMovie(Context context) {
        mContext = context;
    }

    /**
     * Wraps one message in a new single-element list so that string errors have the same shape as
     * server errors.
     */
    private List<MovieBaseResponse.Errors> setListErrorHand(String msg) {

        List<MovieBaseResponse.Errors> errorsList = new ArrayList<>();
        MovieBaseResponse.Errors errors = new MovieBaseResponse.Errors();
        errors.setMessage(msg);
        errorsList.add(errors);

        return errorsList;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) {
            failure(setListErrorHand(mContext.getString(R.string.msg_empty_json)));
            return;
        }

        if (response.isSuccessful()) {
            // Catches error payloads sent with a 2xx status. A null result or an empty errors list
            // lets the body through to success.
            MovieBaseResponse metaSuccess = getMetaSuccess(response);
            if (metaSuccess != null && metaSuccess.getErrors() != null && metaSuccess.getErrors().size() > 0) {
                failure(metaSuccess.getErrors());
                return;
            }
            success(response.body());
        } else {
            MovieBaseResponse meta = getMetaError(response);
            if (!(meta != null)) {
                failure(setListErrorHand(mContext.getString(R.string.msg_empty_json)));
                return;
            }
            // An error body that parses but lists no errors, for example {}, still fails, with the
            // generic empty-JSON message.
            if (meta.getErrors() != null && meta.getErrors().size() > 0) {
                failure(meta.getErrors());
            } else {
                failure(setListErrorHand(mContext.getString(R.string.msg_empty_json)));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // SocketTimeoutException is an IOException too, so both branches show the localized
        // no-internet message instead of the exception text. Other throwables pass their own
        // message.
        if (t instanceof SocketTimeoutException) {
            handelTimeoutOrNoInternetAlert();
            failure(setListErrorHand(mContext.getString(R.string.msg_empty_internet)));
        } else if (t instanceof IOException) {
            handelTimeoutOrNoInternetAlert();
            failure(setListErrorHand(mContext.getString(R.string.msg_empty_internet)));
        } else {
            failure(setListErrorHand(t.getMessage()));
        }
    }

    public abstract void success(T response);

    public abstract void failure(List<MovieBaseResponse.Errors> errorsList);

    /**
     * Any exception while reading or parsing, including a null error body or JSON that isn't an
     * object, is swallowed and yields null.
     */
    private MovieBaseResponse getMetaError(Response<T> response) {
        MovieBaseResponse meta = null;
        try {
            String errorString = response.errorBody().string();
            Gson gson = new Gson();
            JsonObject errorJsonObj = gson.fromJson(errorString, JsonElement.class).getAsJsonObject();
            meta = gson.fromJson(errorJsonObj, MovieBaseResponse.class);
        } catch (Exception e) {


        }
        return meta;
    }

    private MovieBaseResponse getMetaSuccess(Response<T> response) {
        MovieBaseResponse movieBaseResponse = null;
        try {
            Gson gson = new Gson();
            // The typed body is turned back into JSON so it can be re-read as MovieBaseResponse
            // whatever T is. A body that isn't a JSON object makes getAsJsonObject throw, and the
            // method then returns null.
            String convertJsonString = gson.toJson(response.body());
            JsonObject jsonObject = gson.fromJson(convertJsonString, JsonElement.class).getAsJsonObject();
            movieBaseResponse = gson.fromJson(jsonObject, MovieBaseResponse.class);
        } catch (Exception e) {
        }
        return movieBaseResponse;
    }

    private void handelTimeoutOrNoInternetAlert() {
        if (mContext instanceof BaseActivity) {
            if (((BaseActivity) mContext).getCurrentLoadingDialogShowing() instanceof SubichaRunDialog) {
                SubichaRunDialog subichaRunDialog = (SubichaRunDialog) ((BaseActivity) mContext).getCurrentLoadingDialogShowing();
                if (subichaRunDialog != null) {
                    subichaRunDialog.dismissDialog();
                }
            }
        }
    }

}
