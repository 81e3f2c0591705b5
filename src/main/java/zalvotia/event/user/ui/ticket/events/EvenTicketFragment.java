/*
 * Lists the signed-in user's event tickets in three sections (current, upcoming, past) and keeps a
 * copy for offline use. Loading starts from afterViews, a pull-to-refresh or reloadPage, and only
 * when an access token is stored. checkGetTicket then either rebuilds the list from the JSON
 * cached in the Realm TicketOffline row with id 1, when there is no network, or refreshes the
 * token and calls the ticket API. A successful response is stored in mEventTicketResponse and
 * written to that cache, and the sections are rebuilt from it. The Realm instance is opened in
 * onCreate and closed in onDestroy, so callbacks check it before use.
 */
package zalvotia.event.user.ui.ticket.events;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Call;
import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.EventTicketResponse;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.models.EventTicketList;
import zalvotia.event.user.models.TicketOffline;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.ticket.adapter.EventTicketAdapter;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NetworkUtils;
import zalvotia.event.user.utils.SharePref_;

@EFragment(R.layout.fragment_event_ticket)
public class EvenTicketFragment extends BaseFragment {
    @ViewById(R.id.rvTicketEvent)
    RecyclerView rvTicketEvent;
    @ViewById(R.id.rlNoResult)
    RelativeLayout rlNoResult;
    @ViewById(R.id.skeleton)
    ShimmerFrameLayout skeleton;
    @ViewById(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Pref
    SharePref_ mSharePref;

    private Context mContext;
    /**
     * Owned by this fragment and shared by reference with the adapter; it is cleared and refilled
     * in place, never replaced, so the adapter keeps seeing it.
     */
    private List<EventTicketList> eventTicketLists = new ArrayList<>();
    private EventTicketAdapter adapter;
    /**
     * Last response from the network or the cache. It outlives a failed request, so a failure can
     * redraw the previous data.
     */
    private EventTicketResponse mEventTicketResponse;
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the context is captured; returning null lets the subclass inflate the layout
        // itself. The context is taken from container, so the fragment must be placed inside a
        // parent view.
        mContext = container.getContext();
        return null;
    }

