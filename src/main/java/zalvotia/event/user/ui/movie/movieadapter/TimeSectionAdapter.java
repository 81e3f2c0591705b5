/*
 * Lists showing types, one row per MovieShowingType, each with its name and a horizontal row of
 * start times drawn by MovieTimeAdapter. Only showings with a non-empty start time are offered. A
 * tap on a time maps back to that showing, may log a Firebase screen transition depending on
 * previewScreen, and opens the seat map for the showing's id. The context must be a BaseActivity,
 * because it is cast to one to apply the slide animation.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.MovieShowing;
import zalvotia.event.user.models.MovieModels.MovieShowingType;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.moviebooking.SeatMapActivity_;
import zalvotia.event.user.utils.FireBaseManagement;

public class TimeSectionAdapter extends RecyclerView.Adapter<TimeSectionAdapter.ItemMovieTimeGroupViewHolder> {
    private Context context;
    /**
     * A null list gives an item count of 0.
     */
    private List<MovieShowingType> movieFeatures;
    /**
     * Chooses which Firebase event, if any, is logged when a time is tapped.
     */
    private String previewScreen ;

    public TimeSectionAdapter(Context context, List<MovieShowingType> movieFeatures,String previewScreen) {
        this.context = context;
        this.movieFeatures = movieFeatures;
        this.previewScreen = previewScreen ;
    }

    @Override
    public ItemMovieTimeGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_feature, parent, false);
        return new ItemMovieTimeGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemMovieTimeGroupViewHolder holder, int position) {
        holder.onBindData(movieFeatures.get(position));
    }

    @Override
    public int getItemCount() {
        return movieFeatures != null ? movieFeatures.size() : 0;
    }

    public class ItemMovieTimeGroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvFeaturesName;
        RecyclerView recycleViewTime;
        /**
         * Owned by the holder and reused across binds; MovieTimeAdapter receives this same list
         * instance.
         */
        private List<String> timeList =  new ArrayList<>();
        LinearLayoutManager layoutManager ;
        ItemMovieTimeGroupViewHolder(View view) {
            super(view);
            tvFeaturesName = view.findViewById(R.id.tvFeaturesName);
            recycleViewTime =  view.findViewById(R.id.recycleViewTime);
            // The layout manager is attached once, here, because a holder is rebound many times
            // but created only once.
            layoutManager  =  new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleViewTime.setLayoutManager(layoutManager);
        }
        public void onBindData(MovieShowingType features){
            tvFeaturesName.setText(features.getName());
            // Cleared first so a recycled holder does not keep the previous showing type's times.
            timeList.clear();
            // Kept parallel to timeList, because both get an entry only for a showing with a start
            // time. For showings A(10:00), B(empty), C(13:30), timeList is [10:00, 13:30] and
            // timedShowings is [A, C], so tapping index 1 opens C.
            final List<MovieShowing> timedShowings = new ArrayList<>();
            for(MovieShowing showing : features.getShowings())
            {
                if(!TextUtils.isEmpty(showing.getStartTime())) {
                    timeList.add(showing.getStartTime()) ;
                    timedShowings.add(showing);
                }
            }
            final MovieTimeAdapter movieTimeAdapter =  new MovieTimeAdapter(context,timeList) ;
            recycleViewTime.setAdapter(movieTimeAdapter);
            movieTimeAdapter.clickItemListener(new MovieTimeAdapter.ItemListener() {
                @Override
                public void clickItem(int checkItemPostion) {
                    // Only the values mvlistbycine and cinelistbymv log an event.
                    // getAdapterPosition is read at tap time, so the logged row index is the row's
                    // position at that moment.
                    if(previewScreen != null && previewScreen.equals("mvlistbycine"))
                        FireBaseManagement.logEventScreenTransition(context,"seatmap",context.getString(R.string.opm_movie_position_value,getAdapterPosition(),checkItemPostion));
                    if(previewScreen != null && previewScreen.equals("cinelistbymv"))
                        FireBaseManagement.logEventScreenTransition(context,"seatmap",context.getString(R.string.opm_showing_cinelistbymv_value,getAdapterPosition(),checkItemPostion));

                    // The builder starts the seat map for the tapped showing's id. The following
                    // cast throws ClassCastException if the context is not a BaseActivity.
                    SeatMapActivity_.intent(context)
                            .showingId(timedShowings.get(checkItemPostion).getId())
                            .start();
                    ((BaseActivity)context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }
            });
        }
    }
}
