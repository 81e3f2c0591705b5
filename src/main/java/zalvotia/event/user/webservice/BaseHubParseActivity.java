/*
 * Turns a push notification model into navigation. actionHandle reads the model's action type and
 * dispatches to one handler per code. Each handler builds an Intent for the matching screen, puts
 * the payload fields in as extras and starts it. It then finishes this activity only when
 * canFinished is true, so a subclass sets that flag before calling actionHandle to decide whether
 * it stays on the back stack. An exception thrown during dispatch finishes the activity instead.
 * The handler that takes an event id fetches the event with EventDetailTask and opens the native
 * details screen or the web view, falling back to the event list when offline or cancelled.
 */
package zalvotia.event.user.webservice;

import android.content.Intent;
import android.os.Bundle;

import zalvotia.event.user.BaseActivity;
import zalvotia.event.user.EventDetailsActivity;
import zalvotia.event.user.EventDetailsWebView;
import zalvotia.event.user.EventListActivity;
import zalvotia.event.user.ParseWebViewActivity;
import zalvotia.event.user.PushEventsListActivity;
import zalvotia.event.user.asynTask.EventDetailTask;
import zalvotia.event.user.interfaceUtils.OnEventDetailTaskComplete;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.PushModel;

public class BaseHubParseActivity extends BaseActivity {

    /**
     * These codes are matched against PushModel.getActionType(); any other value falls through the
     * switch, so nothing is started and the activity is not finished.
     */
    public static final int ACTION_SHOW_WEBVIEW = 0;
    public static final int ACTION_HTML_FORMAT = 1;
    public static final int ACTION_LIST_EVENT = 2;
    public static final int ACTION_EVENT_DETAIL = 3;
    public static final int ACTION_EVENT_LANDING_PAGE = 4;

    /**
     * Defaults to false, so unless a subclass sets it, every handler opens the next screen on top
     * of this one.
     */
    public boolean canFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected void actionHandle(PushModel pushModel){
        if (pushModel != null){

            try {
                int action = pushModel.getActionType();
                // Codes 0 and 1 open the same web view activity but pass different content (the
                // info URL or the long description HTML), so actionType is forwarded to let that
                // screen tell them apart.
                switch (action){
                    case ACTION_SHOW_WEBVIEW:
                        handlerIntentToParseWebView(action,pushModel.getInfoUrl());
                        break;
                    case ACTION_HTML_FORMAT:
                        handlerIntentToParseWebView(action,pushModel.getLongDescription());
                        break;
                    case ACTION_LIST_EVENT:
                        handlerIntentToParseEventList(action,pushModel.getEventIds());
                        break;
                    case ACTION_EVENT_DETAIL:
                        handlerEventDetail(pushModel);
                        break;
                    case ACTION_EVENT_LANDING_PAGE:
                        handlerEventLandingPage(pushModel);
                        break;

                }
            }catch (Exception e){
                // Catches, for example, the NumberFormatException from handlerEventDetail when the
                // ids string is "12,15" rather than a single integer, so a bad payload closes the
                // screen instead of crashing.
                finish();
            }

        }

    }

    /**
     * The info URL is sent as both eventPath and fullUrl. The ids string is passed as a String
     * extra, unlike handlerEventDetail, which parses it to an int. hubNotification is set to true.
     */
    private void handlerEventLandingPage(PushModel pushModel){
        Intent intent = new Intent(BaseHubParseActivity.this, EventDetailsWebView.class);
        intent.putExtra("eventPath", pushModel.getInfoUrl());
        intent.putExtra("fullUrl",pushModel.getInfoUrl());
        intent.putExtra("eventSaved", false);
        intent.putExtra("eventId", pushModel.getEventIds());
        intent.putExtra("hubNotification", true);
        startActivity(intent);
        if (canFinished) {
            finish();

        }
    }

    private void handlerEventDetail(PushModel pushModel) {
        Intent intent = new Intent(BaseHubParseActivity.this, EventDetailsActivity.class);
        // Only the id is known here, so title, address and cover are sent empty. A non-numeric id
        // throws here, before startActivity, and actionHandle's catch handles it.
        intent.putExtra("eventId", Integer.parseInt(pushModel.getEventIds()));
        intent.putExtra("eventTitle", "");
        intent.putExtra("eventAddress", "");
        intent.putExtra("eventCoverUri", "");
        startActivity(intent);
        if (canFinished) {
            finish();

        }
    }

