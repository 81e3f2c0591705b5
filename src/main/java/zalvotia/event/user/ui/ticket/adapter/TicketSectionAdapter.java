/*
 * Shows ticket groups as a vertical list of sections, each with a header (title, icon,
 * no-connection banner) above its own nested RecyclerView of tickets. The outer adapter only binds
 * headers. The inner adapter for each section comes from an ItemPresenter the caller installs.
 * Clicks inside an inner list are passed on to one ItemClickListener, tagged with the section's
 * position rather than the ticket's position inside the section. Both the presenter and the
 * listener are set through setters after construction, and binding reads them each time a row is
 * bound.
 */
package zalvotia.event.user.ui.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.TicketList;
import zalvotia.event.user.utils.SharePref_;

public class TicketSectionAdapter<T,K> extends
                            RecyclerView.Adapter<TicketSectionAdapter<T,K>.ItemTicketViewHolder> {
    private Context mContext;
    /**
     * Backing list, held by reference: the caller changes it and then notifies this adapter; its
     * size is the section count.
     */
    private List<TicketList<T>> mTicketLists;
    private SharePref_ mSharePref;
    /**
     * Optional source of inner adapters; while it is null, nested lists get no adapter.
     */
    private ItemPresenter mItemPresenter;
    private ItemClickListener mOnItemClickListener;

    public TicketSectionAdapter(Context context, List<TicketList<T>> mTicketLists, SharePref_ sharePref_) {
        this.mContext = context;
        this.mTicketLists = mTicketLists;
        this.mSharePref = sharePref_;
    }

    public interface ItemPresenter {
        TicketAdapter getItemAdapter(int position);
    }

    public void setItemPresenter(ItemPresenter itemPresenter) {
        mItemPresenter = itemPresenter;
    }

    @Override
    public TicketSectionAdapter<T,K>.ItemTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        itemView = inflater.inflate(R.layout.item_group_ticket, parent, false);
        return new ItemTicketViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TicketSectionAdapter<T,K>.ItemTicketViewHolder holder, int position) {
        holder.onBindData(mTicketLists.get(position));
    }

    @Override
    public int getItemCount() {
        return mTicketLists.size();
    }

    /**
     * Holds one section's views; holders are reused across positions, so the constructor does only
     * the setup that is the same for every section.
     */
    public class ItemTicketViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;
        RecyclerView rvTicket;
        LinearLayout lnNoInternet;

        public ItemTicketViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rvTicket = itemView.findViewById(R.id.rvTicket);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            lnNoInternet = itemView.findViewById(R.id.ln_no_internet);
            // The layout manager is attached once here, not per bind, because a RecyclerView keeps
            // its layout manager while its adapter is swapped on each bind.
            rvTicket.setLayoutManager(
                    new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            rvTicket.setHasFixedSize(false);
        }

        public void onBindData(TicketList<T> ticketList) {
            // An empty section hides its whole header, banner included, leaving only the nested
            // list, which then shows nothing.
            if (ticketList.getTickets().size() == 0) {
                tvTitle.setVisibility(View.GONE);
                ivIcon.setVisibility(View.GONE);
                lnNoInternet.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.VISIBLE);
                tvTitle.setText(ticketList.getTitle());
                // getDrawable resolves the section's resource id; the caller's imageId must name
                // an existing drawable whenever the section has tickets.
                ivIcon.setImageDrawable(mContext.getDrawable(ticketList.getImageId()));
                if(ticketList.isHasInternet()) {
                    lnNoInternet.setVisibility(View.GONE);
                } else {
                    lnNoInternet.setVisibility(View.VISIBLE);
                }
            }

            // A fresh inner adapter is fetched and attached on every bind, so a reused holder
            // never keeps the previous section's tickets.
            if (mItemPresenter != null) {
                TicketAdapter ticketAdapter = mItemPresenter.getItemAdapter(getAdapterPosition());
                rvTicket.setAdapter(ticketAdapter);
                // The inner position passed to the lambda is ignored and replaced by the holder's
                // current adapter position, and mOnItemClickListener is read at click time, so it
                // must be set before any ticket is clicked.
                ticketAdapter.setClickListener((item, position) ->
                        mOnItemClickListener.onItemClick(item, getAdapterPosition()));
            }
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(T object, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }
}
