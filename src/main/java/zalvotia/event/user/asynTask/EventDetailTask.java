/*
 * Fetches one event in the background while a progress dialog covers the screen. The parsed event
 * is held in a field until onPostExecute hands it to the listener, or the task reports cancel on
 * failure.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;

import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.interfaceUtils.OnEventDetailTaskComplete;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.webservice.WebserviceHelper;

/**
 * Loads one event by its id (the task's parameter).
 */
public class EventDetailTask extends AsyncTask<String, Void, String> {
    private TransparentProgressDialog pd;
    private Context context;
    private OnEventDetailTaskComplete listener;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the second step after
     * the first one finishes.
     */
    private Event event;

    public EventDetailTask(Context context, OnEventDetailTaskComplete listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown on the main thread before the background work starts.
        pd = new TransparentProgressDialog(context);
        pd.show();
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "false";
        try {
            // params[0] is the event id; calling the task with no parameters throws, which is
            // caught below and ends as a cancel.
            WsRespondResult respondResult = WebserviceHelper.getEventDetails(context, params[0]);
            if (respondResult != null && respondResult.getCodeStatus() == 200) {
                event = GeneralMethods.getGson().fromJson(respondResult.getResult(), Event.class);
                result = "true";
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is dismissed before either callback, so the listener works on a screen
        // without the spinner.
        if (pd != null) {
            pd.dismiss();
        }
        if (result.equals("true")) {
            listener.onTaskComplete(event);
        } else {
            listener.onTaskCancel();
        }
    }
}
