/*
 * Shows one row per booked-seat entry in a RecyclerView, with the entry's seat type and count text
 * and its price formatted as money. The adapter inflates item_seat_detail rows, and each holder
 * looks up its two text views once so that binding only sets text. The list is held by reference,
 * so its size and contents at bind time decide what is shown.
 */
package zalvotia.event.user.ui.dialogs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.SeatBookedInfo;
import zalvotia.event.user.utils.NumberUtils;

public class ItemSeatDetailAdapter extends RecyclerView.Adapter<ItemSeatDetailAdapter.ItemSeatViewHolder> {
    private Context context;
    private List<SeatBookedInfo> seatBookedInfos;

    public ItemSeatDetailAdapter(Context context, List<SeatBookedInfo> seatBookedInfos) {
        this.context = context;
        this.seatBookedInfos = seatBookedInfos;
    }

    @NonNull
    @Override
    public ItemSeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_seat_detail, parent, false);
        return new ItemSeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemSeatViewHolder holder, int position) {
        holder.onBindDate(seatBookedInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return seatBookedInfos.size();
    }

    public class ItemSeatViewHolder extends RecyclerView.ViewHolder {
        TextView tvSeatType, tvPrice;

        public ItemSeatViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSeatType = itemView.findViewById(R.id.tvSeatType);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }

        /**
         * Both texts are set on every bind, so a recycled row keeps nothing from the entry it
         * showed before.
         */
        public void onBindDate(SeatBookedInfo seatBookedInfo) {
            tvSeatType.setText(seatBookedInfo.getTypeAndCountSeat());

            String formatMoney = NumberUtils.formatMoneyNotRound(seatBookedInfo.getPriceSeat(), 0);
            // A negative amount gets a space after its leading minus sign, e.g. "-50000" becomes
            // "- 50000"; other amounts pass through unchanged.
            if (formatMoney.startsWith("-")) {
                formatMoney = new StringBuilder(formatMoney).insert(1, " ").toString();
            }

            // The formatted amount is placed into the movie_total_price string resource, which
            // supplies the text around it.
            tvPrice.setText(context.getString(R.string.movie_total_price, formatMoney));
        }
    }
}
