/*
 * Shows, for one movie passed in as an argument, the days it plays and, for a chosen city and day,
 * the cinemas that show it along with any vouchers. afterViews fills the header, builds the day
 * strip from the movie's showing dates, then asks the server for all cities. When the cities
 * arrive, the first one becomes the current location and a time-section request is sent for the
 * selected day. Tapping a day, or returning from the location picker under request code 1003,
 * calls loadShowingCinemaByDay again. That method shows a shimmer skeleton while it loads, drops
 * merchants that have no usable cinemas and switches the no-result layout on or off. selectedDate
 * and currentLocation are the state both loading paths read.
 */
package zalvotia.event.user.ui.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.LocationListResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.MovieResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieDate;
import zalvotia.event.user.models.MovieModels.Cinema;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieCity;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.chooselocation.ChooseLocationFragment;
import zalvotia.event.user.ui.chooselocation.ChooseLocationFragment_;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.movie.movieadapter.ChooseDayAdapter;
import zalvotia.event.user.ui.movie.movieadapter.SupplierListAdapter;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.TimeUtil;
import zalvotia.event.user.views.NonScrollListView;
import zalvotia.event.user.views.VoucherRecycleView;

@EFragment(R.layout.fragment_time_section_by_movie)
public class TimeSectionFragment extends BaseFragment {

    //==================================== CONSTANTS ==========================================
    private final static int FIRST_POS = 0;

    //==================================== ARGUMENTS ==========================================
    @FragmentArg
    Movie movie;
    @FragmentArg
    boolean isFromMovieDetail;

    //==================================== VIEWS ==========================================
    @ViewById(R.id.tvMovieName)
    TextView tvMovieName;
    @ViewById(R.id.tvMovieAge)
    TextView tvMovieAge;
    @ViewById(R.id.tvMovieTime)
    TextView tvMovieTime;
    @ViewById(R.id.btnBack)
    ImageView btnBack;
    @ViewById(R.id.btnInfo)
    ImageView btnInfo;
    @ViewById(R.id.imgPoster)
    ImageView imgPoster;
    @ViewById(R.id.recycleViewListDay)
    RecyclerView recycleViewListDay;
    @ViewById(R.id.tvLocation)
    TextView tvLocation;
    @ViewById(R.id.movieVoucherList)
    VoucherRecycleView rvCinemaVoucher;
    @ViewById(R.id.nonScrollTimeSectionByMovie)
    NonScrollListView nonScrollTimeSectionByMovie;
    @ViewById(R.id.lnlLayoutNoResult)
    LinearLayout lnlLayoutNoResult;
    @ViewById(R.id.skeleton)
    ShimmerFrameLayout skeleton;
    @ViewById(R.id.scrollView)
    NestedScrollView scrollView;

    //==================================== DATA FIELDS ==========================================
    private ChooseDayAdapter chooseDayAdapter;
    /**
     * Backing list of chooseDayAdapter, changed in place so the adapter sees the changes after
     * notifyDataSetChanged; initChooseDay fills it.
     */
    private List<MovieDate> movieDateList = new ArrayList();
    /**
     * Cities from getAllLocation; onActivityResult searches it by id when the location picker
     * returns.
     */
    private List<MovieCity> locationList = new ArrayList<>();
    private SupplierListAdapter supplierListAdapter;
    /**
     * Taken from the container in onCreateView and cast to BaseActivity for back navigation and
     * error dialogs, so the host must be a BaseActivity.
     */
    private Context mContext;
    /**
     * Stays null until the cities load; while it is null, loadShowingCinemaByDay returns at once
     * and the location picker does not open.
     */
    private MovieCity currentLocation;
    /**
     * The element of movieDateList that is marked chosen; set by initChooseDay and by day taps,
     * and read when the cities finish loading.
     */
    private MovieDate selectedDate;

    /**
     * List that supplierListAdapter displays; each response clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    private List<Merchant> showingSuppliers = new ArrayList<>();
    /**
     * Vouchers from the last successful response, handed to rvCinemaVoucher; together with
     * showingSuppliers, its emptiness decides whether the no-result layout shows.
     */
    private List<Merchant> cinemasVoucherResponse = new ArrayList<>();

    @Pref
    SharePref_ mSharePref;

