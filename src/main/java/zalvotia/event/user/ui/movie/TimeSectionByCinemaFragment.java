/*
 * Shows, for one cinema, a horizontal strip of showing dates and the movies with showtimes on the
 * chosen date. After views are bound, afterViews logs an analytics event, and initialView fills
 * the strip from cinema.getShowingDates(), preselects a date and requests that day's showtimes
 * through a query with cinema_id and date variables. Both the initial load and the strip's click
 * handler go through loadShowingMovieByDay, whose callback replaces cinema and showingMovieList
 * and refreshes the adapter. showSkeleton and checkShowEmpty both set nonScrollShowingMovie's
 * visibility, so the order in which they are called decides what ends up visible.
 */
package zalvotia.event.user.ui.movie;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.CinemaResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieDate;
import zalvotia.event.user.models.MovieModels.Cinema;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.movie.movieadapter.ChooseDayAdapter;
import zalvotia.event.user.ui.movie.movieadapter.ShowingMovieAdapter;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.TimeUtil;
import zalvotia.event.user.views.NonScrollListView;

public class TimeSectionByCinemaFragment extends BaseFragment {

    /**
     * Must be supplied before afterViews runs, because initialView dereferences it without a null
     * check; each successful load replaces it with the server's copy.
     */
    Cinema cinema;
    TextView tvCinemaName;
    SharePref_ mSharePref;
    ImageView btnBack;
    RecyclerView recycleViewChooseDay;
    NonScrollListView nonScrollShowingMovie;
    LinearLayout lnlLayoutNoResult;
    ShimmerFrameLayout skeleton;

    private ChooseDayAdapter chooseDayAdapter;
    /**
     * These lists are shared with their adapters by reference, so they are changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<MovieDate> movieDateList = new ArrayList<>();
    private List<Movie> showingMovieList = new ArrayList<>();
    private ShowingMovieAdapter showingMovieListAdapter;

    private Context mContext;
    /**
     * The date whose showtimes are shown; it stays null when the cinema has no showing dates, and
     * in that case no load is made.
     */
    private MovieDate selectedDate;

