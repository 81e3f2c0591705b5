/*
 * Builds the movie home screen: an auto-sliding pager of featured posters, "now showing" and
 * upcoming movie lists, a cinema list for a chosen city, and cinema vouchers. afterViews first
 * starts the load of all movies and cities, then attaches adapters to the shared lists that the
 * load's success callback later clears and refills. Choosing the first city, or a new city
 * returned by the location picker, triggers a second request that fills the cinema groups and
 * vouchers. A Timer posts to a main-thread Handler every three seconds to advance the poster
 * pager. The timer is started or stopped by visibility changes and touches, and is cancelled on
 * destroy.
 */
package zalvotia.event.user.ui.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.AllMovieAndLocationResponse;
import zalvotia.event.user.api.response.MerchantListResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieModels.Cinema;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieCity;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.chooselocation.ChooseLocationFragment;
import zalvotia.event.user.ui.chooselocation.ChooseLocationFragment_;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.movie.movieadapter.CinemaGroupListAdapter;
import zalvotia.event.user.ui.movie.movieadapter.FeatureMovieAdapter;
import zalvotia.event.user.ui.movie.movieadapter.MovieListAdapter;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ScreenUtils;
import zalvotia.event.user.utils.TimeUtil;
import zalvotia.event.user.views.CustomViewPagerIndicator;
import zalvotia.event.user.views.NonScrollListView;
import zalvotia.event.user.views.VoucherRecycleView;

/**
 * Show movie list by date (now showing) or upcoming movie.
 * Show cinema list by location
 * Show ticket at cinema - voucher at cinema
 */

