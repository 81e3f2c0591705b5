/*
 * Checks on a background thread whether the server's minimum version requires an update of the app
 * version hard-coded below. A progress dialog shows while the version info is fetched and parsed
 * with Gson. The parsed response passes through the responseVersionServer field to onPostExecute,
 * which compares the versions part by part on the UI thread. The result goes out as
 * onTaskComplete(true) when an update is required, onTaskComplete(false) otherwise, and
 * onTaskCancel on any fetch, parse or compare failure.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.interfaceUtils.OnAppVersionTaskComplete;
import zalvotia.event.user.model.VersionApp;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.webservice.WebserviceHelper;

public class CheckVersionTask extends AsyncTask<String, Void, String> {
    private TransparentProgressDialog pd;
    private Context context;
    private OnAppVersionTaskComplete listener;

    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask runs these in that order.
     */
    private VersionApp responseVersionServer;

    public CheckVersionTask(Context context, OnAppVersionTaskComplete listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new TransparentProgressDialog(context);
        pd.show();
    }

    @Override
    protected String doInBackground(String... params) {
        WsRespondResult responseVersionResult = WebserviceHelper.checkAppVersion(context);

        // The result is a string flag. Any exception while parsing, including a null response
        // object, leaves it "false".
        String s = "false";
        try {

            Gson gson = new GsonBuilder()
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // Skips fields declared by the RealmObject base class, so only the
                            // model's own fields are mapped from JSON.
                            return f.getDeclaringClass().equals(RealmObject.class);
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .create();

            responseVersionServer = gson.fromJson(responseVersionResult.getResult(), VersionApp.class);

            s = "true";//done
        } catch (Exception e) {
        }

        return s;
    }

    @Override
    protected void onPostExecute(String result) {
        //hide dialog
        if (pd != null) {
            pd.dismiss();
        }
        try {
            boolean isSuccess = false;
            // Both checks are needed, because Gson returns null rather than throwing for a null
            // JSON string.
            if (result.equals("true") && responseVersionServer != null) {
                //check force update: compare the dot-separated version parts numerically,
                //missing parts count as 0
                String minimumVersionCode = responseVersionServer.getMinimumVersion();
                //Update version code of your App below
                String appVersionCode = "1.0.35";
                // The dot is escaped because split takes a regex, and an unescaped dot would match
                // any character.
                String[] minimumVerionSplit = minimumVersionCode.split("\\.");
                String[] appVersionSplit = appVersionCode.split("\\.");
                boolean isLarger = false;

                int minimumVersionIntCode, appVersionIntCode;
                // The loop runs over the longer version, and parts missing from the shorter one
                // count as 0.
                int maxLength = (minimumVerionSplit.length > appVersionSplit.length) ? minimumVerionSplit.length : appVersionSplit.length;
                // The first differing part decides. For example, minimum "1.0.36" against "1.0.35"
                // ends at the third part with 36 > 35, so isLarger is true. Minimum "1.1" ends at
                // the second part with 1 > 0, also true. Minimum "1.0" reaches the third part,
                // where 0 < 35, so isLarger is false. Equal versions finish the loop with isLarger
                // false.
                for (int i = 0; i < maxLength; i++) {

                    if (i > (minimumVerionSplit.length - 1)) {
                        minimumVersionIntCode = 0;
                    } else {
                        // A non-numeric part throws NumberFormatException, and a null minimum
                        // version throws at split. Both reach the catch block, which calls
                        // onTaskCancel.
                        minimumVersionIntCode = Integer.parseInt(minimumVerionSplit[i]);
                    }

                    if (i > (appVersionSplit.length - 1)) {
                        appVersionIntCode = 0;
                    } else {
                        appVersionIntCode = Integer.parseInt(appVersionSplit[i]);
                    }

                    if (minimumVersionIntCode > appVersionIntCode) {
                        isLarger = true;
                        break;
                    } else if (minimumVersionIntCode < appVersionIntCode) {
                        break;
                    }
                }

                //send response: true when an update is required
                if(isLarger){
                    listener.onTaskComplete(true);
                } else {
                    listener.onTaskComplete(false);
                }

                isSuccess = true;
            }

            if (!isSuccess) {
                listener.onTaskCancel();
            }
        } catch (Exception e) {
            // A failed comparison is reported as a cancel, not as "no update needed".
            listener.onTaskCancel();
        }

    }
}
