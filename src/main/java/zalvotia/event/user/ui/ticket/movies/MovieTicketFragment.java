/*
 * Shows the signed-in user's movie orders as two sections, upcoming and past, in a RecyclerView
 * with pull-to-refresh, a shimmer skeleton while loading and an empty-result panel. When online
 * with a non-empty access token, it refreshes the token if needed and fetches orders from the
 * movie API. It then caches the whole response as JSON in a single Realm TicketOffline row with id
 * 1 and rebuilds the sections; offline, it rebuilds them from that cached JSON instead.
 * mMovieTicketResponse is the shared state that both paths fill and setupMovieTicketList reads.
 * The view fields and mSharePref must be set before afterViews runs.
 */
package zalvotia.event.user.ui.ticket.movies;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.ListMovieOrderResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.MovieTicketList;
import zalvotia.event.user.models.TicketOffline;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.ticket.adapter.MovieTicketListAdapter;
import zalvotia.event.user.ui.ticket.adapter.TicketSectionAdapter;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.NetworkUtils;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.TimeUtil;

public class MovieTicketFragment extends BaseFragment {
    RecyclerView rvTicketMovie;
    RelativeLayout rlNoResult;
    ShimmerFrameLayout skeleton;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Backing list for the section adapter; it is cleared and refilled in place so the adapter's
     * reference stays valid.
     */
    private List<MovieTicketList> movieTicketLists = new ArrayList<>();
    private TicketSectionAdapter adapter;
    private Context mContext;
    SharePref_ mSharePref;
    private ListMovieOrderResponse mMovieTicketResponse;
    /**
     * Opened in onCreate and closed in onDestroy; the fetch callback checks isClosed before
     * touching it.
     */
    private Realm realm;
    /**
     * Elapsed-realtime stamp of the last accepted order click, used to throttle clicks.
     */
    private long mLastClickTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the container's context and returns null, leaving the subclass to inflate the
        // layout.
        mContext = container.getContext();
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }


    @Override
    protected void afterViews() {
        initView();
        // Tickets load only with a stored non-empty access token; the refresh listener is
        // installed either way.
        if (!mSharePref.tboxAccessToken().getOr("").isEmpty()){
            checkGetTicket();
        }
        handleRefresh();
    }

    void buyTicket() {
        if (getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).viewMovieScreen();
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTicketMovie.setLayoutManager(layoutManager);
        adapter = new TicketSectionAdapter(mContext, movieTicketLists, mSharePref);
        // Each section row builds its own inner adapter over that section's ticket list, looked up
        // by position at call time.
        adapter.setItemPresenter(position -> new MovieTicketListAdapter(getContext(), movieTicketLists.get(position).getTickets(), mSharePref));
        rvTicketMovie.setHasFixedSize(true);
        rvTicketMovie.setAdapter(adapter);

        adapter.setClickListener((obj, position) -> {
            // Only MovieOrder items open a detail screen; any other clicked object is ignored.
            if (!(obj instanceof MovieOrder)) {
                return;
            }
            MovieOrder order = (MovieOrder) obj;

            // Returns early when GeneralMethods.isBlockClick reports true for the last stamp; the
            // stamp is updated only for clicks that get through.
            if(GeneralMethods.isBlockClick(mLastClickTime)){
                return;
            }

            mLastClickTime = SystemClock.elapsedRealtime();

            // The analytics value records whether the order was upcoming or past, along with its
            // adapter position.
            String eventName = order.isUpComing() ? mContext.getString(R.string.opm_movie_upcoming_value, position) : mContext.getString(R.string.opm_movie_past_value, position);
            FireBaseManagement.logEventScreenTransition(mContext,"tixdp",eventName);
            // Opens the detail fragment with only the order ID; movieOrderTracks is left unset.
            addFragmentFromViewPager(MovieTicketDetailFragment_.builder()
                    .orderID(order.getId())
                    .build(),true, true);
        });
    }

    private void getMovieTicket() {
        // The list is emptied before the request so stale rows are not shown while loading.
        movieTicketLists.clear();
        adapter.notifyDataSetChanged();
        ApiClientMovie.getServiceMovie().getMovieTicket(new QueryContainerBuilder()).enqueue(new ApiCallbackMovie<ListMovieOrderResponse>(mContext) {
            @Override
            public void success(ListMovieOrderResponse res) {
                // The response can arrive after onDestroy has closed Realm; returning then avoids
                // using a closed instance and leaves the views untouched.
                if (realm.isClosed()) { return; }
                shownHideSkeleton(false);
                if (res != null && res.getData() != null && res.getData().getMovieOrders() != null) {
                    mMovieTicketResponse = res;
                    // Reuses the single cache row with id 1, creating it when absent, so each
                    // successful fetch overwrites the previous snapshot.
                    TicketOffline offlineTickets = realm.where(TicketOffline.class).equalTo("id", 1).findFirst();
                    if (offlineTickets == null) {
                        offlineTickets = new TicketOffline();
                        offlineTickets.setId(1);
                    }
                    realm.beginTransaction();
                    offlineTickets.setMovieTickets(new Gson().toJson(mMovieTicketResponse));
                    realm.insertOrUpdate(offlineTickets);
                    realm.commitTransaction();
                    setupMovieTicketList();
                }

                // Shows the empty panel when no response has ever been stored or no sections were
                // built; for example, an order list of size 0 skips section building.
                updateView(mMovieTicketResponse == null || movieTicketLists.size() == 0);
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                shownHideSkeleton(false);
                // On failure the sections are rebuilt from whatever response was held before, such
                // as an earlier fetch or the offline cache.
                setupMovieTicketList();
                updateView(mMovieTicketResponse == null || movieTicketLists.size() == 0);
            }
        });
    }

    private void setupMovieTicketList() {
        if (mMovieTicketResponse != null && mMovieTicketResponse.getData() != null) {
            // Both sections are added only when the API returned at least one order, even if none
            // of the orders falls in either time range.
            if (mMovieTicketResponse.getData().getMovieOrders().size() > 0) {
                movieTicketLists.clear();
                // The upcoming section's flag is the current connectivity, while the past section
                // is always given true.
                movieTicketLists.add(new MovieTicketList(R.drawable.ic_upcoming, isInternetAvailable(), mContext.getString(R.string.upComing), getListUpComing(mMovieTicketResponse.getData().getMovieOrders())));
                movieTicketLists.add(new MovieTicketList(R.drawable.ic_past, true, mContext.getString(R.string.past), getListPast(mMovieTicketResponse.getData().getMovieOrders())));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void shownHideSkeleton(final boolean isShown) {
        if (rvTicketMovie != null && skeleton != null) {
            if (isShown) {
                skeleton.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
            } else {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                skeleton.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    private List<MovieOrder> getListUpComing(List<MovieOrder> movieOrders) {
        List<MovieOrder> upComing = new ArrayList<>();
        for (MovieOrder movieOrder : movieOrders) {
            if (movieOrder == null || movieOrder.getShowing() == null) {
                continue;
            }
            // Combines the showing date, start time and a "Z" suffix through a string resource and
            // parses the result with TimeUtil; orders whose string does not parse are left out of
            // both sections.
            String date = mContext.getString(R.string.IOS8601_time, movieOrder.getShowing().getShowingDate(), movieOrder.getShowing().getStartTime(), "Z");
            // An order whose start equals the current instant is neither after nor before now, so
            // it appears in neither list.
            if(TimeUtil.convertTimeStampToDate(date) != null && TimeUtil.convertTimeStampToDate(date).after(new Date())){
                movieOrder.setUpComing(true);
                upComing.add(movieOrder);
            }
        }
        // Sorts ascending by the showing-date string, compared lexicographically; start time is
        // not part of the key, and the stable sort keeps same-date orders in input order.
        Collections.sort(upComing, (o1, o2) -> o1.getShowing().getShowingDate().compareTo(o2.getShowing().getShowingDate()));
        return upComing;
    }

    private List<MovieOrder> getListPast(List<MovieOrder> movieOrders) {
        List<MovieOrder> past = new ArrayList<>();
        for (MovieOrder movieOrder : movieOrders) {
            if (movieOrder == null || movieOrder.getShowing() == null) {
                continue;
            }
            String date = mContext.getString(R.string.IOS8601_time, movieOrder.getShowing().getShowingDate(), movieOrder.getShowing().getStartTime(), "Z");
            if (TimeUtil.convertTimeStampToDate(date) != null && new Date().after(TimeUtil.convertTimeStampToDate(date))) {
                past.add(movieOrder);
            }
        }
        // The comparison is reversed so the most recent past date comes first.
        Collections.sort(past, (o1, o2) -> o2.getShowing().getShowingDate().compareTo(o1.getShowing().getShowingDate()));
        return past;
    }

    private void updateView(boolean isShowEmpty) {
        if (rlNoResult != null && swipeRefresh != null) {
            if (isShowEmpty) {
                rlNoResult.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
            } else {
                rlNoResult.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
        }

    }

    public void reloadPage() {
        if (!mSharePref.tboxAccessToken().getOr("").isEmpty()){
            checkGetTicket();
        }
    }

    private void checkGetTicket(){
        // Offline, the skeleton is hidden and the cached sections are shown without any token
        // refresh.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            updateOfflineTickets();
            shownHideSkeleton(false);
        } else {
            shownHideSkeleton(true);
            // callApi runs the fetch once the token is usable; on failure the first error message
            // is shown, but only while the fragment is still attached.
            ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                @Override
                public void callApi() {
                    getMovieTicket();
                }

                @Override
                public void onRefreshFail(List<String> errors) {
                    shownHideSkeleton(false);
                    if (!isAdded())
                        return;
                    showAlert(getString(R.string.movie_notification),errors.get(0),getString(R.string.dialog_error_btn_ok), (view) -> {});
                }
            },mContext,mSharePref);
        }
    }

    public void scrollToTop() {
        rvTicketMovie.smoothScrollToPosition(0);
    }

    private void updateOfflineTickets() {
        TicketOffline offlineTickets = realm.where(TicketOffline.class).equalTo("id", 1).findFirst();

        // With no cached row or an empty JSON string, the current list and views stay as they are.
        if (offlineTickets == null || TextUtils.isEmpty(offlineTickets.getMovieTickets())) {
            return;
        }

        mMovieTicketResponse = GeneralMethods.transformJsonStringToObject(offlineTickets.getMovieTickets(), ListMovieOrderResponse.class);
        setupMovieTicketList();
        updateView(mMovieTicketResponse == null || movieTicketLists.size() == 0);
    }

    private void handleRefresh(){
        // The same colour is used for all three spinner steps.
        swipeRefresh.setColorSchemeResources(R.color.green_medium, R.color.green_medium, R.color.green_medium);
        swipeRefresh.setOnRefreshListener(() -> {
            // reloadPage repeats this token check itself; with no token, nothing is loaded.
            if (!mSharePref.tboxAccessToken().getOr("").isEmpty()){
                reloadPage();
            }
        });
    }
}
