/*
 * Runs in the background: reads the stored refresh token, asks WebserviceHelper for new tokens and
 * saves them through LoginTask. It then calls back on the main thread with complete or cancel.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;

import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Auth;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.webservice.WebserviceHelper;

/**
 * Trades the stored refresh token for a new access token and stores it.
 */
public class CheckRefreshTokenTask extends AsyncTask<String, Void, String> {
    private Context context;
    private OnTaskComplete listener;

    public CheckRefreshTokenTask(Context context, OnTaskComplete listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays "false" unless the tokens were both received and stored.
        String result = "false";
        try {
            String refreshToken = GeneralMethods.getStringSharedPreference(context, "refresh_token");
            WsRespondResult respondResult = WebserviceHelper.refreshToken(refreshToken);
            // Success requires status 200 and a body that parses to an Auth object; any other
            // response leaves the result "false".
            if (respondResult != null && respondResult.getCodeStatus() == 200) {
                Auth auth = GeneralMethods.getGson().fromJson(respondResult.getResult(), Auth.class);
                if (auth != null) {
                    LoginTask.saveAuthToSharePref(context, auth);
                    result = "true";
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // onPostExecute runs on the main thread, so the listener can touch the UI.
        if (result.equals("true")) {
            listener.onTaskComplete();
        } else {
            listener.onTaskCancel();
        }
    }
}
