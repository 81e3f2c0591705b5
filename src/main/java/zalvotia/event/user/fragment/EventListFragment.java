/*
 * Shows a paged list of events fetched from the server, either recommended events or events for
 * the saved city slug, chosen by the "isRecommended" argument. EventQuery holds the request
 * filters and offset; each fetch goes through checkRefreshToken, which may renew the token first,
 * then EventsTask, whose result comes back through onTaskComplete or onTaskCancel. Results build
 * up in the shared response field: the first page replaces it, later pages are appended, and
 * setAdapter either creates the adapter or pushes the whole list into the existing one.
 * Pull-to-refresh and city changes clear response so the next result starts a new list, while
 * scrolling near the end fetches the next page from the server's paging offset.
 */
package zalvotia.event.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.adapter.EventListAdapter;
import zalvotia.event.user.asynTask.CheckRefreshTokenTask;
import zalvotia.event.user.asynTask.EventsTask;
import zalvotia.event.user.views.EndlessRecyclerOnScrollListener;
import zalvotia.event.user.interfaceUtils.OnEventTaskComplete;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.modelWebserviceResponse.EventsResponse;
import zalvotia.event.user.queryUtils.EventQuery;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;
import zalvotia.event.user.utils.GeneralMethods;

/**
 * Manage Event list of application
 */
public class EventListFragment extends BaseFragment implements OnEventTaskComplete {
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean isRecommended;
    /**
     * Accumulated server data; null means the next result starts a new list instead of being
     * appended.
     */
    private EventsResponse response;
    private EventQuery eventQuery;
    /**
     * City id the current list was loaded for, compared in loadEventByCity so choosing the same
     * city again does not reload.
     */
    private int currentCityId;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRecommended = getArguments().getBoolean("isRecommended");
        currentCityId = getArguments().getInt("locationId");
        eventQuery = new EventQuery();
        // Recommended lists filter only by the recommended flag; other lists filter by the city
        // slug saved in shared preferences under "locationSlug".
        if (isRecommended) {
            eventQuery.recommended = "true";
        } else {
            String locationSlug = GeneralMethods.getStringSharedPreference(getActivity(), "locationSlug");
            eventQuery.location = locationSlug;
        }
        TrackAnalyticUtils.trackScreen((AppCompatActivity) getActivity(), isRecommended ? "HotEventTabScreen" : "AllEventsScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_eventlist, container, false);
        // The view is set up here, before onCreateView returns, so the first fetch can start
        // before the view is attached to its parent.
        initialView(v);
        return v;
    }