    @AfterViews
    @Override
    protected void afterViews() {
        initView();
        if(!mSharePref.tboxAccessToken().getOr("").isEmpty()) {
            checkGetTicket();
        }

        handleRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here and closed in onDestroy, so it stays open past onDestroyView; network
        // callbacks can still arrive after the views are gone.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @Click(R.id.btnBuyTicket)
    void buyTicket() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).viewEventScreen();
        }
    }

    /**
     * Must run before any load, because getEventTicket and setupEventTicketList call
     * notifyDataSetChanged on the adapter created here.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTicketEvent.setLayoutManager(layoutManager);


        adapter = new EventTicketAdapter(mContext, eventTicketLists, mSharePref);
        rvTicketEvent.setHasFixedSize(true);
        rvTicketEvent.setAdapter(adapter);
    }

    private void getEventTicket() {
        if(eventTicketLists == null) { return; }
        // Clearing and notifying before the request removes stale rows while the skeleton is
        // shown.
        eventTicketLists.clear();
        adapter.notifyDataSetChanged();
        Call<EventTicketResponse> call = ApiClient.getService().getEventTicket();
        call.enqueue(new ApiCallback<EventTicketResponse>(mContext) {
            @Override
            public void success(EventTicketResponse response) {
                // A response that arrives after onDestroy has closed Realm is dropped, since
                // writing to a closed instance would throw.
                if (realm.isClosed()) { return; }
                shownHideSkeleton(false);
                if (response != null && response.getEventTickets() != null) {
                    mEventTicketResponse = response;
                    // The cache is a single row with id 1. It is read first so an existing row is
                    // updated, and created with that id when absent.
                    TicketOffline dbTicketOffline = realm.where(TicketOffline.class).equalTo("id", 1)
                            .findFirst();
                    if (dbTicketOffline == null) {
                        dbTicketOffline = new TicketOffline();
                        dbTicketOffline.setId(1);
                    }

                    // The setter runs inside the transaction because Realm rejects writes to a
                    // managed object outside one. insertOrUpdate then stores a new unmanaged row
                    // or overwrites the existing row with id 1.
                    realm.beginTransaction();
                    dbTicketOffline.setEventTickets(new Gson().toJson(mEventTicketResponse));
                    realm.insertOrUpdate(dbTicketOffline);
                    realm.commitTransaction();
                    setupEventTicketList();
                }
                // If the response carried no ticket list, mEventTicketResponse still holds the
                // previous data, so the empty state reflects that previous data.
                updateView(mEventTicketResponse == null
                        || mEventTicketResponse.getEventTickets().size() == 0);
            }

            @Override
            public void failure(Error error) {
                shownHideSkeleton(false);
                // The list was cleared before the request, so this refills it from the last good
                // response; with none, nothing is rebuilt and updateView shows the empty state.
                setupEventTicketList();
                updateView(mEventTicketResponse == null
                        || mEventTicketResponse.getEventTickets().size() == 0);
            }
        });
    }

    private void setupEventTicketList() {
        // An empty or missing response leaves the list untouched. Otherwise exactly three sections
        // are built in a fixed order: current tickets with no icon and no title, then upcoming,
        // then past.
        if (mEventTicketResponse!= null && mEventTicketResponse.getEventTickets() != null
                && mEventTicketResponse.getEventTickets().size() > 0) {
            eventTicketLists.clear();
            eventTicketLists.add(new EventTicketList(0, isInternetAvailable(), "",
                    getListOccurring(mEventTicketResponse)));
            eventTicketLists.add(new EventTicketList(R.drawable.ic_upcoming, isInternetAvailable(),
                    mContext.getString(R.string.upComing), getListUpComing(mEventTicketResponse)));
            // The past section passes true for connectivity, so it never shows the no-connection
            // banner, unlike the first two sections.
            eventTicketLists.add(new EventTicketList(R.drawable.ic_past, true,
                    mContext.getString(R.string.past), getListPast(mEventTicketResponse)));
            adapter.notifyDataSetChanged();
        }
    }

    private void shownHideSkeleton(boolean isShown) {
        // Views are nulled in onDestroyView, and callbacks may arrive later, so this quietly does
        // nothing once the layout is gone.
        if (rvTicketEvent != null && skeleton != null) {
            if (isShown) {
                skeleton.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
            } else {
                if (swipeRefresh != null) {
                    // Hiding the skeleton also stops the pull-to-refresh spinner, so any finished
                    // load, successful or not, ends the refresh gesture.
                    swipeRefresh.setRefreshing(false);
                }
                skeleton.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    private List<EventTicket> getListOccurring(EventTicketResponse mEventTicketResponse) {
        List<EventTicket> tickets = new ArrayList<>();
        // An item is kept unless its start comparison returns 2 or its end comparison returns 1.
        // Start 1 with end 2 qualifies; start 2 with anything does not. The items are shared with
        // the other two lists, so the flag set here stays on the response object.
        for(EventTicket item: mEventTicketResponse.getEventTickets()) {
            if(ISO8601.compareToCurrentDate(item.getShowing().getStartTime()) != 2
                    && ISO8601.compareToCurrentDate(item.getShowing().getEndTime()) != 1) {
                item.setOccurring(true);
                tickets.add(item);
            }
        }

        // Sorted in ascending natural order of start time.
        Collections.sort(tickets,
                (Comparator<EventTicket>) (o1, o2) -> o1.getShowing().getStartTime()
                        .compareTo(o2.getShowing().getStartTime()));
        return tickets;
    }

    private List<EventTicket> getListUpComing(EventTicketResponse mEventTicketResponse) {
        List<EventTicket> tickets = new ArrayList<>();
        for(EventTicket item: mEventTicketResponse.getEventTickets()) {
            // Needs both comparisons to return 2, so no item here also passes the first test,
            // whose start check rejects 2. The result is sorted ascending by end time.
            if(ISO8601.compareToCurrentDate(item.getShowing().getStartTime()) == 2
                    && ISO8601.compareToCurrentDate(item.getShowing().getEndTime()) == 2) {
                item.setUpComing(true);
                tickets.add(item);
            }
        }

        Collections.sort(tickets,
                (Comparator<EventTicket>) (o1, o2) -> o1.getShowing().getEndTime()
                        .compareTo(o2.getShowing().getEndTime()));
        return tickets;
    }

    private List<EventTicket> getListPast(EventTicketResponse mEventTicketResponse) {
        List<EventTicket> tickets = new ArrayList<>();
        for(EventTicket item: mEventTicketResponse.getEventTickets()) {
            // Needs both comparisons to return 1, so no item here passes the first test either,
            // whose end check rejects 1. Items matching none of the three tests, such as start 2
            // with end 1, appear in no section. Sorted newest first: o2 is compared to o1,
            // reversing the order.
            if(ISO8601.compareToCurrentDate(item.getShowing().getStartTime()) == 1
                    && ISO8601.compareToCurrentDate(item.getShowing().getEndTime()) == 1) {
                tickets.add(item);
            }
        }

        Collections.sort(tickets,
                (Comparator<EventTicket>) (o1, o2) -> o2.getShowing().getEndTime()
                        .compareTo(o1.getShowing().getEndTime()));
        return tickets;
    }

    private void updateView(boolean isEmptyList) {
        // Switches between the no-result layout and the list container; it is skipped once views
        // are detached.
        if (rlNoResult != null && swipeRefresh != null) {
            if (isEmptyList) {
                rlNoResult.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
            } else {
                rlNoResult.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lets the host screen refetch on demand, under the same token check as the first load and
     * pull-to-refresh.
     */
    public void reloadPage(){
        if(!mSharePref.tboxAccessToken().getOr("").isEmpty()) {
            checkGetTicket();
        }
    }

    private void updateOfflineTickets() {
        shownHideSkeleton(false);
        TicketOffline dbTicketOffline = realm.where(TicketOffline.class).equalTo("id", 1)
                .findFirst();
        // Without a cached row or with empty JSON, nothing changes on screen apart from the
        // skeleton being hidden.
        if (dbTicketOffline != null
                && !TextUtils.isEmpty(dbTicketOffline.getEventTickets())) {
            mEventTicketResponse = GeneralMethods.transformJsonStringToObject(
                    dbTicketOffline.getEventTickets(), EventTicketResponse.class);
            setupEventTicketList();
            updateView(mEventTicketResponse == null
                    || mEventTicketResponse.getEventTickets().size() == 0);
        }
    }

    private void checkGetTicket(){
        // Offline goes straight to the cache without touching the skeleton; online shows the
        // skeleton until the token refresh and the API call finish.
        if(!NetworkUtils.isNetWorkConnected(mContext)) {
            updateOfflineTickets();
        } else {
            shownHideSkeleton(true);
            ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                @Override
                public void callApi() {
                    getEventTicket();
                }

                @Override
                public void onRefreshFail(List<String> errors) {
                    shownHideSkeleton(false);
                    // getString and the alert need an attached fragment, so a token failure that
                    // arrives after detaching only hides the skeleton. Only the first error
                    // message is shown.
                    if (!isAdded())
                        return;
                    showAlert(getString(R.string.movie_notification), errors.get(0),
                            getString(R.string.dialog_error_btn_ok), view -> { });
                }
            }, mContext, mSharePref);
        }
    }

    public void scrollToTop(){
        rvTicketEvent.smoothScrollToPosition(0);
    }

    private void handleRefresh(){
        // All three colors are the same, so the spinner does not change color while it turns.
        swipeRefresh.setColorSchemeResources(R.color.green_medium, R.color.green_medium,
                R.color.green_medium);
        swipeRefresh.setOnRefreshListener(()->{
            if(!mSharePref.tboxAccessToken().getOr("").isEmpty()) {
                checkGetTicket();
            }
        });
    }
}
