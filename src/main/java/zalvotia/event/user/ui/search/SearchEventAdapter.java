/*
 * RecyclerView adapter that shows search-result events as rows, inflating one item layout per
 * holder and filling it from the Event at that position. Each bind loads the cover through Glide,
 * picks a date label from the event's showings, builds a hashtag line from its categories and a
 * free-or-from price label. Taps are forwarded to an optional ItemClickListener with the holder's
 * adapter position. The list is kept by reference, so the caller changes it and then notifies the
 * adapter.
 */
package zalvotia.event.user.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Category;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NumberUtils;

public class SearchEventAdapter extends RecyclerView.Adapter<SearchEventAdapter.ItemSearchEventViewHolder> {

    private Context context;
    /**
     * The same list the owner fills; getItemCount and binding read it directly, so it must not be
     * null.
     */
    private List<Event> eventResponse;
    private ItemClickListener mClickListener;

    public SearchEventAdapter(Context context, List<Event> eventResponse) {
        this.context = context;
        this.eventResponse = eventResponse;
    }

    @NonNull
    @Override
    public ItemSearchEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_event_search, parent, false);
        return new ItemSearchEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchEventAdapter.ItemSearchEventViewHolder holder, int position) {
        holder.onBindData(eventResponse.get(position));
    }

    @Override
    public int getItemCount() {
        return eventResponse.size();
    }

    public class ItemSearchEventViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBanner;
        TextView tvName, tvTime, tvCategories, tvPrice, tvBook;

        public ItemSearchEventViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBanner = itemView.findViewById(R.id.imgBanner);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvCategories = itemView.findViewById(R.id.tvCategories);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvBook = itemView.findViewById(R.id.tvBook);
        }

        public void onBindData(Event event) {
            Glide.with(context).load(event.getCover()).into(imgBanner);
            tvName.setText(event.getName());
            // More than one showing shows the shared "various dates" string; exactly one formats
            // its start time in the event's time zone and uppercases it; with no showings tvTime
            // is not set and keeps any text from a recycled row.
            if (event.getShowings().size() > 1) {
                tvTime.setText(context.getString(R.string.variousDate));
            } else if (event.getShowings().size() == 1) {
                tvTime.setText(ISO8601.getDateFormatFromGMT(event.getShowings().get(0).getStartTime(),
                        "EE, MMM dd, yyyy", event.getTimeZone()
                ).toUpperCase());
            }

            // Builds tags such as categories "Music" and "Jazz" into "#music #jazz " after
            // lowercasing, with a trailing space.
            StringBuilder categories = new StringBuilder();
            for (Category category : event.getCategories()) {
                categories.append("#" + category.getName()).append(" ");
            }
            tvCategories.setText(categories.toString().toLowerCase());

            // Free only when both min and max ticket prices are 0; otherwise shows the "From"
            // label, the minimum price formatted with 0 as the second argument, and the currency.
            if (event.getMinTicketPrice() == 0 && event.getMaxTicketPrice() == 0) {
                tvPrice.setText(context.getString(R.string.free));
            } else {
                tvPrice.setText(context.getString(R.string.From) + " " + NumberUtils.formatMoneyNotRound(event.getMinTicketPrice(), 0) + " " + event.getCurrency());
            }
            itemView.setOnClickListener(view -> {
                // The listener is read at tap time, so one set after binding still receives
                // clicks; getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is
                // no longer bound to a position.
                if (mClickListener != null) mClickListener.onItemClick(getAdapterPosition());
            });
        }

    }

    void setClickListener(SearchEventAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // Notified with the adapter position of a tapped search result
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