    /**
     * Used to reload data by another city id and city location slug
     *
     * @param locationId      city id
     * @param locationSlug    city location slug
     * @param isCountryChange is country changed or not
     */
    public void loadEventByCity(int locationId, String locationSlug, boolean isCountryChange) {
        if (GeneralMethods.isNetworkConnected(getActivity())) {
            // Reloads only when the city differs or the country changed, e.g. moving from city 3
            // to 7 reloads while picking 3 again does nothing. The query is reset, the saved list
            // and adapter are dropped and the endless-scroll listener is reset, so the next result
            // builds a new adapter.
            if (currentCityId != locationId || isCountryChange) {
                eventQuery.resetValue();
                eventQuery.location = locationSlug;
                currentCityId = locationId;
                // resetValue clears the query, so the recommended flag is set again explicitly as
                // "true" or "false".
                eventQuery.recommended = isRecommended ? "true" : "false";
                response = null;
                endlessRecyclerOnScrollListener.resetEndLess();
                mAdapter = null;
                checkRefreshToken();
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_network_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * used to reload view with new data when user save or unsave event
     */
    public void loadRefresh() {
        // Builds a fresh adapter over the same event list so saved states are redrawn; does
        // nothing before the first load because mAdapter is still null.
        if (mAdapter != null) {
            mAdapter = new EventListAdapter(getActivity(), response.lstEvent);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * used to load and sync saved event with current data
     *
     * @param lstEventSync list of event that saved or unsaved
     */
    public void loadEventsSync(List<Integer> lstEventSync) {
        boolean isExist = false;

        // Expects a loaded list in response. Each id in lstEventSync flips the saved flag of the
        // first matching event, and the adapter is refreshed only if at least one id matched; an
        // id listed twice is flipped twice and ends unchanged.
        for (Integer eventId : lstEventSync) {
            for (Event event : response.lstEvent) {
                if (event.getE_id() == eventId) {
                    event.setSaved(!event.isSaved());
                    isExist = true;
                    break;
                }
            }
        }

        if (isExist) {
            setAdapter();
        }
    }

    /**
     * used to initial view after view created
     *
     * @param view root
     */
    private void initialView(View view) {
        //make recyclerview
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The same green is given for every colour of the refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#a1c639"), Color.parseColor("#a1c639"),
                Color.parseColor("#a1c639"), Color.parseColor("#a1c639"));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItems();
                    }
                }
        );

        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(getActivity(), (LinearLayoutManager) mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Fetches the next page only after a page with a summary has arrived and fewer
                // rows are shown than the server total; e.g. 20 rows of 45 requests more starting
                // at the server's paging offset, while 45 of 45 stops.
                if (response != null && response.summaryEvent != null && mLayoutManager.getItemCount() < response.summaryEvent.getTotalCount()) {
                    int offset = response.paging.getOffset();
                    eventQuery.offset = offset;
                    // isPull false marks this as a load-more request rather than a pull refresh.
                    loadEventTask(false);
                }
            }
        };

        mRecyclerView.setOnScrollListener(endlessRecyclerOnScrollListener);

        // The first load starts right away when online; offline only a short toast is shown and
        // the list stays empty until a retry.
        if (GeneralMethods.isNetworkConnected(getActivity())) {
            checkRefreshToken();
        } else {
            Toast.makeText(getActivity(),
                    R.string.msg_network_error,
                    Toast.LENGTH_SHORT).show();
        }

        //check network again after have network
        lnlStateApp = (LinearLayout) view.findViewById(R.id.lnlStateApp);
        // The state view acts as a retry button: online it refetches, offline it hides the list
        // and shows the base-class state view again.
        lnlStateApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (GeneralMethods.isNetworkConnected(getActivity())) {
                    checkRefreshToken();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    setStateAppView(getView(), 2);
                }
            }
        });
    }

    /**
     * Called when refresh data and reload data of event
     */
    public void refreshItems() {
        if (GeneralMethods.isNetworkConnected(getActivity())) {
            // Clearing response makes the next result replace the list instead of being appended;
            // the offset of -1 is passed to EventsTask as it is.
            response = null;
            eventQuery.offset = -1;
            loadEventTask(true);
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_no_intenet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when refresh data complete
     */
    void onItemsLoadComplete() {
        // Stop refresh animation
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Used to call asyntask load event
     *
     * @param isPull load when refresh or load more
     */
    private void loadEventTask(boolean isPull) {
        // Each call starts a new task, and this fragment receives its result through
        // onTaskComplete or onTaskCancel.
        new EventsTask(getActivity(), eventQuery, isPull, this)
                .execute();
    }

    /**
     * Called when token expired and reload a new token
     */
    public void checkRefreshToken() {
        // When checkTimeRefreshToken reports that the token needs renewing, the renewal runs
        // first; events load after it either completes or is cancelled, so a failed renewal still
        // tries the load.
        if (GeneralMethods.checkTimeRefreshToken(getActivity())) {
            new CheckRefreshTokenTask(getActivity(), new OnTaskComplete() {
                @Override
                public void onTaskComplete() {
                    loadEventTask(false);
                }

                @Override
                public void onTaskCancel() {
                    loadEventTask(false);
                }
            }).execute();
        } else {
            loadEventTask(false);
        }
    }

    @Override
    public void onTaskComplete(EventsResponse responseServer) {
        setEventData(responseServer);
    }

    @Override
    public void onTaskCancel() {
        // A cancelled load hides the list, shows the base-class state view and stops the
        // pull-to-refresh spinner.
        mRecyclerView.setVisibility(View.GONE);
        setStateAppView(getView(), 2);
        onItemsLoadComplete();
    }

    /**
     * Used to set event data to adapter
     *
     * @param responseServer response of server
     */
    private void setEventData(EventsResponse responseServer) {
        mRecyclerView.setVisibility(View.VISIBLE);
        if (response == null) {
            response = responseServer;
        } else {
            // Later pages are merged only when both lists are non-null; paging and summary are
            // replaced together with the merge, so onLoadMore reads the offset and total of the
            // latest page.
            if (response.lstEvent != null && responseServer.lstEvent != null) {
                response.lstEvent.addAll(responseServer.lstEvent);
                //set paging
                response.paging = responseServer.paging;
                //set summary
                response.summaryEvent = responseServer.summaryEvent;
            }
        }
        setAdapter();
        onItemsLoadComplete();
    }

    /**
     * used to set data to adapter
     */
    private void setAdapter() {
        // The existing adapter gets the whole accumulated list, not just the new page.
        if (mAdapter == null) {
            mAdapter = new EventListAdapter(getActivity(), response.lstEvent);
            mRecyclerView.setAdapter(mAdapter);

        } else {
            ((EventListAdapter) mAdapter).notifyDataSetChange(response.lstEvent);
        }
    }


}
