/*
 * Binds MovieOrder rows into the same item layout the event tickets use, building on
 * TicketAdapter, which holds the list, context, preferences and listener. Each row shows the movie
 * title, the ticket total summed from the order's summary lines, and the showing's start time in
 * the site's time zone. It also shows an "occurring" marker and a status label chosen from the
 * order's status string. Taps go through TicketAdapter.clickItem, so the listener receives the
 * MovieOrder itself along with its position.
 */
package zalvotia.event.user.ui.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.MovieModels.MovieOrderDetail;
import zalvotia.event.user.models.MovieModels.MovieShowing;
import zalvotia.event.user.utils.EventUtils;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.SharePref_;

public class MovieTicketListAdapter extends TicketAdapter<MovieTicketListAdapter.ItemMovieTicketViewHolder, MovieOrder> {

    public MovieTicketListAdapter(Context mContext, List<MovieOrder> mEventTickets, SharePref_ pref) {
        super(mContext, mEventTickets, pref);
    }

    @NonNull
    @Override
    public ItemMovieTicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses item_ticket_event, so views this holder never looks up, such as the livestream
        // badge, keep their layout defaults.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_event, parent, false);
        return new ItemMovieTicketViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemMovieTicketViewHolder holder, int position) {
        holder.onBindData(mTickets.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mTickets.size();
    }

    public class ItemMovieTicketViewHolder extends RecyclerView.ViewHolder {
        TextView txtTicketNumber;
        TextView txtTicketTitles;
        TextView txtEventName;
        TextView txtEventTime;
        TextView txtTicketStatus;
        FrameLayout flOccurring;

        public ItemMovieTicketViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTicketNumber = itemView.findViewById(R.id.txtTicketNumber);
            txtTicketTitles = itemView.findViewById(R.id.txtTicketTitles);
            txtEventName = itemView.findViewById(R.id.txtEventName);
            txtEventTime = itemView.findViewById(R.id.txtEventTime);
            txtTicketStatus = itemView.findViewById(R.id.txtTicketStatus);
            flOccurring = itemView.findViewById(R.id.layOccurring);
        }

        public void onBindData(MovieOrder movieOrder, final int position) {
            // A row whose order, showing or movie is null is skipped entirely: no view is set and
            // no click listener is attached.
            if (movieOrder != null && movieOrder.getShowing() != null && movieOrder.getMovie() != null) {
                int ticketSum = 0;
                // A null or empty title skips setting the name.
                if (!TextUtils.isEmpty(movieOrder.getMovie().getTitle())) {
                    txtEventName.setText(movieOrder.getMovie().getTitle());
                }

                // The total is the sum of each summary line's quantity, and 0 when the summary is
                // null or empty; lines of 2 and 3 give 5, which formats through number_ticket,
                // while 12 would print as "12".
                if(movieOrder.getSummary() != null && movieOrder.getSummary().size() > 0){
                    for (MovieOrderDetail detail : movieOrder.getSummary()) {
                        ticketSum += detail.getQuantity();
                    }
                }
                if (ticketSum < 10) {
                    txtTicketNumber.setText(mContext.getString(R.string.number_ticket, ticketSum));
                } else {
                    txtTicketNumber.setText(String.valueOf(ticketSum));
                }
                // The postfix is chosen from the order's own getQuantity, not from the summed
                // total above.
                txtTicketTitles.setText(EventUtils.getTicketPostfix(mContext, movieOrder.getQuantity()));

                flOccurring.setVisibility(View.INVISIBLE);
                if (movieOrder.getShowing() != null) {

                    // The IOS8601_time format resource joins the showing date, the start time and
                    // the site's zone string into one string, which getDateFormat then renders as
                    // weekday, dd/MM/yyyy and 24-hour time in that zone.
                    String dateStartTime = mContext
                            .getString(
                                R.string.IOS8601_time,
                                movieOrder.getShowing().getShowingDate(),
                                movieOrder.getShowing().getStartTime(),
                                ISO8601.getTimeZoneBySiteId(mSharePref.typeCountry().getOr(1)));

                    String timeZone = ISO8601.getTimeZoneBySiteId(mSharePref.typeCountry().getOr(1));

                    txtEventTime.setText(ISO8601.getDateFormat(dateStartTime, "EEEE, dd/MM/yyyy, HH:mm", timeZone));

                    MovieShowing movieShowing = movieOrder.getShowing();
                    // The comparisons need full timestamps, so the date, "T", the time and ":00"
                    // seconds are joined; a start time of 19:30 on showing date D gives
                    // "DT19:30:00".
                    String startTime = movieShowing.getShowingDate() + "T" + movieOrder.getShowing().getStartTime() + ":00";
                    String endTime = movieShowing.getShowingDate() + "T" + movieOrder.getShowing().getEndTime() + ":00";

                    // Same rule as for event tickets: the marker shows when the start comparison
                    // is not 2 and the end comparison is not 1.
                    if (ISO8601.compareToCurrentDate(startTime) != 2 && ISO8601.compareToCurrentDate(endTime) != 1) {
                        flOccurring.setVisibility(View.VISIBLE);
                    }
                }

                // The three pending or paid statuses share one label, "completed" and
                // "online_finished" share the green completed label, and "online_under_refund"
                // shows paid_cancelled in red; a null status throws, because a String switch calls
                // hashCode on it.
                switch (movieOrder.getStatus()) {
                    case "online_pending_cinema":
                    case "online_waiting_for_payment":
                    case "online_paid": {
                        setTextTicketStatus(mContext.getString(R.string.online_pending_cinema),
                                ContextCompat.getColor(mContext, R.color.black_light));
                    }
                    break;
                    case "refunded": {
                        setTextTicketStatus(mContext.getString(R.string.refund),
                                ContextCompat.getColor(mContext, R.color.black_light));
                    }
                    break;
                    case "completed":
                    case "online_finished": {
                        setTextTicketStatus(mContext.getString(R.string.completed),
                                ContextCompat.getColor(mContext, R.color.green_light));
                    }
                    break;
                    case "online_under_refund":{
                        setTextTicketStatus(mContext.getString(R.string.paid_cancelled),
                                ContextCompat.getColor(mContext, R.color.red_light));
                    }
                    break;
                    default:
                        // Unknown statuses clear the text but keep the color last set on this
                        // view.
                        txtTicketStatus.setText("");
                        break;
                }

                itemView.setOnClickListener(view -> {
                    // clickItem calls the listener without a null check of its own, so taps made
                    // before setClickListener are stopped here.
                    if (mClickListener != null) {

                        if(flOccurring.getVisibility() == View.VISIBLE){
                            FireBaseManagement.logEventScreenTransition(mContext,
                                    "tixdp",
                                    mContext.getString(R.string.opm_occurring_item_click, position));
                        }
                        clickItem(getAdapterPosition());
                    }
                });
            }
        }

        /**
         * Unlike the event adapter's version, this never changes the label's visibility.
         */
        private void setTextTicketStatus(String title, int color) {
            txtTicketStatus.setText(title);
            txtTicketStatus.setTextColor(color);
        }
    }
}
