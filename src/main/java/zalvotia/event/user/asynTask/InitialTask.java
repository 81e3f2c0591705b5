/*
 * Runs the startup data sync. On a background thread it fetches and parses locations and
 * categories, then, if an access token is stored, refreshes the user profile in shared
 * preferences. On the UI thread it appends three extra location entries and replaces the stored
 * Realm locations and categories, each only when the server list is non-empty. onTaskComplete
 * fires if at least one table was replaced, and onTaskCancel fires otherwise or on any exception.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Location;
import zalvotia.event.user.model.Me;
import zalvotia.event.user.modelWebserviceResponse.CategoryResponse;
import zalvotia.event.user.modelWebserviceResponse.LocationResponse;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.realmdata.RealmCategory;
import zalvotia.event.user.realmdata.RealmLocation;
import zalvotia.event.user.utils.ConstantUtils;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.webservice.WebserviceHelper;

public class InitialTask extends AsyncTask<String, Void, String> {
    private TransparentProgressDialog pd;
    private Context context;
    private OnTaskComplete listener;

    private LocationResponse responseLocationServer;
    private CategoryResponse responseCategoryServer;
    private String fromScreen;

    public InitialTask(Context context, OnTaskComplete listener) {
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
        // Both calls run one after the other before any parsing starts.
        WsRespondResult responseLocationResult = WebserviceHelper.getLocation(context);
        WsRespondResult responseCategoryResult = WebserviceHelper.getCategories(context);

        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();

        String s = "false";
        try {
            // If either parse throws, the task returns "false" at once and skips the profile
            // refresh. A null from fromJson does not throw and is checked in onPostExecute.
            responseLocationServer = gson.fromJson(responseLocationResult.getResult(), LocationResponse.class);
            responseCategoryServer = gson.fromJson(responseCategoryResult.getResult(), CategoryResponse.class);
        } catch (Exception e) {
            return s;
        }

        // The profile refresh has its own try block, so a failure there never fails the task,
        // which still returns "true".
        try {
            //Check user login into app
            //Refresh user info in sharedPref
            String accessToken = GeneralMethods.getStringSharedPreference(context, "accessToken");
            // A null or empty token means no user is logged in, so getMe is not called.
            if(accessToken != null && accessToken.length() > 0){
                WsRespondResult resultMe = WebserviceHelper.getMe(context);
                if(resultMe.getCodeStatus() == 200) {
                    Me me = gson.fromJson(resultMe.getResult(), Me.class);
                    if (me != null) {
                        // The profile is stored only when the call returned 200 and parsed to a
                        // non-null object.
                        LoginTask.saveMeToSharePref(context, me);
                    }
                }
            }
        } catch (Exception e) {
        }

        return "true";
    }

    @Override
    protected void onPostExecute(String result) {
        //hide dialog
        if (pd != null) {
            pd.dismiss();
        }
        //refresh data
        boolean isSuccess = false;
        try {
            if (result.equals("true")) {
                //list location
                if (responseLocationServer != null && responseLocationServer.lstLocation != null && responseLocationServer.lstLocation.size() > 0) {
                    String otherLocation = context.getString(R.string.otherLocation);
                    // The synthetic entries are added after the server entries, in this order: id
                    // -2 for the VIETNAM site, then the all-cities entry with id -1 once for
                    // VIETNAM and once for THAILAND, so two entries share id -1.
                    Location location1 = new Location(-2, otherLocation, "", "otherLocation", false);
                    location1.setSiteId(ConstantUtils.VIETNAM);
                    responseLocationServer.lstLocation.add(location1);

                    String allcites = context.getString(R.string.allcites);
                    Location location = new Location(-1, allcites, "", "null", false);
                    location.setSiteId(ConstantUtils.VIETNAM);
                    responseLocationServer.lstLocation.add(location);

                    Location locationalLocationThaiLan = new Location(-1, allcites, "", "null", false);
                    locationalLocationThaiLan.setSiteId(ConstantUtils.THAILAND);
                    responseLocationServer.lstLocation.add(locationalLocationThaiLan);


                    // Clearing first means the stored table holds exactly this response plus the
                    // added entries.
                    RealmLocation.clearAllLocation(context);
                    RealmLocation.createLocations(context, responseLocationServer);

                    isSuccess = true;
                }

                // This step is independent of the location step, and either one succeeding sets
                // isSuccess.
                if (responseCategoryServer != null && responseCategoryServer.lstCategory != null && responseCategoryServer.lstCategory.size() > 0) {
                    RealmCategory.clearAllCategory(context);
                    RealmCategory.createCategory(context, responseCategoryServer);

                    isSuccess = true;
                }

                if (isSuccess) {
                    listener.onTaskComplete();
                }
            }

            if (!isSuccess) {
                listener.onTaskCancel();
            }
        } catch (Exception e) {
            // Exceptions from the Realm writes or resource lookups end here, so the listener
            // always receives one of its callbacks.
            listener.onTaskCancel();
        }

    }
}