public class MovieFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * View references used below, including the tab containers and the four views toggled by the
     * skeleton loader.
     */
    TextView tvMovieAge;
    TextView tvMovieName;
    TextView tvMovieTime;
    ViewPager viewPagerPoster;
    TextView tvByMovieTab;
    TextView tvByCinemaTab;
    NestedScrollView mainScrollView;
    TextView tvMovieTitle;
    TextView tvCinemaLocation;
    LinearLayout lnCinemaTabContainer;
    RelativeLayout lnMovieNoInternet;
    Button btnBuyTicket;
    AppBarLayout appBar;
    SwipeRefreshLayout swipeRefresh;
    ShimmerFrameLayout skNowShowing;
    ShimmerFrameLayout skUpComing;
    NonScrollListView nonScrollListShowingMovie;
    NonScrollListView nonScrollListIncomingMovie;
    NonScrollListView nonScrollListCinemaGroup;
    View icMovie;
    View icCinema;
    View viewLineMovie;
    View viewLineCinema;
    LinearLayout lnShowingMovieContainer;
    LinearLayout lnPagesIndicatorContainer;
    /**
     * Movie id to open once lists load; when non-empty, the next successful load opens that
     * movie's showtime screen and then clears it.
     */
    String deepLinkMovieID;

    /**
     * Voucher list for the cinema tab; it receives cinemasVoucherResponse after each cinema load.
     */
    VoucherRecycleView rvCinemaVoucher;

    /**
     * Poster height divided by width; for a 1080 px wide screen, afterViews sets the pager height
     * to round(1080 * 1.2889) = 1392 px.
     */
    private static final double MOVIE_POSTER_RATIO = 1.28888888888888888888888889;

    private MovieListAdapter listShowingMovieAdapter;
    private MovieListAdapter listIncomingMovieAdapter;
    private CinemaGroupListAdapter cinemasGroupAdapter;
    /**
     * These lists are the backing data of the adapters built in initMovieTab and initCinemaTab, so
     * they are cleared and refilled in place and never reassigned.
     */
    private List<Movie> showingMovieResponse = new ArrayList<>();
    private List<Movie> incomingMovieResponse = new ArrayList<>();
    private List<Movie> featuredMovieResponse = new ArrayList<>();
    private List<Merchant> cinemasGroupResponse = new ArrayList<>();
    private List<Merchant> cinemasVoucherResponse = new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;
    private static final int FIRST_POS = 0;
    /**
     * Delay before the first automatic slide and interval between later ones, both 3000 ms.
     */
    private static final long AUTO_SLIDE_PERIOD_MS = 3 * 1000;
    /**
     * Current auto-slide timer; a cancelled Timer cannot be rescheduled, so a new one is made on
     * every restart.
     */
    private Timer timer;
    private Context mContext;
    /**
     * City whose cinemas are shown; it stays null until a load returns at least one city.
     */
    private MovieCity currentLocation;
    private List<MovieCity> listLocation = new ArrayList<>();
    private CustomViewPagerIndicator customViewPagerIndicator;
    /**
     * Index into featuredMovieResponse, not the pager position; onPageSelected keeps it in range
     * with a modulo.
     */
    private int currentFeaturedMovie = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container's context is kept for all later resource, analytics, dialog and navigation
        // calls.
        mContext = container.getContext();
        return null;
    }

    @Override
    protected void afterViews() {
        FireBaseManagement.logFireBaseEvent(mContext, "movie");
        // Hides the cinema tab so the movie tab is the first one shown.
        lnCinemaTabContainer.setVisibility(View.GONE);
        loadScreen();
        initMovieTab();
        initCinemaTab();
        initCinemaVoucher();
        viewPagerPoster.getLayoutParams().width = ScreenUtils.getWidthScreen(mContext);
        viewPagerPoster.getLayoutParams().height = (int) Math.round(ScreenUtils.getWidthScreen(mContext) * MOVIE_POSTER_RATIO);
        viewPagerPoster.requestLayout();
        handelRefresh();
        handelAdapterEvent();
    }

    /**
     * Sets up auto-sliding. With resetPosition, it first jumps to the middle page, which maps to
     * the first featured movie. The Handler is created on the calling thread, so the Timer thread
     * only posts Update and the pager is changed on that thread.
     */
    private void handleAutoSlidePoster(boolean resetPosition) {
        // handle autoSlide the first position image
        if (resetPosition)
            viewPagerPoster.setCurrentItem(featuredMovieResponse.size() * 1000 / 2, false);
        final Handler handler = new Handler();
        final Runnable Update = () -> {
            // Slides only when there is more than one featured movie. Moving to the next raw
            // position works because the pager positions wrap through onPageSelected's modulo.
            if (viewPagerPoster != null && featuredMovieResponse.size() > 1) {
                int currentPage = viewPagerPoster.getCurrentItem() + 1;
                viewPagerPoster.setCurrentItem(currentPage, true);
            }
        };

        // Stops any running timer first so that repeated calls never leave two timers sliding the
        // pager.
        cancelAutoSlide();
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, AUTO_SLIDE_PERIOD_MS, AUTO_SLIDE_PERIOD_MS);
    }

    private void loadScreen() {
        loadAllMovieAndLocation();
    }

    /**
     * Expands the app bar as well as scrolling, because pull-to-refresh is only enabled while the
     * bar is fully expanded.
     */
    public void scrollToTop() {
        appBar.setExpanded(true);
        mainScrollView.smoothScrollTo(0, 0);
    }

    private void handelRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.green_medium, R.color.green_medium, R.color.green_medium);

        // implement SwipeRefreshListener
        swipeRefreshListener = () -> loadScreen();

        swipeRefresh.setOnRefreshListener(swipeRefreshListener);
    }

    /**
     * Shows the spinner and runs the same reload as a pull gesture; it needs handelRefresh to have
     * run so that swipeRefreshListener is set.
     */
    public void refreshScreen() {
        swipeRefresh.setRefreshing(true);
        swipeRefreshListener.onRefresh();
    }

    private void initMovieTab() {
        listShowingMovieAdapter = new MovieListAdapter(showingMovieResponse, mContext);
        // Nested scrolling is turned off so that the lists move with mainScrollView rather than
        // scrolling on their own.
        nonScrollListShowingMovie.setNestedScrollingEnabled(false);
        nonScrollListShowingMovie.setAdapter(listShowingMovieAdapter);
        listIncomingMovieAdapter = new MovieListAdapter(incomingMovieResponse, mContext);

        nonScrollListIncomingMovie.setNestedScrollingEnabled(false);
        nonScrollListIncomingMovie.setAdapter(listIncomingMovieAdapter);
    }

    private void openMovieDetail(String movieId) {
        addFragment(MovieDetailFragment_.builder().movieId(movieId).build(), true, true);
    }

    private void initCinemaTab() {
        cinemasGroupAdapter = new CinemaGroupListAdapter(cinemasGroupResponse, mContext);
        nonScrollListCinemaGroup.setNestedScrollingEnabled(false);
        nonScrollListCinemaGroup.setAdapter(cinemasGroupAdapter);
    }

    private void initCinemaVoucher() {
        rvCinemaVoucher.setEventTrackingInstruction(mContext.getString(R.string.opm_voucher_cinema_instruction_value));
        rvCinemaVoucher.setEventTrackingOpenVoucher(mContext.getString(R.string.opm_voucher_cinema_confirm_value));
        rvCinemaVoucher.setEventTrackingClose(mContext.getString(R.string.opm_voucher_cinema_close_value));
        rvCinemaVoucher.setEventTrackingScreen("cinelistbymv");
        rvCinemaVoucher.setEventTrackingBuy(mContext.getString(R.string.opm_voucher_cinema_by_click));
    }

    /**
     * Wires the click handlers. Each list click logs a screen transition with the row position
     * formatted into a string resource, then opens either the movie detail or the showtime screen.
     */
    private void handelAdapterEvent() {
        listIncomingMovieAdapter.clickItemListener(new MovieListAdapter.ItemListener() {
            @Override
            public void clickItem(Movie movie, int position) {
                FireBaseManagement.logEventScreenTransition(mContext, "mdp", mContext.getString(R.string.opm_upcmv_value, position), movie.getId());
                openMovieDetail(movie.getId());
            }

            @Override
            public void clickBuyTicket(Movie movie, int position) {
                FireBaseManagement.logEventScreenTransition(mContext, "cinelistbymv", mContext.getString(R.string.opm_upcmv_value, position));
                openTimeSectionByMovie(movie);
            }
        });

        listShowingMovieAdapter.clickItemListener(new MovieListAdapter.ItemListener() {
            @Override
            public void clickItem(Movie movie, int position) {
                FireBaseManagement.logEventScreenTransition(mContext, "mdp", mContext.getString(R.string.opm_showing_value, position), movie.getId());
                openMovieDetail(movie.getId());
            }

            @Override
            public void clickBuyTicket(Movie movie, int position) {
                FireBaseManagement.logEventScreenTransition(mContext, "cinelistbymv", mContext.getString(R.string.opm_showing_value, position));
                openTimeSectionByMovie(movie);
            }
        });

        cinemasGroupAdapter.clickItemListener((cinema, position, childPosition) -> {
            FireBaseManagement.logEventScreenTransition(mContext, "mvlistbycine", mContext.getString(R.string.opm_cinelist_value, position, childPosition));
            openTimeSectionByCinema(cinema);
        });

        // Opens the location picker only once a city is known. Request code 1003 is what
        // onActivityResult checks for the picked city.
        tvCinemaLocation.setOnClickListener(view -> {
            if (currentLocation != null) {
                ChooseLocationFragment chooseLocationFragment = ChooseLocationFragment_.builder().currentLocationId(currentLocation.getId()).previewScreen("cinelist").build();
                chooseLocationFragment.setTargetFragment(MovieFragment.this, 1003);
                addFragment(chooseLocationFragment, true, true);
            }
        });

        viewPagerPoster.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // The pager uses large raw positions, so the position is reduced modulo the featured
            // count; for example, with 5 movies, position 2503 gives movie 3. Age and title are
            // only overwritten when non-empty, so an empty value leaves the previous movie's text
            // in place.
            @Override
            public void onPageSelected(int i) {
                currentFeaturedMovie = i % featuredMovieResponse.size();
                Movie movie = featuredMovieResponse.get(currentFeaturedMovie);
                if (!TextUtils.isEmpty(movie.getAgeRate())) {
                    tvMovieAge.setText(movie.getAgeRate());
                }
                if (!TextUtils.isEmpty(movie.getTitle()))
                    tvMovieName.setText(movie.getTitle());
                tvMovieTime.setText(TimeUtil.convertNumberToMovieTimeFormat(movie.getLength(), mContext));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Pauses auto-sliding while a finger is down and restarts it, without resetting the
        // position, on release. Returning false lets the pager still handle the swipe.
        viewPagerPoster.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                handleAutoSlidePoster(false);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                cancelAutoSlide();
            }
            return false;
        });

    }

    private void openTimeSectionByCinema(Cinema cinema) {
        addFragment(TimeSectionByCinemaFragment_.builder().cinema(cinema).build(), true, true);
    }

    private void openTimeSectionByMovie(Movie movie) {
        addFragment(TimeSectionFragment_.builder().movie(movie).build(), true, true);
    }

    void clickMovieTab() {
        onBtnViewByMovieClicked();
    }

    void clickByCinemaTab() {
        onBtnViewByCinemaClicked();
    }

    /**
     * All three featured actions do nothing when there are no featured movies, and they act on the
     * movie that is currently selected.
     */
    void clickDetail() {
        if (featuredMovieResponse != null && featuredMovieResponse.size() > 0) {
            FireBaseManagement.logEventScreenTransition(mContext, "mdp", getString(R.string.opm_feature_value, currentFeaturedMovie), featuredMovieResponse.get(currentFeaturedMovie).getId());
            openMovieDetail(featuredMovieResponse.get(currentFeaturedMovie).getId());
        }

    }

    void playVideo() {
        if (featuredMovieResponse != null && featuredMovieResponse.size() > 0) {
            String trailerUrl = featuredMovieResponse.get(currentFeaturedMovie).getTrailerUrl();
            // The video id is the text after the first "="; for "x?v=abc" it is "abc". With no
            // "=", indexOf gives -1, so the whole URL is used.
            String videoId = trailerUrl.substring(trailerUrl.indexOf("=") + 1);
            ViewVideoActivity_.intent(mContext).videoId(videoId).start();
            ((BaseActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }

    }

    void onBuyTicketButtonClicked() {
        if (featuredMovieResponse != null && featuredMovieResponse.size() > 0) {
            FireBaseManagement.logEventScreenTransition(mContext, "cinelistbymv", mContext.getString(R.string.opm_feature_value, currentFeaturedMovie));
            openTimeSectionByMovie(featuredMovieResponse.get(currentFeaturedMovie));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked city id is matched against the loaded cities. If no city matches,
        // currentLocation keeps its previous value, and that city's cinemas are reloaded and its
        // name is shown.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            String currentLocationID = data.getStringExtra("current_location_id");
            for (MovieCity city : listLocation) {
                if (city.getId().equals(currentLocationID)) {
                    currentLocation = city;
                    break;
                }
            }
            loadCinemasByID(currentLocation.getId());
            tvCinemaLocation.setText(currentLocation.getName());
        }
    }

    /**
     * Needs the view and at least one featured movie. It starts at size * 1000 / 2, which is
     * always a multiple of the size, so the first movie is shown: 5 movies start at 2500, and 2500
     * % 5 = 0. This leaves room to swipe in either direction.
     */
    private void initMovieOnTop() {

        if (getView() == null || featuredMovieResponse == null || featuredMovieResponse.size() == 0) {
            return;
        }
        FeatureMovieAdapter featuredMoviePagerAdapter = new FeatureMovieAdapter(mContext, featuredMovieResponse);
        viewPagerPoster.setAdapter(featuredMoviePagerAdapter);
        viewPagerPoster.setCurrentItem(featuredMovieResponse.size() * 1000 / 2, false);
        customViewPagerIndicator = new CustomViewPagerIndicator(mContext, lnPagesIndicatorContainer, viewPagerPoster, R.drawable.indicator_feature_movie);
        customViewPagerIndicator.setPageCount(featuredMovieResponse.size());
        customViewPagerIndicator.show();
        tvMovieTitle.setText(mContext.getString(R.string.movie_text_title));

    }

    /**
     * Requests the cinemas for a city id, passed as the "city_id" variable. Each result list is
     * replaced on success, and it is cleared when the response has no entries.
     */
    private void loadCinemasByID(String currentLocationID) {
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("city_id", currentLocationID);
        ApiClientMovie.getServiceMovie().getCinemasByLocation(queryContainerBuilder).enqueue(new ApiCallbackMovie<MerchantListResponse>(mContext) {
            @Override
            public void success(MerchantListResponse response) {
                if (response != null && response.getData().getMerchants() != null && response.getData().getMerchants().size() > 0) {
                    cinemasGroupResponse.clear();
                    // Merchants that have no cinemas are dropped before they reach the adapter.
                    cinemasGroupResponse.addAll(finalMerChantList(response.getData().getMerchants()));
                    cinemasGroupAdapter.notifyDataSetChanged();
                } else {
                    cinemasGroupResponse.clear();
                    cinemasGroupAdapter.notifyDataSetChanged();
                }

                if (response != null && response.getData().getVoucherTypes() != null && response.getData().getVoucherTypes().size() > 0) {
                    // Vouchers are copied into the field's list and handed to the voucher view. An
                    // empty response clears that list and hands it over again, so old vouchers do
                    // not stay on screen.
                    if (cinemasVoucherResponse != null) {
                        cinemasVoucherResponse.clear();
                        cinemasVoucherResponse.addAll(response.getData().getVoucherTypes());
                        if (rvCinemaVoucher != null) {
                            rvCinemaVoucher.setCinemasVoucherResponse(cinemasVoucherResponse);
                        }
                    }
                } else {
                    if (cinemasVoucherResponse != null) {
                        cinemasVoucherResponse.clear();
                        if (rvCinemaVoucher != null) {
                            rvCinemaVoucher.setCinemasVoucherResponse(cinemasVoucherResponse);
                        }
                    }
                }
            }

            // On failure, an error dialog is shown with the joined server messages; its click
            // handler does nothing, and the current lists are left unchanged.
            @Override
            public void failure(List<MovieBaseResponse.Errors> listErrors) {
                ((BaseActivity) mContext).showDialogError(mContext.getString(R.string.dialog_auth_title), false, GeneralMethods.getListErrorStringFromResponse(listErrors), view -> {
                });
            }

        });
    }

    /**
     * Removes merchants whose cinema list is null or empty. It changes the list that was passed in
     * and returns the same object.
     */
    private List<Merchant> finalMerChantList(List<Merchant> merchants) {
        List<Merchant> merchantRemove = new ArrayList<>();
        for (Merchant merchant : merchants) {
            if (merchant.getCinemas() == null || merchant.getCinemas().size() == 0) {
                merchantRemove.add(merchant);
            }
        }
        merchants.removeAll(merchantRemove);
        return merchants;
    }

    /**
     * Shows the skeleton, then requests movies and cities. Latitude and longitude are sent only
     * when location permission is on and neither coordinate is exactly 0.
     */
    private void loadAllMovieAndLocation() {
        shownHideSkeletonShowing(true);
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        if (GeneralMethods.isEnableLocationPermission(mContext) && ZalvoTiaApplication.getInstance().getLatitude() != 0 && ZalvoTiaApplication.getInstance().getLongitude() != 0) {
            queryContainerBuilder.putVariable("lat", ZalvoTiaApplication.getInstance().getLatitude());
            queryContainerBuilder.putVariable("lng", ZalvoTiaApplication.getInstance().getLongitude());
        }

        ApiClientMovie.getServiceMovie().getAllMovieAndLocation(queryContainerBuilder).enqueue(new ApiCallbackMovie<AllMovieAndLocationResponse>(mContext) {
            @Override
            public void success(AllMovieAndLocationResponse response) {
                shownHideSkeletonShowing(false);
                AllMovieAndLocationResponse.AllMovieAndLocationData allMovieAndLocationData = response.getAllMovieAndLocationData();
                if (allMovieAndLocationData != null) {
                    // Each list is replaced only when the response has entries for it, so an empty
                    // or missing section keeps what was shown before. Showing movies are flagged
                    // as showing, skipping null entries; upcoming ones get no such flag.
                    if (allMovieAndLocationData.getShowingMovies() != null && allMovieAndLocationData.getShowingMovies().size() > 0) {
                        showingMovieResponse.clear();
                        listShowingMovieAdapter.notifyDataSetChanged();
                        showingMovieResponse.addAll(allMovieAndLocationData.getShowingMovies());
                        for (Movie movie : showingMovieResponse) {
                            if (movie != null) {
                                movie.setShowingMovie(true);
                            }
                        }
                        listShowingMovieAdapter.notifyDataSetChanged();
                    }
                    if (allMovieAndLocationData.getUpCommingMovies() != null && allMovieAndLocationData.getUpCommingMovies().size() > 0) {
                        incomingMovieResponse.clear();
                        incomingMovieResponse.addAll(allMovieAndLocationData.getUpCommingMovies());
                        listIncomingMovieAdapter.notifyDataSetChanged();
                    }
                    if (allMovieAndLocationData.getFeaturedMovies() != null && allMovieAndLocationData.getFeaturedMovies().size() > 0) {
                        featuredMovieResponse.clear();
                        featuredMovieResponse.addAll(allMovieAndLocationData.getFeaturedMovies());
                        initMovieOnTop();
                    }

                    // On every load the first city is marked as chosen and becomes the current
                    // location, replacing an earlier pick, and its cinemas are requested.
                    if (allMovieAndLocationData.getCities() != null && allMovieAndLocationData.getCities().size() > 0) {
                        listLocation.clear();
                        listLocation.addAll(allMovieAndLocationData.getCities());
                        listLocation.get(0).setChoose(true);
                        currentLocation = listLocation.get(0);
                        loadCinemasByID(currentLocation.getId());
                        if (tvCinemaLocation != null)
                            tvCinemaLocation.setText(currentLocation.getName());
                    }

                    // The deep link is handled after all lists are filled because findMovieByID
                    // searches them. The id is cleared only when a match is found, so a later
                    // refresh can try again.
                    if (!TextUtils.isEmpty(deepLinkMovieID)) {
                        Movie movie = findMovieByID(deepLinkMovieID);
                        if (movie != null) {
                            deepLinkMovieID = null;
                            addFragment(TimeSectionFragment_.builder().movie(movie).build(), true, true);
                            ((BaseActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        }
                    }

                }

            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> listErrors) {
                // skeleton UI
                shownHideSkeletonShowing(false);
            }
        });

    }

    /**
     * Swaps the skeletons and the two movie lists. It does nothing if any of those four views is
     * null, and hiding the skeletons also stops the refresh spinner.
     */
    private void shownHideSkeletonShowing(boolean state) {
        if (skNowShowing != null && skUpComing != null && nonScrollListIncomingMovie != null && nonScrollListShowingMovie != null) {
            if (state) {
                skNowShowing.setVisibility(View.VISIBLE);
                skUpComing.setVisibility(View.VISIBLE);
                nonScrollListIncomingMovie.setVisibility(View.GONE);
                nonScrollListShowingMovie.setVisibility(View.GONE);
            } else {

                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                skNowShowing.setVisibility(View.GONE);
                skUpComing.setVisibility(View.GONE);
                nonScrollListIncomingMovie.setVisibility(View.VISIBLE);
                nonScrollListShowingMovie.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Highlights the movie tab's text, underline and icon, greys out the cinema tab, and shows the
     * movie lists in place of the cinema container.
     */
    private void onBtnViewByMovieClicked() {
        tvByMovieTab.setTextColor(ContextCompat.getColor(mContext, R.color.black_light));
        tvByCinemaTab.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
        viewLineMovie.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_light));
        viewLineCinema.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light_two));
        icMovie.setBackgroundResource(R.drawable.color_movies_icon);
        icCinema.setBackgroundResource(R.drawable.non_color_theater_icon);
        if (lnShowingMovieContainer.getVisibility() == View.GONE) {
            lnShowingMovieContainer.setVisibility(View.VISIBLE);
        }
        if (lnCinemaTabContainer.getVisibility() == View.VISIBLE) {
            lnCinemaTabContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Mirror of the movie tab handler: it highlights the cinema tab and shows the cinema container
     * in place of the movie lists.
     */
    private void onBtnViewByCinemaClicked() {
        tvByCinemaTab.setTextColor(ContextCompat.getColor(mContext, R.color.black_light));
        tvByMovieTab.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
        viewLineMovie.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light_two));
        viewLineCinema.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_light));
        icMovie.setBackgroundResource(R.drawable.non_color_movies_icon);
        icCinema.setBackgroundResource(R.drawable.color_theater_icon);

        if (lnCinemaTabContainer.getVisibility() == View.GONE) {
            lnCinemaTabContainer.setVisibility(View.VISIBLE);
        }
        if (lnShowingMovieContainer.getVisibility() == View.VISIBLE) {
            lnShowingMovieContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Searches the showing, then upcoming, then featured movies and returns the first match, or
     * null when none match.
     */
    private Movie findMovieByID(String movieID) {
        for (Movie movie : showingMovieResponse) {
            if (movie.getId().equals(movieID)) {
                return movie;
            }
        }
        for (Movie movie : incomingMovieResponse) {
            if (movie.getId().equals(movieID)) {
                return movie;
            }
        }

        for (Movie movie : featuredMovieResponse) {
            if (movie.getId().equals(movieID)) {
                return movie;
            }
        }
        return null;
    }


    private void cancelAutoSlide() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Releases the indicator and stops the timer before the base class teardown.
     */
    @Override
    public void onDestroy() {
        if (customViewPagerIndicator != null) {
            customViewPagerIndicator.cleanup();
        }
        cancelAutoSlide();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offset listener is added here and removed in onPause, so it is registered only while
        // the fragment is resumed.
        appBar.addOnOffsetChangedListener(MovieFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(MovieFragment.this);
    }

    /**
     * verticalOffset is 0 only when the app bar is fully expanded; at any other offset
     * pull-to-refresh is disabled.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Disable pull to refresh when list is not at the top
        swipeRefresh.setEnabled(verticalOffset == FIRST_POS);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts sliding from the first featured movie; becoming hidden stops
        // the timer.
        if (isVisibleToUser) {
            handleAutoSlidePoster(true);
        } else {
            cancelAutoSlide();
        }
    }

}