    private static final int FIRST_POS = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The container's context is kept for the adapters, the API callbacks and the BaseActivity
        // casts below, so the host must be a BaseActivity. Returning null leaves inflation to the
        // subclass's onCreateView.
        mContext = container.getContext();
        return null;
    }


    @Override
    protected void afterViews() {
        // Logs the same screen tag that is passed to ShowingMovieAdapter.
        FireBaseManagement.logFireBaseEvent(mContext, "mvlistbycine");
        initialView();
    }

    /**
     * Hands the back button to the host activity's back handling.
     */
    void clickCancel() {
        ((BaseActivity)mContext).onBackPressed();
    }

    private void initialView() {
        tvCinemaName.setText(cinema.getName());
        // Order matters: initViewDate and initTimeSectionView create the two adapters that
        // initChooseDay and the load callback later notify, and initChooseDay sets the
        // selectedDate tested below.
        initViewDate();
        initTimeSectionView();
        initChooseDay();
        if (selectedDate != null) {
            loadShowingMovieByDay(selectedDate.getDate());
        } else {
            checkShowEmpty(true);
        }
    }

    private void initTimeSectionView() {
        showingMovieListAdapter = new ShowingMovieAdapter(mContext, showingMovieList, "mvlistbycine");
        nonScrollShowingMovie.setNestedScrollingEnabled(false);
        nonScrollShowingMovie.setAdapter(showingMovieListAdapter);
        showingMovieListAdapter.clickItemListener(new ShowingMovieAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                // Toggles only the tapped movie; the other movies keep their expanded state.
                showingMovieList.get(position).setExpanded(!showingMovieList.get(position).isExpanded());
                showingMovieListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initViewDate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleViewChooseDay.setLayoutManager(layoutManager);
        chooseDayAdapter = new ChooseDayAdapter(mContext, movieDateList);
        chooseDayAdapter.clickItemListener(new ChooseDayAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                // Clearing every flag first leaves only the tapped date marked as chosen.
                for (int i = 0; i < movieDateList.size(); i++) {
                    movieDateList.get(i).setChosen(false);
                }
                selectedDate = movieDateList.get(position);
                movieDateList.get(position).setChosen(true);
                chooseDayAdapter.notifyDataSetChanged();
                // Each tap starts a new request, even when the tapped date is already selected.
                loadShowingMovieByDay(movieDateList.get(position).getDate());
            }
        });
        recycleViewChooseDay.setAdapter(chooseDayAdapter);
    }

    private void loadShowingMovieByDay(Date date) {
        // The skeleton replaces the list until the callback hides it, on success and on failure
        // alike.
        showSkeleton(true);
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("cinema_id", cinema.getId());
        // The date is sent as a string built by TimeUtil, the reverse of the parse done in
        // initChooseDay.
        queryContainerBuilder.putVariable("date", TimeUtil.convertDateToString(date));
        ApiClientMovie.getServiceMovie().getTimeSectionByCinemaAndDay(queryContainerBuilder).enqueue(new ApiCallbackMovie<CinemaResponse>(mContext) {
            @Override
            public void success(CinemaResponse response) {
                // Hiding the skeleton makes the list visible; checkShowEmpty below may hide it
                // again when no movies are left.
                showSkeleton(false);
                // A response without data leaves the previous list and cinema untouched.
                if (response != null && response.getData() != null) {
                    Cinema responseCinema = response.getData().getCinema();
                    if (responseCinema != null) {
                        // Replaced only when the server returns a cinema, so a missing one keeps
                        // the current name and dates.
                        cinema = responseCinema;
                    }
                    showingMovieList.clear();
                    if (responseCinema != null && responseCinema.getMovies() != null && responseCinema.getMovies().size() > 0)
                        showingMovieList.addAll(finalShowingMovieList(responseCinema.getMovies()));
                    if (showingMovieList.size() > 0) {
                        // The first row opens expanded so its showtimes are visible without a tap.
                        showingMovieList.get(FIRST_POS).setExpanded(true);
                    }
                    showingMovieListAdapter.notifyDataSetChanged();
                    checkShowEmpty(showingMovieList.size()==0);
                }
            }
            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                showSkeleton(false);
                // On failure the previous results stay on screen, and the empty state appears only
                // if there were none.
                checkShowEmpty(showingMovieList.size()==0);
                ((BaseActivity)mContext).showDialogError(mContext.getString(R.string.dialog_auth_title), false, GeneralMethods.getListErrorStringFromResponse(errors), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
    }

    private void showSkeleton(boolean shouldShow) {
        // The null checks cover callbacks that arrive after the view fields were cleared when the
        // view was destroyed.
        if (nonScrollShowingMovie != null && skeleton != null) {
            if (shouldShow) {
                skeleton.setVisibility(View.VISIBLE);
                nonScrollShowingMovie.setVisibility(View.GONE);
            } else {
                skeleton.setVisibility(View.GONE);
                nonScrollShowingMovie.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Changes and returns the same list it is given: removeAll deletes the collected movies from
     * the response's own list, matching them with their equals.
     */
    private List<Movie> finalShowingMovieList(List<Movie> movies) {
        List<Movie> deleteMovies = new ArrayList<>();
        for (Movie movie : movies) {
            if (movie.getShowingTypes() == null || movie.getShowingTypes().size() == 0) {
                deleteMovies.add(movie);
            }
        }
        movies.removeAll(deleteMovies);
        return movies;
    }

    private void checkShowEmpty(boolean shouldShow) {
        if (lnlLayoutNoResult != null && nonScrollShowingMovie != null) {
            if (shouldShow) {
                lnlLayoutNoResult.setVisibility(View.VISIBLE);
                nonScrollShowingMovie.setVisibility(View.GONE);
            } else {
                lnlLayoutNoResult.setVisibility(View.GONE);
                nonScrollShowingMovie.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initChooseDay() {
        movieDateList.clear();
        // With no showing dates the strip stays empty and selectedDate keeps its previous value.
        if (cinema != null && cinema.getShowingDates() != null && cinema.getShowingDates().size() > 0) {
            String firstShowingDate = cinema.getFirstShowingDate();
            for (String stringDate : cinema.getShowingDates()) {
                Date date = TimeUtil.convertStringToDate(stringDate);
                MovieDate movieDate = new MovieDate(date, mContext);
                // A string comparison against getFirstShowingDate picks the preselected entry; if
                // several dates match, each is marked chosen and the last one becomes
                // selectedDate.
                if (stringDate.equals(firstShowingDate)) {
                    movieDate.setChosen(true);
                    selectedDate = movieDate;
                }
                movieDateList.add(movieDate);
            }
            // When the first showing date is null or not in the list, the first date is chosen
            // instead, so a non-empty strip always has a selection.
            if (!cinema.getShowingDates().contains(firstShowingDate)) {
                movieDateList.get(FIRST_POS).setChosen(true);
                selectedDate = movieDateList.get(FIRST_POS);
            }
        }
        // Scrolls the strip so the selected date is on screen; indexOf finds the same MovieDate
        // instance assigned above.
        recycleViewChooseDay.scrollToPosition(movieDateList.indexOf(selectedDate));
        chooseDayAdapter.notifyDataSetChanged();
    }
}