    private void handlerIntentToParseWebView(int action  , String pushContent){
        Intent intent = new Intent(BaseHubParseActivity.this,ParseWebViewActivity.class);
        intent.putExtra("actionType",action);
        intent.putExtra("pushContent",pushContent);
        startActivity(intent);
        if (canFinished) {
            finish();

        }
    }

    /**
     * The ids string is forwarded unparsed, together with the action code.
     */
    private void handlerIntentToParseEventList(int action, String eventIds){
        Intent intent = new Intent(BaseHubParseActivity.this, PushEventsListActivity.class);
        intent.putExtra("actionType", action);
        intent.putExtra("ids", eventIds);
        startActivity(intent);
        if (canFinished) {
            finish();

        }
    }

    private void handlerEventLandingPage(String eventId){
        // Requires a connection and a non-empty id; otherwise it goes straight to the event list.
        if (isNetworkConnected() && eventId.length() > 0) {

            new EventDetailTask(this, new OnEventDetailTaskComplete() {
                @Override
                public void onTaskComplete(Event event) {
                   if (event != null){
                       // Without a landing page URL, the native details screen opens with title,
                       // address, cover and time pre-filled; with one, the web view opens on the
                       // event's full URL.
                       if (event.getLandingPageUrl() == null) {
                           String title = event.getName();
                           String address = "";
                           // Example: a venue named "Hall A" at "1 Main St" gives "Hall A, 1 Main
                           // St"; an empty venue name gives just "1 Main St".
                           if (event.getVenue().getName().length() > 0) {
                               address += event.getVenue().getName() + ", ";
                           }
                           address += event.getVenue().getAddress();
                           String coverUri = event.getCover();
                           // Appends a resize query that asks for a 755 by 290 crop anchored at
                           // the top center.
                           coverUri += "?w=755&h=290&mode=crop&anchor=topcenter";


                           Intent intent = new Intent(BaseHubParseActivity.this, EventDetailsActivity.class);
                           intent.putExtra("eventId", event.getE_id());
                           intent.putExtra("eventTitle", title);
                           intent.putExtra("eventAddress", address);
                           intent.putExtra("eventCoverUri", coverUri);

                           // Only the first showing is used for the time text, so the event is
                           // expected to have at least one showing.
                           boolean isUntilLate = event.getLstShowing().get(0).isEndUntilLate();
                           String startTime = event.getLstShowing().get(0).getStartTime();
                           String timeZone = event.getTimeZone();
                           String endTime = event.getLstShowing().get(0).getEndTime();

                           // The time string is formatted here and passed as an extra, so the
                           // details screen can show it without reloading the event.
                           String time = EventDetailsActivity.getEventTime(BaseHubParseActivity.this, startTime, endTime, timeZone, isUntilLate);
                           intent.putExtra("eventTime", time);

                           startActivity(intent);
                           if (canFinished) {
                               finish();
                           }


                       } else {
                           //Otherwise redirect to our webview to show the page
                           Intent intent = new Intent(BaseHubParseActivity.this, EventDetailsWebView.class);

                           intent.putExtra("eventPath", event.getFullUrl());
                           intent.putExtra("fullUrl", event.getFullUrl());
                           intent.putExtra("eventSaved", event.isSaved());
                           intent.putExtra("eventId", event.getE_id());
                           startActivity(intent);
                           if (canFinished) {
                               finish();

                           }
                       }
                   }
                }

                @Override
                public void onTaskCancel() {
                    // A cancelled fetch lands on the event list, the same fallback as having no
                    // network or an empty id.
                    intentToMainActivity();
                }
            }).execute(eventId);
        } else {
            intentToMainActivity();
        }
    }



    /**
     * Shared fallback that opens the event list, which also finishes this activity when
     * canFinished is set.
     */
    private void intentToMainActivity() {
        Intent intent = new Intent(BaseHubParseActivity.this, EventListActivity.class);
        startActivity(intent);
        if (canFinished) {
            finish();

        }
    }
}