    //==================================== LIFE CYCLE ==========================================
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null so that TimeSectionFragment_ inflates the layout itself; only the
        // container's context is kept here.
        mContext = container.getContext();
        return null;
    }

    @AfterViews
    @Override
    protected void afterViews() {
        FireBaseManagement.logFireBaseEvent(mContext, "cinelistbymv");
        tvMovieName.setSelected(true);
        // initViewDate must run before loadAllLocation, because the city callback reads
        // movieDateList and selectedDate. The adapters exist before any response arrives, since
        // the callbacks run only after afterViews returns.
        initialView();
        initViewDate();
        loadAllLocation();
        initTimeSection();
        initCinemaVoucher();
    }

    //==================================== INITIAL VIEW ==========================================
    private void initialView() {
        tvMovieName.setText(movie.getTitle());
        tvMovieTime.setText(TimeUtil.convertNumberToMovieTimeFormat(movie.getLength(), mContext));
        tvMovieAge.setText(movie.getAgeRate());
        // Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than this fragment's.
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                .load(movie.getThumbnailUrl())
                .into(imgPoster);
    }

    private void initViewDate() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewListDay.setLayoutManager(linearLayoutManager);
        chooseDayAdapter = new ChooseDayAdapter(mContext, movieDateList);
        recycleViewListDay.setAdapter(chooseDayAdapter);
        chooseDayAdapter.clickItemListener(new ChooseDayAdapter.ItemListener() {
            @Override
            public void clickItem(int pos) {
                // Clears every chosen flag so that only the tapped day stays marked, then stores
                // that day and reloads the cinemas for its date.
                for (int i = 0; i < movieDateList.size(); i++) {
                    movieDateList.get(i).setChosen(false);
                }
                movieDateList.get(pos).setChosen(true);
                selectedDate = movieDateList.get(pos);
                chooseDayAdapter.notifyDataSetChanged();
                loadShowingCinemaByDay(movieDateList.get(pos).getDate());
            }
        });

        // Filled after the adapter is attached, so the notifyDataSetChanged inside initChooseDay
        // reaches it.
        initChooseDay(movie);
    }

    private void initTimeSection() {
        supplierListAdapter = new SupplierListAdapter(mContext, showingSuppliers, "cinelistbymv");
        nonScrollTimeSectionByMovie.setNestedScrollingEnabled(false);
        nonScrollTimeSectionByMovie.setAdapter(supplierListAdapter);
    }

    private void initCinemaVoucher() {
        rvCinemaVoucher.setEventTrackingInstruction(mContext.getString(R.string.opm_voucher_movie_instruction_value));
        rvCinemaVoucher.setEventTrackingOpenVoucher(mContext.getString(R.string.opm_voucher_movie_confirm_value));
        rvCinemaVoucher.setEventTrackingClose(mContext.getString(R.string.opm_voucher_movie_close_value));
        rvCinemaVoucher.setEventTrackingScreen("movie");
        rvCinemaVoucher.setEventTrackingBuy(mContext.getString(R.string.opm_voucher_movie_close_value));
    }

    //==================================== Base Method=========================================

    @Click(R.id.tvLocation)
    void clickLocation() {
        openChooseLocation();
    }

    /**
     * Opens the picker only once a city is known, passing that city's id; setTargetFragment with
     * 1003 routes the picker's result back to onActivityResult here.
     */
    private void openChooseLocation() {
        if (currentLocation != null) {
            ChooseLocationFragment chooseLocationFragment = ChooseLocationFragment_.builder().currentLocationId(currentLocation.getId()).build();
            chooseLocationFragment.setTargetFragment(this, 1003);
            addFragment(chooseLocationFragment, true, true);
        }
    }

    @Click(R.id.btnBack)
    void clickCancel() {
        ((BaseActivity) mContext).onBackPressed();
    }

    @Click(R.id.btnInfo)
    void clickInfo() {
        // When this screen was opened from the movie detail, going back returns to that detail
        // instead of stacking a second one.
        if (isFromMovieDetail) {
            ((BaseActivity) mContext).onBackPressed();
        } else {
            addFragment(MovieDetailFragment_.builder().movieId(movie.getId()).isFromTimeSection(true).build(), true, true);
        }
    }

    /**
     * Adds one MovieDate per showing-date string, in order. Example: dates [d1, d2, d3] with first
     * showing date d2 marks d2, sets selectedDate to d2 and scrolls to index 1. If d2 were listed
     * twice, both entries would be marked and selectedDate would be the later one. With a null or
     * empty list, movieDateList stays empty and selectedDate stays null.
     */
    private void initChooseDay(Movie movie) {
        List<String> showingDates = movie.getShowingDates();
        String firstShowingDates = movie.getFirstShowingDate();
        if (showingDates != null && showingDates.size() > 0) {
            for (String date : showingDates) {
                Date callendarDate = TimeUtil.convertStringToDate(date);
                MovieDate movieDate = new MovieDate(callendarDate, mContext);
                if (date.equals(firstShowingDates)) {
                    movieDate.setChosen(true);
                    selectedDate = movieDate;
                }
                movieDateList.add(movieDate);
            }

            // Fallback for when the first showing date is not among the dates: the entry at index
            // 0 becomes the chosen day.
            if (!showingDates.contains(firstShowingDates)) {
                movieDateList.get(FIRST_POS).setChosen(true);
                selectedDate = movieDateList.get(FIRST_POS);
            }
        }

        // Scrolls the day strip so that the chosen day is in view.
        recycleViewListDay.scrollToPosition(movieDateList.indexOf(selectedDate));
        chooseDayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the location picker's request code is handled; any other result is ignored.
        switch (requestCode) {
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    // Looks up the returned id among the loaded cities; if none matches,
                    // currentLocation keeps its previous city.
                    String currentLocationId = data.getStringExtra("current_location_id");
                    for (MovieCity city : locationList) {
                        if (city.getId().equals(currentLocationId)) {
                            currentLocation = city;
                            break;
                        }
                    }
                    // Uses the date of the chosen day, or the current time if no day is marked.
                    Date newSelectedDate = new Date();
                    for (MovieDate date : movieDateList) {
                        if (date.isChosen()) {
                            newSelectedDate = date.getDate();
                            break;
                        }
                    }
                    loadShowingCinemaByDay(newSelectedDate);
                    tvLocation.setText(currentLocation.getName());
                }
                break;
        }
    }

    //========================================= LOAD DATA =======================================

    private void loadShowingCinemaByDay(Date date) {
        // Sends no request before both a movie and a city exist, or once the fragment has no
        // activity.
        if (movie == null || currentLocation == null || getActivity() == null || cinemasVoucherResponse == null) {
            return;
        }
        // Checked in the callback so that a fragment that has been collected is not updated.
        WeakReference<TimeSectionFragment> weakActivity = new WeakReference<>(this);

        //show loading
        shownHideSkeleton(true);

        // The query carries the movie id, the city id and the date as TimeUtil formats it.
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("movie_id", movie.getId());
        queryContainerBuilder.putVariable("city_id", currentLocation.getId());
        queryContainerBuilder.putVariable("date", TimeUtil.convertDateToString(date));

        ApiClientMovie.getServiceMovie().getTimeSectionByMovieAndDay(queryContainerBuilder).enqueue(new ApiCallbackMovie<MovieResponse>(mContext) {
            @Override
            public void success(MovieResponse movieResponse) {
                // rvCinemaVoucher is set to null in onDestroyView, so this also skips responses
                // that arrive after the view is gone.
                if (weakActivity.get() == null || rvCinemaVoucher == null) {
                    return;
                }
                //hide loading
                shownHideSkeleton(false);
                //map data
                if (movieResponse != null && movieResponse.getData().getMovie().getShowingDates() != null && movieResponse.getData().getMovie().getShowingDates().size() > 0 && movieResponse.getData().getMovie().getMerchant() != null) {
                    showingSuppliers.clear();
                    showingSuppliers.addAll(finalMerChantList(movieResponse.getData().getMovie().getMerchant()));
                    supplierListAdapter.resetViewClick();
                    supplierListAdapter.notifyDataSetChanged();

                } else {
                    showingSuppliers.clear();
                    supplierListAdapter.resetViewClick();
                    supplierListAdapter.notifyDataSetChanged();
                }

                // Vouchers are replaced on every successful response, including with an empty
                // list.
                cinemasVoucherResponse.clear();
                if (movieResponse != null && movieResponse.getData().getVoucherTypes() != null && movieResponse.getData().getVoucherTypes().size() > 0) {
                    cinemasVoucherResponse.addAll((movieResponse.getData().getVoucherTypes()));
                }
                rvCinemaVoucher.setCinemasVoucherResponse(cinemasVoucherResponse);
                // check show empty
                checkShowEmpty(showingSuppliers.size() == 0 && cinemasVoucherResponse.size() == 0);

            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errorsList) {
                // hide loading
                shownHideSkeleton(false);
                // check show empty
                checkShowEmpty(showingSuppliers.size() == 0);
                //show error
                ((BaseActivity) mContext).showDialogError(
                        mContext.getString(R.string.dialog_auth_title),
                        false,
                        GeneralMethods.getListErrorStringFromResponse(errorsList),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
            }
        });

    }

    /**
     * The views are null after onDestroyView, and the network callbacks can arrive later, so this
     * returns without touching them.
     */
    private void shownHideSkeleton(boolean isSkeleton) {
        if (recycleViewListDay == null || skeleton == null || scrollView == null) {
            return;
        }
        if (isSkeleton) {
            skeleton.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            skeleton.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    // xoa supplier khong co cinemas, xoa cinemas khong co showingType
    private List<Merchant> finalMerChantList(List<Merchant> merchantList) {
        List<Merchant> removeMerChantList = new ArrayList<>();
        List<Cinema> removeCinemas = new ArrayList<>();

        for (Merchant merchantModel : merchantList
                ) {
            if (merchantModel.getCinemas() != null && merchantModel.getCinemas().size() > 0) {
                for (Cinema cinema : merchantModel.getCinemas()
                        ) {
                    if (cinema.getShowingTypes() == null || cinema.getShowingTypes().size() == 0)
                        removeCinemas.add(cinema);
                }
                merchantModel.getCinemas().removeAll(removeCinemas);
            }
            // A merchant is dropped when it has no cinemas left after the pruning above, or had
            // none to begin with.
            if (merchantModel.getCinemas() == null || merchantModel.getCinemas().size() == 0)
                removeMerChantList.add(merchantModel);
        }
        merchantList.removeAll(removeMerChantList);
        return merchantList;
    }

    private void checkShowEmpty(boolean isShow) {
        // Returns when the views have been set to null, as they are after onDestroyView.
        if (lnlLayoutNoResult == null || nonScrollTimeSectionByMovie == null) return;

        if (isShow) {
            lnlLayoutNoResult.setVisibility(View.VISIBLE);
            nonScrollTimeSectionByMovie.setVisibility(View.GONE);
        } else {
            lnlLayoutNoResult.setVisibility(View.GONE);
            nonScrollTimeSectionByMovie.setVisibility(View.VISIBLE);
        }
    }

    private void loadAllLocation() {
        // The skeleton covers the content while the city list loads.
        shownHideSkeleton(true);
        QueryContainerBuilder queryBuilder = new QueryContainerBuilder();
        // Sends coordinates only when location permission is granted and both latitude and
        // longitude are non-zero; otherwise the query has no variables.
        if (GeneralMethods.isEnableLocationPermission(mContext)) {
            if (ZalvoTiaApplication.getInstance().getLatitude() != 0 && ZalvoTiaApplication.getInstance().getLongitude() != 0) {
                queryBuilder.putVariable("lat", ZalvoTiaApplication.getInstance().getLatitude());
                queryBuilder.putVariable("lng", ZalvoTiaApplication.getInstance().getLongitude());
            }
        }
        ApiClientMovie.getServiceMovie().getAllLocation(queryBuilder).enqueue(new ApiCallbackMovie<LocationListResponse>(mContext) {
            @Override
            public void success(LocationListResponse locationResponse) {
                shownHideSkeleton(false);
                if (locationResponse != null && locationResponse.getData().getCities() != null && locationResponse.getData().getCities().size() > 0) {
                    locationList.clear();
                    locationList.addAll(locationResponse.getData().getCities());
                    // The first city becomes the current location and is marked chosen.
                    locationList.get(FIRST_POS).setChoose(true);
                    currentLocation = locationList.get(FIRST_POS);
                    if (tvLocation != null) {
                        tvLocation.setText(currentLocation.getName());
                    }
                    // A non-empty movieDateList always has a chosen selectedDate, because
                    // initChooseDay marks either the first showing date or index 0.
                    if (movieDateList != null && movieDateList.size() > 0) {
                        MovieDate movieDate = selectedDate;
                        loadShowingCinemaByDay(movieDate.getDate());
                    }
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errorsList) {
                // A failure leaves currentLocation null, so later day taps send no request.
                shownHideSkeleton(false);
                ((BaseActivity) mContext).showDialogError(
                        mContext.getString(R.string.dialog_auth_title),
                        false,
                        GeneralMethods.getListErrorStringFromResponse(errorsList),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
            }
        });
    }
}
