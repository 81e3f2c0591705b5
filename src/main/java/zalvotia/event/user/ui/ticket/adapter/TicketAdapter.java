/*
 * Base for ticket list adapters that keeps the item list, context, preferences and a click
 * listener, and turns a tapped row position into a callback carrying the item at that position.
 * Its view-holder methods are placeholders that return a null holder, bind nothing and report zero
 * items, so subclasses override all three.
 */
package zalvotia.event.user.ui.ticket.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.utils.SharePref_;

public abstract class TicketAdapter<T extends RecyclerView.ViewHolder, K> extends RecyclerView.Adapter<T> {
    protected List<K> mTickets;
    protected ItemClickListener mClickListener;
    protected Context mContext;
    protected SharePref_ mSharePref;

    /**
     * The list is stored as given rather than copied, so changes made to it later show up on the
     * next bind.
     */
    public TicketAdapter(Context context, List eventTickets, SharePref_ pref) {
        mContext = context;
        mTickets = eventTickets;
        mSharePref = pref;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Passes the item itself as well as its position, unlike
     * EventTicketListAdapter.ItemClickListener, which passes only a position.
     */
    public interface ItemClickListener<K> {
        void onItemClick(K item, int position);
    }

    /** Hands the tapped row's ticket to the listener; a row with no adapter position (being removed, or mid-layout) is ignored. */
    protected void clickItem(int position) {
        if (position != RecyclerView.NO_POSITION) {
            mClickListener.onItemClick(mTickets.get(position), position);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

}
