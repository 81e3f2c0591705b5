/*
 * Shows one livestream ticket: once the views are bound it fills in the ticket type and event
 * name. Its buttons open the event page, open the ticket details or close the screen. Opening the
 * event first fetches the event's details over the network, and moves on only when a non-empty
 * full URL comes back.
 */
package zalvotia.event.user.ui.ticket.events;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Objects;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.models.EventTickets;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ToastUtils;

@EActivity(R.layout.activity_livestream_ticket)
public class LivestreamDetailActivity extends BaseActivity {

    @Extra
    EventTicket eventTicket;

    @ViewById TextView tvTicketType;
    @ViewById TextView tvEventName;

    @AfterViews
    @Override
    protected void afterViews() {
        // Both the ticket and its event must be present to fill anything. The ticket type is shown
        // only when at least one ticket exists, and is taken from the first entry.
        if(eventTicket != null && eventTicket.getEvent() != null) {
            if(eventTicket.getTickets().size() > 0) {
                tvTicketType.setText(((EventTickets) eventTicket.getTickets().get(0)).getTicketType());
            }
            tvEventName.setText(eventTicket.getEvent().getName());
        }
    }

    @Click(R.id.rlViewEvent) void viewEventButtonClicked(){
        // With no connection no request is made and networkUnavailable handles the tap.
        if(GeneralMethods.isNetworkConnected(this)) {
            showSubichaLoadingDialog();
            String eventIdVal = eventTicket.getEvent().getId();

            Call<Event> eventCall = ApiClient.getService().getEventDetail(eventIdVal);

            // Remote config names one event that uses the big-event endpoint instead.
            // Objects.equals tolerates a null config value: null against "42" is false, so the
            // normal call is kept.
            String bigEventId = RemoteConfigManager.getInstance().getBigEventId();
            if (Objects.equals(bigEventId, eventIdVal)) {
                eventCall = ApiClient.getService().getBigEventDetail(eventIdVal);
            }

            eventCall.enqueue(new ApiCallback<Event>(this) {
                @Override
                public void success(Event event) {
                    // The loading dialog is closed before the body is checked, so a null event or
                    // an empty URL ends the wait without navigating.
                    dismissSubichaLoadingDialog();
                    if (event != null && !TextUtils.isEmpty(event.getFullUrl())) {
                        FireBaseManagement.logEventScreenTransition(LivestreamDetailActivity.this, "edp", getString(R.string.opm_live_event_detail));
                        EventWebViewActivity_.intent(LivestreamDetailActivity.this).event(event).url(event.getFullUrl()).start();
                    }
                }
                @Override
                public void failure(Error error) {
                    dismissSubichaLoadingDialog();
                    // On failure the dialog is closed and the error message is shown as a toast.
                    ToastUtils.showToastError(LivestreamDetailActivity.this, true, error.getMessage());
                }
            });
        }else{
            networkUnavailable();
        }
    }

    @Click(R.id.tvTicketDetail) void viewDetailButtonClicked() {
        if(eventTicket.getTickets().size() > 0) {
            FireBaseManagement.logEventScreenTransition(this, "tixinfo", getString(R.string.opm_live_ticket_detail));
            // Always opens the first ticket at position 0; the size check above ensures that entry
            // exists.
            EventTicketInfoActivity_.intent(this).eventTicket(eventTicket).position(0).start();
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    @Click(R.id.btnClose) void backButtonClicked(){
        onBackPressed();
    }
}
