/*
 * Lists seat error messages in a RecyclerView and switches to a compact look when there is exactly
 * one message. Each row is inflated from item_seat_error_mess, and its holder looks up a dot image
 * and a message view once. The compact choice comes from the whole list's size at bind time, so
 * all rows of one list are drawn the same way.
 */
package zalvotia.event.user.ui.dialogs.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;

public class ItemSeatErrorAdapter extends RecyclerView.Adapter<ItemSeatErrorAdapter.ItemSeatErrorViewHolder> {
    private Context context;
    private List<String> seatErrorMessage;

    public ItemSeatErrorAdapter(Context context, List<String> seatErrorMessage) {
        this.context = context;
        this.seatErrorMessage = seatErrorMessage;
    }

    @NonNull
    @Override
    public ItemSeatErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_seat_error_mess, parent, false);
        return new ItemSeatErrorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemSeatErrorViewHolder holder, int position) {
        // compactMode is true only for a one-item list; with two or more messages, every row is
        // shown with its dot and left-aligned text.
        holder.onBindDate(seatErrorMessage.get(position), seatErrorMessage.size() == 1 ? true : false);
    }

    @Override
    public int getItemCount() {
        return seatErrorMessage.size();
    }

    public class ItemSeatErrorViewHolder extends RecyclerView.ViewHolder {
        ImageView imgDot;
        TextView tvMessage;

        public ItemSeatErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            imgDot = itemView.findViewById(R.id.imgDot);
            tvMessage = itemView.findViewById(R.id.tvMessage);
        }

        public void onBindDate(String errorMessage, boolean compactMode) {
            tvMessage.setText(errorMessage);

            // Both branches set visibility and gravity, so a recycled row never keeps the other
            // mode's layout.
            if (compactMode) {
                imgDot.setVisibility(View.GONE);
                tvMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            } else {
                imgDot.setVisibility(View.VISIBLE);
                tvMessage.setGravity(Gravity.LEFT);
            }
        }
    }
}
