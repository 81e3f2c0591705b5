/*
 * Binds each EventTicket of one group into a row. A row shows the event name, the ticket count
 * with its postfix, the start time in the site's time zone, a livestream badge and an "occurring"
 * marker. Behind a remote-config flag it also shows an order-status label. Row taps reach a single
 * listener as adapter positions; EventTicketAdapter sets that listener and maps the position back
 * into the same list.
 */
package zalvotia.event.user.ui.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.models.EventType;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.utils.EventUtils;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.SharePref_;

public class EventTicketListAdapter extends RecyclerView.Adapter<EventTicketListAdapter.ItemEventTicketViewHolder> {
    private Context context;
    private List<EventTicket> eventTickets;
    /**
     * Null until setClickListener is called; row taps before that do nothing.
     */
    private ItemClickListener mClickListener;
    private SharePref_ sharePref;

    EventTicketListAdapter(Context context, List<EventTicket> eventTickets, SharePref_ sharePref) {
        this.context = context;
        this.eventTickets = eventTickets;
        this.sharePref = sharePref;
    }

    @NonNull
    @Override
    public ItemEventTicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ticket_event, parent, false);
        return new ItemEventTicketViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemEventTicketViewHolder holder, int position) {
        holder.onBindData(eventTickets.get(position), position);
    }

    @Override
    public int getItemCount() {
        return eventTickets.size();
    }

    public class ItemEventTicketViewHolder extends RecyclerView.ViewHolder {
        TextView txtTicketNumber;
        TextView txtTicketTitles;
        TextView txtEventName;
        TextView txtEventTime;
        LinearLayout llBadge;
        FrameLayout flOccurring;
        TextView  txtTicketStatus;

        ItemEventTicketViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTicketNumber = itemView.findViewById(R.id.txtTicketNumber);
            txtTicketTitles = itemView.findViewById(R.id.txtTicketTitles);
            txtEventName = itemView.findViewById(R.id.txtEventName);
            txtEventTime = itemView.findViewById(R.id.txtEventTime);
            llBadge = itemView.findViewById(R.id.liveStreamBadge);
            flOccurring = itemView.findViewById(R.id.layOccurring);
            txtTicketStatus = itemView.findViewById(R.id.txtTicketStatus);
        }

        public void onBindData(EventTicket eventTicket, final int position) {
            // The badge is visible only for livestream events, but its background is still set
            // further down for every ticket.
            if (eventTicket.getEvent().getEventType() == EventType.LIVE_STREAM) {
                llBadge.setVisibility(View.VISIBLE);
            } else {
                llBadge.setVisibility(View.GONE);
            }
            txtEventName.setText(eventTicket.getEvent().getName());
            // Counts under 10 go through the number_ticket format resource with the count as its
            // argument, so 3 tickets formats 3 into it; 10 or more print the bare digits, such as
            // "12".
            if (eventTicket.getTickets().size() < 10) {
                txtTicketNumber.setText(context.getString(R.string.number_ticket, eventTicket.getTickets().size()));
            } else {
                txtTicketNumber.setText(String.valueOf(eventTicket.getTickets().size()));
            }
            txtTicketTitles.setText(EventUtils.getTicketPostfix(context, (eventTicket.getTickets().size())));

            // The time zone comes from the stored site setting, with 1 as the fallback passed to
            // getOr; the start time is rendered in that zone as weekday, dd/MM/yyyy and 24-hour
            // time.
            String timeZone = ISO8601.getTimeZoneBySiteId(sharePref.typeCountry().getOr(1));
            txtEventTime.setText(ISO8601.getDateFormatFromGMT(eventTicket.getShowing().getStartTime(), "EEEE, dd/MM/yyyy, HH:mm", timeZone));

            // The badge background is grey when comparing the showing's end time with now returns
            // 1, and red for any other result.
            if (ISO8601.compareToCurrentDate(eventTicket.getShowing().getEndTime()) == 1) {
                llBadge.setBackgroundResource(R.drawable.bg_grey_live_stream_corner);
            } else {
                llBadge.setBackgroundResource(R.drawable.bg_red_live_stream_corner);
            }

            // Reset on every bind because holders are recycled; INVISIBLE keeps the marker's
            // space, and it turns visible only when the start comparison is not 2 and the end
            // comparison is not 1.
            flOccurring.setVisibility(View.INVISIBLE);
            if (eventTicket.getShowing() != null) {
                String start = eventTicket.getShowing().getStartTime();
                String end = eventTicket.getShowing().getEndTime();
                if (ISO8601.compareToCurrentDate(start) != 2 && ISO8601.compareToCurrentDate(end) != 1) {
                    flOccurring.setVisibility(View.VISIBLE);
                }
            }

            // The status label is touched only while this remote-config flag is on.
            if (RemoteConfigManager.getInstance().isBigEventT72023()){
                layoutBigEvent(eventTicket.orderStatus);
            }

            itemView.setOnClickListener(view -> {
                if (mClickListener != null) {

                    // The occurring-tap event is logged, with the bound position in its value,
                    // only while the marker is showing; the listener then gets getAdapterPosition,
                    // which can differ from the bound position after the list changes.
                    if(flOccurring.getVisibility() == View.VISIBLE){
                        FireBaseManagement.logEventScreenTransition(context,
                                "tixdp",
                                context.getString(R.string.opm_occurring_item_click, position));
                    }
                    mClickListener.onItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * Maps the status to a text and a color, then shows or hides the label: status 11 gives
         * the finished string in green_light, and 31 gives the cancelled string in red_light.
         */
        private void layoutBigEvent(int orderStatus){
            String textStatus = mapOrderStatusToString(orderStatus);
            int color = mapOrderStatusToColor(orderStatus);

            setTextTicketStatus(textStatus, color);
        }

        private void setTextTicketStatus(String textStatus, int color){
            // The empty text returned for any status other than 11 or 31 hides the label with
            // INVISIBLE, so its space is kept and the white color computed for it never shows.
            if(!textStatus.isEmpty()){
                txtTicketStatus.setVisibility(View.VISIBLE);
                txtTicketStatus.setText(textStatus);
                txtTicketStatus.setTextColor(color);
            }else{
                txtTicketStatus.setVisibility(View.INVISIBLE);
            }
        }

        private int mapOrderStatusToColor(int orderStatus){

            if(orderStatus == 11){
                return ContextCompat.getColor(context, R.color.green_light);
            }else if(orderStatus == 31){
                return ContextCompat.getColor(context, R.color.red_light);
            }else{
                return ContextCompat.getColor(context, R.color.white);
            }
        }

        private String mapOrderStatusToString(int orderStatus){
            if(orderStatus == 11){
                return context.getString(R.string.order_status_finished);
            }else if(orderStatus == 31){
                return context.getString(R.string.order_status_cancelled);
            }else{
                return "";
            }
        }
    }

    /**
     * Receives the row's adapter position, not the ticket; the caller looks the ticket up itself.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
