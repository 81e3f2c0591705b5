/*
 * Signs a user in on a background thread, either with an email and password or with a Facebook
 * access token, then fetches the profile and stores both the token data and the profile in shared
 * preferences. A progress dialog is shown in onPreExecute and dismissed in onPostExecute. On
 * success, onPostExecute reports the login mode to the listener, starts an OrdersTask without a
 * dialog and records an analytics event. On failure it logs out and cancels. The two static save
 * helpers are public, so other callers can store an Auth or Me in the same keys.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.interfaceUtils.OnOrderTaskComplete;
import zalvotia.event.user.interfaceUtils.OnSignInTaskComplete;
import zalvotia.event.user.model.Auth;
import zalvotia.event.user.model.Me;
import zalvotia.event.user.modelWebserviceResponse.OrdersResponse;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.webservice.WebserviceHelper;

public class LoginTask extends AsyncTask<String, Void, String> {
    private TransparentProgressDialog pd;

    /**
     * Mode values compared in doInBackground; any mode other than LOGIN_BY_ZALVOTIA takes the
     * Facebook path, so a misspelled mode is treated as Facebook.
     */
    public static final String LOGIN_BY_ZALVOTIA = "loginZalvotia";
    public static final String LOGIN_BY_FACEBOOK = "loginFacebook";

    private Context context;
    private String loginMode;
    private OnSignInTaskComplete listener;

    public LoginTask(Context context, String LoginMode,
                     OnSignInTaskComplete resultListener) {
        this.context = context;
        loginMode = LoginMode;
        this.listener = resultListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new TransparentProgressDialog(context);
        pd.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays "false" unless every step succeeds: login returns 200, the Auth parses, getMe
        // returns 200 and the Me parses. Any exception along the way also leaves it "false".
        String result = "false";
        WsRespondResult resultLogin;
        try {
            // Fields declared on RealmObject itself are skipped, so Gson maps only the model's own
            // fields.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getDeclaringClass().equals(RealmObject.class);
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
            // params must be [email, password] for LOGIN_BY_ZALVOTIA or [facebookAccessToken]
            // otherwise; too few arguments throw inside the try and give "false".
            if (loginMode.equals(LOGIN_BY_ZALVOTIA)) {
                String emailAddress = params[0];
                String password = params[1];
                resultLogin = WebserviceHelper.login(emailAddress,
                        password);
            } else {
                String facebookAccessToken = params[0];
                resultLogin = WebserviceHelper.loginFacebook(facebookAccessToken);
            }
            Auth auth;
            if (resultLogin != null && resultLogin.getCodeStatus() == 200) {
                auth = gson.fromJson(resultLogin.getResult(), Auth.class);
                if (auth != null) {
                    // Auth keys are written before the profile request. If a later step fails,
                    // they are already stored when onPostExecute calls GeneralMethods.logOut.
                    saveAuthToSharePref(context, auth);
                    WsRespondResult resultMe = WebserviceHelper.getMe(context);
                    // resultMe is not null-checked; a null result throws here and leaves result
                    // "false".
                    if (resultMe.getCodeStatus() == 200) {
                        Me me = gson.fromJson(resultMe.getResult(), Me.class);
                        if (me != null) {
                            saveMeToSharePref(context, me);
                            result = "true";
                        } else
                            result = "false";
                    } else
                        result = "false";
                } else
                    result = "false";

            } else
                result = "false";

        } catch (Exception ex) {

        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (pd != null) {
            pd.dismiss();
        }
        if (result.equals("true")) {
            // The listener is told first, then the orders refresh and analytics follow.
            listener.onTaskComplete(loginMode);
            orderTaskLoad();
            // The cast requires context to be an AppCompatActivity whenever a login succeeds.
            TrackAnalyticUtils.track((AppCompatActivity)context,"Login Type",loginMode,getClass().getSimpleName());
        } else {
            // Any failure, including an exception in doInBackground, ends in a logout before
            // onTaskCancel.
            GeneralMethods.logOut(context);
            listener.onTaskCancel(loginMode);
        }

    }

    /**
     * "expires_in" is stored as a long, "id" as an int and the rest as strings; setRefreshToken
     * receives the same expiresIn value.
     */
    public static void saveAuthToSharePref(Context context, Auth auth) {
        GeneralMethods.saveSharedPreference(context, "accessToken", auth.getAccessToken());
        GeneralMethods.saveSharedPreference(context, "email", auth.getEmail());
        GeneralMethods.saveSharedPreference(context, "issued", auth.getIssued());
        GeneralMethods.saveSharedPreference(context, "expires", auth.getExpires());
        GeneralMethods.saveLongSharedPreference(context, "expires_in", auth.getExpiresIn());
        GeneralMethods.saveIntSharedPreference(context, "id", auth.getUserId());
        GeneralMethods.saveSharedPreference(context, "token_type", auth.getTokenType());
        GeneralMethods.saveSharedPreference(context, "refresh_token", auth.getRefresh_token());
        GeneralMethods.setRefreshToken(context,auth.getExpiresIn());
    }

    /**
     * Returns true only when me is non-null and its fields were written; a null me writes nothing
     * and returns false.
     */
    public static boolean saveMeToSharePref(Context context, Me me) {
        boolean saveFakeDataMe = false;
        if (me != null) {
            GeneralMethods.saveSharedPreference(context, "firstName", me.getFirstName());
            GeneralMethods.saveSharedPreference(context, "lastName", me.getLastName());
            // The "email" and "id" keys are shared with saveAuthToSharePref, so in LoginTask the
            // profile values overwrite the Auth values written just before.
            GeneralMethods.saveSharedPreference(context, "email", me.getEmail());
            GeneralMethods.saveSharedPreference(context, "avatar", me.getAvatar());
            GeneralMethods.saveIntSharedPreference(context, "id", me.getId());
            GeneralMethods.saveSharedPreference(context, "culture", me.getCulture());
            GeneralMethods.saveBooleanSharedPreference(context, "connectedWithFacebook", me.isConnectedWithFacebook());
            GeneralMethods.saveBooleanSharedPreference(context, "emailVerified", me.isEmailVerified());
            GeneralMethods.saveBooleanSharedPreference(context, "passwordSet", me.isPasswordSet());

            //set login for FireBase
            FireBaseManagement.installFireBase(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance().getReference(), new SharePref_(context));
            saveFakeDataMe = true;
        }
        return saveFakeDataMe;
    }

    /**
     * OrderTask: get Orders by using OrdersTask
     */
    private void orderTaskLoad() {
        // The callbacks are empty, so this task acts only through its own side effects: replacing
        // the stored orders and starting reminders. isShowDialog false keeps it silent.
        OrdersTask mTaskOrders = new OrdersTask(context, false, new OnOrderTaskComplete() {
            @Override
            public void onTaskComplete(OrdersResponse eventsResponse) {

            }

            @Override
            public void onTaskCancel() {

            }
        });
        mTaskOrders.execute();
    }


}
