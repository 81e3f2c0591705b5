/*
 * Fills the title, time and address views from intent extras at once. When no title came but a
 * positive id did, EventDetailTask loads the event, and the callback sets the three fields and
 * fills the views again. getEventTime is public and static and takes a context only for the
 * until-late string.
 */
package zalvotia.event.user;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import android.text.TextUtils;

import zalvotia.event.user.asynTask.EventDetailTask;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.interfaceUtils.OnEventDetailTaskComplete;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.Showing;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.utils.ISO8601;

/**
 * An event of the older event screens: its name, time and place as the list that opens it gives them
 * (extras "eventId", "eventTitle", "eventAddress", "eventCoverUri", "eventTime", "eventGroupID"); a push gives
 * only the id, and the event is loaded.
 */
public class EventDetailsActivity extends BaseActivity {
    /**
     * Stays 0 when the extra is missing, which blocks the load.
     */
    private int eventId;
    private String eventTitle, eventAddress, eventTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetails);
        // Extras are read before the views, so the first showEvent has values.
        initialIntent();
        initialView();
        if (TextUtils.isEmpty(eventTitle) && eventId > 0) {
            loadEvent();
        }
    }

    private void loadEvent() {
        new EventDetailTask(this, new OnEventDetailTaskComplete() {
            @Override
            public void onTaskComplete(Event event) {
                // Only the first showing supplies the time.
                Showing showing = event.getLstShowing().get(0);
                eventTitle = event.getName();
                // The address is written as "venue name, venue address".
                eventAddress = event.getVenue().getName() + ", " + event.getVenue().getAddress();
                eventTime = getEventTime(EventDetailsActivity.this, showing.getStartTime(), showing.getEndTime(),
                        event.getTimeZone(), showing.isEndUntilLate());
                showEvent();
            }

            @Override
            public void onTaskCancel() {
            }
        }).execute(String.valueOf(eventId));
    }

    private void initialIntent() {
        // Without extras, the fields stay 0 and null, so nothing loads and the views stay empty.
        if (getIntent().getExtras() != null) {
            eventId = getIntent().getExtras().getInt("eventId");
            eventTitle = getIntent().getExtras().getString("eventTitle");
            eventAddress = getIntent().getExtras().getString("eventAddress");
            eventTime = getIntent().getExtras().getString("eventTime");
        }
    }

    private void initialView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showEvent();
    }

    private void showEvent() {
        ((TextView_Roboto_Medium_TK) findViewById(R.id.txtEventTitle)).setText(eventTitle);
        ((TextView_Roboto_Regular_TK) findViewById(R.id.txtEventTime)).setText(eventTime);
        ((TextView_Roboto_Regular_TK) findViewById(R.id.txtEventAddress)).setText(eventAddress);
    }

    /**
     * The time of an event's showing as the lists write it: one day with its time, a span of days, or a start
     * "until late"; followed by the event's UTC offset when it is not the device's.
     */
    public static String getEventTime(Context context, String startTime, String endTime, String timeZone,
                                      boolean isUntilLate) {
        // The suffix is " UTC " plus timeZone, and only when timeZone differs from the device's
        // current one; a matching zone gives no suffix.
        String timeZoneTmp = timeZone.equals(ISO8601.getCurrentTimeZone()) ? "" : " UTC " + timeZone;
        // An until-late showing ignores endTime and never gets the zone suffix.
        if (isUntilLate) {
            return ISO8601.getDateFormat(startTime, "EE, MMM dd, hh:mm a", timeZone) + " "
                    + context.getString(R.string.until_late);
        }
        // Within one day, the start date is shown with its time. Otherwise both dates are shown
        // without times, joined by " - ".
        if (!ISO8601.isMultipleDate(startTime, endTime)) {
            return ISO8601.getDateFormat(startTime, "EE, MMM dd, hh:mm a", timeZone) + timeZoneTmp;
        }
        return ISO8601.getDateFormat(startTime, "EE, MMM dd", timeZone) + " - "
                + ISO8601.getDateFormat(endTime, "EE, MMM dd", timeZone) + timeZoneTmp;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
