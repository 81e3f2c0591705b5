/*
 * RecyclerView adapter that shows a list of keyword strings, one TextView row each, and reports
 * taps by row position to an optional ItemClickListener. The caller's list is held by reference,
 * so getItemCount and binding read its current contents.
 */
package zalvotia.event.user.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;

public class WordSearchAdapter extends RecyclerView.Adapter<WordSearchAdapter.ItemSearchViewHolder> {

    private List<String> listKeyWords;
    private Context context;

    private ItemClickListener mClickListener;

    public WordSearchAdapter(Context context, List<String> listKeyWords) {
        this.context = context;
        this.listKeyWords = listKeyWords;
    }

    @Override
    public ItemSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.item_word_search, parent, false);
        return new ItemSearchViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ItemSearchViewHolder holder, int position) {
        // position comes from RecyclerView and must be below the list's current size.
        holder.onBindData(listKeyWords.get(position));
    }

    @Override
    public int getItemCount() {
        return listKeyWords.size();
    }

    public class ItemSearchViewHolder extends RecyclerView.ViewHolder {

        TextView tvContentSearch;

        public ItemSearchViewHolder(View itemView) {
            super(itemView);
            tvContentSearch = itemView.findViewById(R.id.tvContentSearch);
        }

        public void onBindData(String keyword) {
            tvContentSearch.setText(keyword);

            // Each bind replaces the old listener. The position is read at click time through
            // getAdapterPosition, so a recycled row reports where it is now, or NO_POSITION if it
            // is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (mClickListener != null)
                        mClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * The position indexes listKeyWords, e.g. 2 for the third keyword.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
