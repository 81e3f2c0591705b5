/*
 * RecyclerView adapter that shows each string of a time list in an item_list_time row. Taps on the
 * time text go to the ItemListener as the holder's current adapter position, which the listener
 * maps back to listTime.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;

public class MovieTimeAdapter extends RecyclerView.Adapter<MovieTimeAdapter.ItemMovieTimeViewHolder> {

    private List<String> listTime;
    private Context context;
    private ItemListener itemListener;

    /**
     * The list is held by reference; its size drives getItemCount, so it must not be null.
     */
    public MovieTimeAdapter(Context context, List<String> listTime) {
        this.context = context;
        this.listTime = listTime;
    }

    @Override
    public ItemMovieTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View timeView = LayoutInflater.from(context).inflate(R.layout.item_list_time, parent, false);
        return new ItemMovieTimeViewHolder(timeView);
    }

    @Override
    public void onBindViewHolder(ItemMovieTimeViewHolder holder, int position) {
        holder.onBindData(listTime.get(position));
    }

    @Override
    public int getItemCount() {
        return listTime.size();
    }

    public class ItemMovieTimeViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;

        ItemMovieTimeViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
        }

        /**
         * An empty or null time leaves the text view unchanged instead of clearing it.
         */
        public void onBindData(String time) {
            if (!TextUtils.isEmpty(time)) {
                tvTime.setText(time);
            }
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // The position is taken at tap time rather than bind time, so it stays
                        // correct after items move. It can be -1 while the item is being removed.
                        itemListener.clickItem(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface ItemListener {
        void clickItem(int position);
    }

    public void clickItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

}
