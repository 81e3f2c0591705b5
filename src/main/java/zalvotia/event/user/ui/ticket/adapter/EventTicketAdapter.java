/*
 * Shows ticket groups as rows, each with its own nested vertical list of tickets drawn by
 * EventTicketListAdapter. Every bind gives the row a new child adapter over the group's ticket
 * list, plus a click handler. That handler debounces the tap, logs an analytics screen transition,
 * and opens either the livestream detail screen or the regular ticket detail screen. The debounce
 * time is a field of the outer adapter, so all group rows share it.
 */
package zalvotia.event.user.ui.ticket.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.models.EventTicketList;
import zalvotia.event.user.models.EventType;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.ticket.events.EventTicketDetailContainerActivity_;
import zalvotia.event.user.ui.ticket.events.LivestreamDetailActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.SharePref_;

public class EventTicketAdapter extends RecyclerView.Adapter<EventTicketAdapter.ItemTicketViewHolder> {
    private Context context;
    private List<EventTicketList> eventTicketLists;
    private SharePref_ sharePref;
    /**
     * Value of SystemClock.elapsedRealtime at the last accepted ticket tap, zero before the first
     * one; since all groups share it, a tap in one group is checked against the last tap in any
     * group.
     */
    private long mLastClickTime;

    public EventTicketAdapter(Context context, List<EventTicketList> eventTicketLists, SharePref_ sharePref) {
        this.context = context;
        this.eventTicketLists = eventTicketLists;
        this.sharePref = sharePref;
    }

    @NonNull
    @Override

    public ItemTicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_group_ticket, parent, false);
        return new ItemTicketViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemTicketViewHolder holder, int position) {
        holder.onBindData(eventTicketLists.get(position));
    }

    @Override
    public int getItemCount() {
        return eventTicketLists.size();
    }

    public class ItemTicketViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView rvTicket;
        LinearLayout lnLabel;
        EventTicketListAdapter adapter;
        ImageView ivIcon;
        LinearLayout lnNoInternet;

        public ItemTicketViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            rvTicket = (RecyclerView) itemView.findViewById(R.id.rvTicket);
            lnLabel = (LinearLayout) itemView.findViewById(R.id.layLabel);
            // The layout manager is set once per holder and only the adapter is swapped on bind;
            // setHasFixedSize(false) because the nested list's size changes with each group bound
            // into it.
            rvTicket.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvTicket.setHasFixedSize(false);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            lnNoInternet = (LinearLayout) itemView.findViewById(R.id.ln_no_internet);
        }

        public void onBindData(EventTicketList eventTicketList) {

            // An empty group hides its header views and banner but still gets an empty child
            // adapter below, so a recycled row shows none of its previous tickets.
            if (eventTicketList.getTickets().size() == 0) {
                // hidden ticket
                tvTitle.setVisibility(View.GONE);
                ivIcon.setVisibility(View.GONE);
                lnNoInternet.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.VISIBLE);
                // The label row is shown only when there is both a non-zero image resource id and
                // a non-empty title; if either is missing, the whole row is hidden.
                if (eventTicketList.getImageId() != 0 && !TextUtils.isEmpty(eventTicketList.getTitle())) {
                    lnLabel.setVisibility(View.VISIBLE);
                    tvTitle.setText(eventTicketList.getTitle());
                    ivIcon.setImageDrawable(context.getDrawable(eventTicketList.getImageId()));
                } else {
                    lnLabel.setVisibility(View.GONE);
                }

                lnNoInternet.setVisibility(eventTicketList.isHasInternet() ? View.GONE : View.VISIBLE);
            }

            // The child adapter is backed by the same list the click handler indexes, so the
            // position it reports maps straight into getTickets().
            adapter = new EventTicketListAdapter(context, eventTicketList.getTickets(), sharePref);
            rvTicket.setAdapter(adapter);
            adapter.setClickListener(position -> {

                // A filtered tap returns before the timestamp changes; a tap that passes is
                // stamped before logging or navigation.
                if (GeneralMethods.isBlockClick(mLastClickTime)) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                final EventTicket eventTicket = eventTicketList.getTickets().get(position);

                // Both branches log under "tixdp", with a value string chosen by isUpComing and
                // formatted with the tapped position.
                if(eventTicket.isUpComing()){
                    FireBaseManagement.logEventScreenTransition(context, "tixdp",
                            context.getString(R.string.opm_event_upcoming_value, position));
                }else{
                    FireBaseManagement.logEventScreenTransition(context, "tixdp",
                            context.getString(R.string.opm_event_past_value, position));
                }

                // The check comes after logging, so a tap on such an order is still logged
                // although no screen opens.
                if (eventTicket.orderStatus == 31) {
                    // Cancelled orders do not open the detail screen
                    return;
                }

                // Livestream events open their own detail activity and every other type opens the
                // container activity, each receiving the whole EventTicket; the context must be a
                // MainActivity, because the transition call after either start casts it.
                if (eventTicket.getEvent().getEventType() == EventType.LIVE_STREAM) {
                    LivestreamDetailActivity_
                        .intent(context)
                        .eventTicket(eventTicket)
                        .start();
                } else {
                    EventTicketDetailContainerActivity_
                        .intent(context)
                        .eventTicket(eventTicket)
                        .start();
                }
                ((MainActivity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            });
        }
    }
}
