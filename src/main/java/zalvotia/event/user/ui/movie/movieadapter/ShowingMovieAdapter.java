/*
 * ArrayAdapter listing movies, each row holding a title and a nested vertical RecyclerView of that
 * movie's showing types rendered by TimeSectionAdapter. Rows are reused through a ViewHolder kept
 * in the view's tag. Whether a row is open follows Movie.isExpanded, and tapping the title reports
 * the bound position to the ItemListener so it can toggle that flag and refresh the list.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Movie;

public class ShowingMovieAdapter extends ArrayAdapter<Movie> {

    private List<Movie> showingMovieList;
    private Context context;
    private String previewScreen;
    private ItemListener itemListener;

    /**
     * The list is passed to the superclass as well, so its size is the row count and position
     * indexes it directly.
     */
    public ShowingMovieAdapter(Context context, List<Movie> showingMovieList, String previewScreen) {
        super(context, R.layout.item_list_showing_movie, showingMovieList);
        this.showingMovieList = showingMovieList;
        this.context = context;
        this.previewScreen = previewScreen;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Movie showingMovie = showingMovieList.get(position);
        ShowingMovieAdapter.ViewHolder holder;
        // The layout manager is created only when a row is first inflated, so a recycled row keeps
        // its nested RecyclerView setup.
        if (convertView == null) {
            holder = new ShowingMovieAdapter.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_list_showing_movie, parent, false);
            holder.tvShowingMovieName = convertView.findViewById(R.id.tvShowingMovieName);
            holder.recycleViewTimeSectionByCinema = convertView.findViewById(R.id.recycleViewTimeSectionByCinema);
            holder.layoutManager = new LinearLayoutManager(context);
            holder.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recycleViewTimeSectionByCinema.setLayoutManager(holder.layoutManager);
            convertView.setTag(holder);
        } else {
            holder = (ShowingMovieAdapter.ViewHolder) convertView.getTag();
        }

        // An empty title leaves the text view unchanged instead of clearing it.
        if (!TextUtils.isEmpty(showingMovie.getTitle())) {
            holder.tvShowingMovieName.setText(showingMovie.getTitle());
        }

        // Expanded rows show the nested list with an up arrow in the end slot; collapsed rows hide
        // it and show a down arrow.
        if (showingMovie.isExpanded()) {
            holder.recycleViewTimeSectionByCinema.setVisibility(View.VISIBLE);
            holder.tvShowingMovieName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_arrow_up,0);
        } else {
            holder.recycleViewTimeSectionByCinema.setVisibility(View.GONE);
            holder.tvShowingMovieName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_arrow_down,0);
        }

        // The nested adapter is replaced only when the movie has at least one showing type;
        // otherwise the nested list keeps whatever adapter it already had.
        if (showingMovie.getShowingTypes() != null && showingMovie.getShowingTypes().size() > 0) {
            holder.timeSectionAdapter = new TimeSectionAdapter(context,
                    showingMovie.getShowingTypes(), previewScreen);
            holder.recycleViewTimeSectionByCinema.setAdapter(holder.timeSectionAdapter);
        }

        // The listener is recreated on each bind and captures the position given to getView, so a
        // recycled row reports its current movie.
        holder.tvShowingMovieName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.clickItem(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Per-row cache of the title view, the nested list, its adapter and its layout manager.
     */
    private class ViewHolder {
        TextView tvShowingMovieName;
        RecyclerView recycleViewTimeSectionByCinema;
        TimeSectionAdapter timeSectionAdapter;
        LinearLayoutManager layoutManager;
    }

    public interface ItemListener {
        void clickItem(int position);
    }

    public void clickItemListener(ShowingMovieAdapter.ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
