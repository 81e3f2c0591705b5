/*
 * Displays the time-filter presets as list rows with a label, a tick on the chosen row, and a
 * divider under every row except the last. The adapter wraps the caller's list directly, so
 * changes made by the caller appear after it notifies the adapter. Row taps are reported by
 * position through ItemClickListener, and the last row's taps are dropped.
 */
package zalvotia.event.user.ui.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.TimeFilter;

/**
 * Holds the caller's list as is, so getItemCount and the bound rows follow whatever the caller has
 * put in it.
 */
public class TimeFilterAdapter extends RecyclerView.Adapter<TimeFilterAdapter.ItemTimeViewHolder> {

    private List<TimeFilter> listTime;
    private Context context;
    private ItemClickListener mClickListener;

    public TimeFilterAdapter(Context context, List<TimeFilter> listTime) {
        this.context = context;
        this.listTime = listTime;
    }

    @NonNull
    @Override
    public ItemTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_filter, parent, false);
        return new ItemTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemTimeViewHolder holder, int position) {
        holder.onBindData(listTime.get(position));
    }

    @Override
    public int getItemCount() {
        return listTime.size();
    }

    public class ItemTimeViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        View viewLine;
        ImageView imgChoose;

        public ItemTimeViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            viewLine = itemView.findViewById(R.id.viewLine);
            imgChoose = itemView.findViewById(R.id.imgChoose);
        }


        /**
         * Called from onBindViewHolder for each row. The divider is hidden only on the last
         * position, so the list has no trailing line. The tick shows exactly when the item's
         * choose flag is set. The click listener is replaced on every bind.
         */
        public void onBindData(TimeFilter item) {
            tvTime.setText(item.getNameTime());
            if (getAdapterPosition() == getItemCount() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            if (item.isChoose()) {
                imgChoose.setVisibility(View.VISIBLE);
            } else {
                imgChoose.setVisibility(View.GONE);
            }

            // The last item opens no preset range, so its clicks are ignored
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current position at click time rather than keeping the bound
                    // position, so a row that has moved reports where it is now. Nothing happens
                    // when no listener is set.
                    if (mClickListener != null && getAdapterPosition() != getItemCount() - 1) {
                        mClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Takes a single listener; a later call replaces the earlier one.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of a tapped row, which indexes the same list the adapter was
     * created with.
     */
    public interface ItemClickListener {
        void onItemClick(int pos);
    }


}
