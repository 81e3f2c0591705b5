/*
 * Shows the full details of one ticket: code, type, seat, an optional queue number, the buyer's
 * name, phone and email, the order date and, when the remote config flag is on, the order status.
 * The ticket and position come in as extras; afterViews fills every view from them. The back
 * button closes the screen with a reverse slide, and onResume logs a screen event to Firebase each
 * time the screen comes into view.
 */
package zalvotia.event.user.ui.ticket.events;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;

@EActivity(R.layout.activity_event_tickets_info)
public class EventTicketInfoActivity extends BaseActivity {
    @Extra
    EventTicket eventTicket;

    /**
     * Index into eventTicket.getTickets(); every read in afterViews assumes it is within range.
     */
    @Extra
    int position;

    @ViewById(R.id.tvCodeNumber)
    TextView tvCodeNumber;

    @ViewById(R.id.tvTicketType)
    TextView tvTicketType;

    @ViewById(R.id.tvSeat)
    TextView tvSeat;

    @ViewById(R.id.rlQueueNumber)
    RelativeLayout rlQueueNumber;

    @ViewById(R.id.tvQueueNumber)
    TextView tvQueueNumber;

    @ViewById(R.id.tvOrderBy)
    TextView tvOrderBy;

    @ViewById(R.id.tvDate)
    TextView tvDate;

    @ViewById(R.id.tvPhone)
    TextView tvPhone;

    @ViewById(R.id.tvEmail)
    TextView tvEmail;

    @ViewById(R.id.rlOderStatus)
    View rlOderStatus;

    @ViewById(R.id.tvOrderStatus)
    TextView tvOrderStatus;

    @AfterViews
    @Override
    protected void afterViews() {
        tvCodeNumber.setText(eventTicket.getTickets().get(position).getBarcode());
        tvTicketType.setText(eventTicket.getTickets().get(position).getTicketType());
        tvSeat.setText(eventTicket.getTickets().get(position).getSeat());

        String queueNumber = eventTicket.getTickets().get(position).getQueueNumber();

        // Same visibility rule as EventTicketDetailFragment: a queue number is shown only with one
        // of the two flags on and a non-empty value.
        if(!(eventTicket.getEvent().isQueueTicketPerType() || RemoteConfigManager.getInstance().isBigEventT72023())
                || queueNumber == null || TextUtils.isEmpty(queueNumber)) {
            rlQueueNumber.setVisibility(View.GONE);
        } else {
            rlQueueNumber.setVisibility(View.VISIBLE);
            tvQueueNumber.setText(queueNumber);
        }

        // Last name comes before first name, separated by one space.
        tvOrderBy.setText(eventTicket.getBuyer().getLastName() + " " + eventTicket.getBuyer().getFirstName());

        // The time zone comes from the stored country setting, which defaults to 1 when nothing is
        // stored.
        tvDate.setText(ISO8601.getDateFormatFromGMT(eventTicket.createdDate, "EE, dd/MM, hh:mm a", ISO8601.getTimeZoneBySiteId(mSharePref.typeCountry().getOr(1))));
        tvPhone.setText(eventTicket.getBuyer().getPhoneNumber());
        tvEmail.setText(eventTicket.getBuyer().getEmail());

        if(RemoteConfigManager.getInstance().isBigEventT72023()){
            rlOderStatus.setVisibility(View.VISIBLE);
            String orderStatus = mapOrderStatusToString(eventTicket.orderStatus);
            // An unmapped status code gives "", which hides the status row even though the flag is
            // on.
            if (!orderStatus.isEmpty()) {
                tvOrderStatus.setText(orderStatus);
            }
            else {
                rlOderStatus.setVisibility(View.GONE);
            }
        } else {
            rlOderStatus.setVisibility(View.GONE);
        }
    }

    @Click(R.id.imgBack)
    void back() {
        finish();
        // Reverses the slide used when EventTicketDetailFragment opened this screen.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged in onResume, so it fires again each time the user returns to this screen.
        FireBaseManagement.logFireBaseEvent(this, "tixinfo");
    }

    /**
     * Code 11 returns the finished string and 31 the cancelled string; every other value returns
     * "".
     */
    private String mapOrderStatusToString(int orderStatus) {
        if (orderStatus == 11) {
            return getString(R.string.order_status_finished);
        } if (orderStatus == 31) {
            return getString(R.string.order_status_cancelled);
        } else {
            return "";
        }
    }
}
