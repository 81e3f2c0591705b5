/*
 * RecyclerView adapter listing cinemas, each row showing the cinema name above a nested vertical
 * RecyclerView of its showing types. That nested list is rendered by TimeSectionAdapter, with
 * previewScreen passed straight through. Whether a row is open comes from Cinema.isExpanded;
 * tapping the name only reports the position to the listener. The listener therefore has to toggle
 * that flag and notify the adapter for the row to change.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Cinema;

public class ShowingCinemaAdapter extends RecyclerView.Adapter<ShowingCinemaAdapter.ItemShowingCinemaViewHolder> {

    private List<Cinema> showingCinemaList;
    private Context context;
    private String previewScreen;
    private ItemListener itemListener;

    public ShowingCinemaAdapter(Context context, List<Cinema> showingCinemaList, String previewScreen) {
        this.context = context;
        this.showingCinemaList = showingCinemaList;
        this.previewScreen = previewScreen;
    }

    @Override
    public ItemShowingCinemaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View actorView = LayoutInflater.from(context).inflate(R.layout.item_list_showing_cinema, parent, false);
        return new ItemShowingCinemaViewHolder(actorView);
    }

    @Override
    public void onBindViewHolder(ItemShowingCinemaViewHolder holder, int position) {
        holder.onBindData(showingCinemaList.get(position));
    }

    @Override
    public int getItemCount() {
        return showingCinemaList.size();
    }

    public class ItemShowingCinemaViewHolder extends RecyclerView.ViewHolder {
        TextView tvShowingCinemaName;
        RecyclerView recycleViewTimeSectionByMovie;

        TimeSectionAdapter timeSectionAdapter;
        LinearLayoutManager layoutManager;

        /**
         * Each holder gets its own LinearLayoutManager in the constructor, because one layout
         * manager cannot be attached to two RecyclerViews. Creating it here rather than in
         * onBindData avoids replacing it on every bind.
         */
        ItemShowingCinemaViewHolder(View itemView) {
            super(itemView);
            tvShowingCinemaName = itemView.findViewById(R.id.tvShowingCinemaName);
            recycleViewTimeSectionByMovie = itemView.findViewById(R.id.recycleViewTimeSectionByMovie);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleViewTimeSectionByMovie.setLayoutManager(layoutManager);
        }

        /**
         * A new TimeSectionAdapter is built on every bind, including for collapsed rows, so the
         * nested list always reflects this cinema's showing types.
         */
        public void onBindData(Cinema cinema) {
            tvShowingCinemaName.setText(cinema.getName());
            timeSectionAdapter = new TimeSectionAdapter(context,
                    cinema.getShowingTypes(), previewScreen);
            recycleViewTimeSectionByMovie.setAdapter(timeSectionAdapter);

            // The arrow is set in the end (right) slot, where 0 means no drawable: up when
            // expanded, down when collapsed.
            if (cinema.isExpanded()) {
                recycleViewTimeSectionByMovie.setVisibility(View.VISIBLE);
                tvShowingCinemaName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_arrow_up,0);
            } else {
                recycleViewTimeSectionByMovie.setVisibility(View.GONE);
                tvShowingCinemaName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_arrow_down,0);
            }

            tvShowingCinemaName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // The position is read at tap time, so it matches the current adapter
                        // order, or -1 if the item is being removed.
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
