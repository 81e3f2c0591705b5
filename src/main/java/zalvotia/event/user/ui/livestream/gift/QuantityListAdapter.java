/*
 * RecyclerView adapter that shows a list of gift quantities as tappable items and reports the
 * tapped value and its position to an OnItemClickListener. Each item's label is the
 * quantity_send_gift format string filled with the number.
 */
package zalvotia.event.user.ui.livestream.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;

public class QuantityListAdapter extends RecyclerView.Adapter<QuantityListAdapter.QuantityViewHolder> {

    private List<Integer> mQuantityList;
    private OnItemClickListener mListener;
    private Context mContext;

    public List<Integer> getQuantityList() {
        return mQuantityList;
    }

    /**
     * Swaps the list reference only; the RecyclerView shows the new list after a notify call.
     */
    public void setQuantityList(List<Integer> mQuantityList) {
        this.mQuantityList = mQuantityList;
    }

    public QuantityListAdapter(Context context, List<Integer> quantityList, OnItemClickListener listener) {
        this.mContext = context;
        this.mQuantityList = quantityList;
        this.mListener = listener;
    }

    @Override
    public QuantityViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_quantity, parent, false);
        return new QuantityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QuantityViewHolder holder, final int position) {
        // Unboxing throws NullPointerException if the list holds a null entry.
        final int value = this.mQuantityList.get(position);
        // Values of zero or below get no label and no click handler; for 5 the label is the format
        // string filled with 5 and a tap sends (5, position).
        if (value > 0) {
            holder.tvQuantityValue.setText(String.format(mContext.getString(R.string.quantity_send_gift), value));
            holder.itemView.setOnClickListener(view -> {
                if (mListener != null) {
                    // position is the one captured at bind time, not re-read when the click
                    // happens.
                    mListener.onItemClick(value, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return (this.mQuantityList != null && this.mQuantityList.size() > 0) ? this.mQuantityList.size() : 0;
    }

    static class QuantityViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuantityValue;
        FrameLayout layQuantity;

        private QuantityViewHolder(View itemView) {
            super(itemView);
            tvQuantityValue = itemView.findViewById(R.id.tvQuantityValue);
            layQuantity = itemView.findViewById(R.id.layQuantity);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int quantityValue, int position);
    }
}
