/*
 * Saves or unsaves an event on the server, chosen by the first execute argument, with the event id
 * as the second. Unless the context is an EventListActivity, onPostExecute also toggles that id in
 * the static list SavedEventsCheckSync.lstSavedEventSynced, whatever the server answered. The
 * listener hears only about success, and only when the body parsed.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import java.util.ArrayList;

import zalvotia.event.user.EventListActivity;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.modelWebserviceResponse.SuccessResponse;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.SavedEventsCheckSync;
import zalvotia.event.user.webservice.WebserviceHelper;

public class SetSavedTask extends AsyncTask<String, Void, String> {
    private Context context;
    private OnTaskComplete listener;
    /**
     * Mode values for params[0]; any value other than POST_SAVE takes the delete path.
     */
    public static final String POST_SAVE = "postSaved";
    public static final String DELETE_SAVE = "deleteSaved";
    private SuccessResponse responseServer;
    /**
     * Set in doInBackground and read on the UI thread in onPostExecute to update the sync list.
     */
    String eventId;

    public SetSavedTask(Context context, OnTaskComplete listenerResult) {
        this.context = context;
        this.listener = listenerResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "false";

        // params must hold [mode, eventId]; fewer arguments throw here, outside the try.
        String modeSaved = params[0];
        eventId=params[1];
        GeneralMethods.getStringSharedPreference(context, "accessToken");
        WsRespondResult respondResult;
        if (modeSaved.equals(POST_SAVE)) {
            respondResult = WebserviceHelper.postSaved(context, eventId);
        } else
            respondResult = WebserviceHelper.deleteSaved(context, eventId);
        try {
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
            if (respondResult != null && respondResult.getCodeStatus() == 200) {
                // A parse failure throws before result becomes "true". A body that parses to null
                // gives "true" with a null responseServer, so onPostExecute makes no callback.
                responseServer = gson.fromJson(respondResult.getResult(), SuccessResponse.class);
                result = "true";
            } else {
                result = "false";
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // The toggle runs before the result is checked, so it also happens on failure. eventId
        // must be decimal integer text, or parseInt throws on the UI thread.
        if (!(context instanceof EventListActivity)) {
            handlerCheckSync(Integer.parseInt(eventId));
        }
        // There is no else branch; onTaskCancel is never called by this task.
        if (result.equals("true")) {
            if (responseServer != null) {
                listener.onTaskComplete();

            }
        }
    }

    // Toggles the event id in the list of saved events waiting for sync
    public static void handlerCheckSync(int eventId) {
        // The list is created lazily, so the first toggle works even when the shared field is
        // still null.
        try {
            if (SavedEventsCheckSync.lstSavedEventSynced == null)
                SavedEventsCheckSync.lstSavedEventSynced = new ArrayList<>();
            // i tracks the position of the match. For example, with [4, 7, 9] and eventId 7, the
            // match is at i=1 and the list becomes [4, 9]; with eventId 5 there is no match and it
            // becomes [4, 7, 9, 5].
            int i = 0;
            boolean isExist = false;
            for (int savedId : SavedEventsCheckSync.lstSavedEventSynced) {
                if (savedId == eventId) {
                    isExist = true;
                    break;
                }
                i++;
            }
            // i is an int position, so remove(int) deletes by index rather than by value.
            if (isExist)
                SavedEventsCheckSync.lstSavedEventSynced.remove(i);
            else {
                SavedEventsCheckSync.lstSavedEventSynced.add(eventId);
            }
        } catch (Exception ex) {

        }
    }
}
