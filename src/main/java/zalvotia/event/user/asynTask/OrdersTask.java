/*
 * Downloads the user's orders on a background thread, replaces the locally stored orders with them
 * and then starts the reminder service. An optional progress dialog brackets the work. The parsed
 * response is kept in a field, so onPostExecute can hand it to the listener after doInBackground
 * finishes.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.interfaceUtils.OnOrderTaskComplete;
import zalvotia.event.user.modelWebserviceResponse.OrdersResponse;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.realmdata.RealmOrder;
import zalvotia.event.user.reminderService.ReminderServiceTKB;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.webservice.WebserviceHelper;

public class OrdersTask extends AsyncTask<String, Void, String> {
    private Context context;
    private TransparentProgressDialog progressDialog;
    private OnOrderTaskComplete listener;
    /**
     * Written in doInBackground and read in onPostExecute; it stays null when the body parses to
     * nothing.
     */
    private OrdersResponse response;
    /**
     * When false, progressDialog is never created, and the null check in onPostExecute skips
     * dismissing it.
     */
    private boolean isShowDialog;

    public OrdersTask(Context context, boolean isShowDialog, OnOrderTaskComplete resultListener) {
        this.context = context;
        this.listener = resultListener;
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (isShowDialog) {
            progressDialog = new TransparentProgressDialog(context);
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "false";

        GeneralMethods.getStringSharedPreference(context, "accessToken");
        WsRespondResult respondResult;
        // The request runs outside the try. A null respondResult then throws on getCodeStatus
        // inside the try and leaves result "false".
        respondResult = WebserviceHelper.getMeOrder(context);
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

            if (respondResult.getCodeStatus() == 200) {
                response = gson.fromJson(respondResult.getResult(), OrdersResponse.class);
                if (response != null) {
                    // Existing orders are deleted before the new ones are created, so local data
                    // mirrors the latest response instead of accumulating duplicates.
                    RealmOrder.deleteOrder(context);
                    RealmOrder.createOrderTicket(context, response);
                }
                // Set on any 200, even when response is null. In that case onPostExecute makes no
                // listener call at all.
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
        if (progressDialog != null)
            progressDialog.dismiss();
        // Reminders start only after a non-null response has been delivered to the listener.
        if (result.equals("true")) {
            if (response != null) {
                listener.onTaskComplete(response);
                startRemindService();
            }
        } else {
            listener.onTaskCancel();
        }

    }

    /**
     * startRemindService: all reminder nextTime
     * <br/>Call ReminderServiceTKB
     */
    private void startRemindService() {
        Intent msgIntent = new Intent(context, ReminderServiceTKB.class);
        msgIntent.putExtra("reminderMod", "startReminder");
        context.startService(msgIntent);
    }
}
