/*
 * Shows the location entries as a row of cards and reports taps by position. The adapter reads the
 * list it was given by reference, so the owner changes choose flags and calls notifyDataSetChanged
 * to redraw. Each bind sets the title, the icon and the chosen styling. Taps go to the listener
 * set through chooseLocation and are ignored until one is set.
 */
package zalvotia.event.user.ui.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.LocationFilter;

public class LocationFilterAdapter extends RecyclerView.Adapter<LocationFilterAdapter.LocationItemViewHolder> {

    private Context context;
    private List<LocationFilter> locationFilters;
    private ItemLocationListener itemLocationListener;

    public LocationFilterAdapter(Context context, List<LocationFilter> locationFilters) {
        this.context = context;
        // The list is kept, not copied, so the caller's edits are seen at the next bind.
        this.locationFilters = locationFilters;
    }

    @NonNull
    @Override
    public LocationItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_filter, parent, false);
        return new LocationItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationItemViewHolder holder, int position) {
        holder.onBindData(locationFilters.get(position));
    }

    @Override
    public int getItemCount() {
        return locationFilters.size();
    }

    public class LocationItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLocation;
        ImageView imgChoose;
        TextView tvTitle;
        RelativeLayout rlLocationContainer;
        public LocationItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imgLocation = itemView.findViewById(R.id.imgLocation);
            imgChoose = itemView.findViewById(R.id.imgChoose);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rlLocationContainer = itemView.findViewById(R.id.rlLocationContainer);
        }

        public void onBindData(LocationFilter locationFilter) {
            tvTitle.setText(locationFilter.getTitle());
            // getImgUrl is used as a drawable resource id, which matches the R.drawable values the
            // activity passes in.
            imgLocation.setImageResource(locationFilter.getImgUrl());

            // Both branches set the visibility and the background, so a recycled card never keeps
            // the look of its previous entry.
            if (locationFilter.isChoose()) {
                imgChoose.setVisibility(View.VISIBLE);
                rlLocationContainer.setBackgroundResource(R.drawable.bg_stroke_green_round_8dp);
            } else {
                imgChoose.setVisibility(View.GONE);
                rlLocationContainer.setBackgroundResource(R.drawable.bg_stroke_grey_round_8dp);
            }

            // getAdapterPosition is read when the tap happens, so it gives the row's current
            // position rather than its position at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered, a tap does nothing.
                    if (itemLocationListener != null) {
                        itemLocationListener.clickChooseLocation(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void chooseLocation(ItemLocationListener itemLocationListener) {
        this.itemLocationListener = itemLocationListener;
    }

    public interface ItemLocationListener {
        void clickChooseLocation(int pos);
    }
}
