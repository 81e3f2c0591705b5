/*
 * Loads events for an EventQuery on a background thread and passes one merged EventsResponse to
 * the listener. When the query's recommended field is "true", it fetches recommended events and
 * top-bar events; otherwise it fetches the general list filtered by the query. Only responses with
 * status 200 are parsed. onPostExecute puts the top-bar events first and then adds main-list
 * events whose id is not already present. If there are no top-bar events, it passes the main
 * response alone, and it cancels when neither was parsed. When isPull is true, no progress dialog
 * is created or dismissed.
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
import zalvotia.event.user.interfaceUtils.OnEventTaskComplete;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.modelWebserviceResponse.EventsResponse;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.queryUtils.EventQuery;
import zalvotia.event.user.webservice.WebserviceHelper;

public class EventsTask extends AsyncTask<String, Void, String> {
    private TransparentProgressDialog pd;
    private Context context;
    private EventQuery eventQuery;
    private OnEventTaskComplete listener;
    /**
     * When true, onPreExecute creates no dialog, and getProgress returns null.
     */
    private boolean isPull;

    private EventsResponse topBannerResponseServer;
    private EventsResponse responseServer;

    public EventsTask(Context context, EventQuery eventQuery, boolean isPull, OnEventTaskComplete listener) {
        this.context = context;
        this.eventQuery = eventQuery;
        this.listener = listener;
        this.isPull = isPull;
    }

    /**
     * Returns null if isPull is set or onPreExecute has not run yet.
     */
    public TransparentProgressDialog getProgress() {
        return pd;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!isPull) {
            pd = new TransparentProgressDialog(context);
            pd.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        WsRespondResult result;
        // recommended is compared as the string "true". A null value or any other string selects
        // the general events call. eventQuery must not be null.
        if(eventQuery.recommended != null && eventQuery.recommended.equals("true")){
            result = WebserviceHelper.getRecommendedEvents(context);
        } else {
            result = WebserviceHelper.getEvents(context, eventQuery);
        }

        // Stays null for non-recommended queries, so the merge branch in onPostExecute is skipped.
        WsRespondResult tabBarResult = null;
        if(eventQuery.recommended != null && eventQuery.recommended.equals("true")){
            tabBarResult = WebserviceHelper.getTopBarEvents(context);
        }


        String s = "false";
        try {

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

            // A non-200 status leaves the field null. Because the top bar is parsed first, a parse
            // exception there also skips the main parse and makes the task report a cancel.
            if (tabBarResult != null && tabBarResult.getCodeStatus() == 200) {
                topBannerResponseServer = gson.fromJson(tabBarResult.getResult(), EventsResponse.class);
            }

            if (result != null && result.getCodeStatus() == 200) {
                responseServer = gson.fromJson(result.getResult(), EventsResponse.class);
            }

            s = "true";//done
        } catch (Exception e) {
        }

        return s;
    }

    @Override
    protected void onPostExecute(String result) {
        //hide dialog
        if (!isPull) {
            if (pd != null) {
                pd.dismiss();
            }
        }
        //refresh data
        if (result.equals("true")) {
            if(topBannerResponseServer != null){

                if(responseServer != null){
                    if(responseServer.lstEvent != null){
                        //append the events not already in the top banner list
                        for (Event event: responseServer.lstEvent) {
                            boolean isExit = false;
                            for (Event eventTopBanner: topBannerResponseServer.lstEvent) {
                                if(event.getE_id() == eventTopBanner.getE_id()){
                                    isExit = true;
                                    break;
                                }
                            }
                            if(!isExit){
                                topBannerResponseServer.lstEvent.add(event);
                            }
                        }
                    }
                }
                // Sends the merged list even when the main response was missing or had no events.
                listener.onTaskComplete(topBannerResponseServer);
            } else if(responseServer != null) {
                listener.onTaskComplete(responseServer);
            } else {
                // Neither response was parsed, for example because both calls returned a status
                // other than 200.
                listener.onTaskCancel();
            }
        } else {
            listener.onTaskCancel();
        }
    }
}
