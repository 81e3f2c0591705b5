/*
 * Shows a list of events either from the current time onward or up to it, depending on the
 * isUpcoming argument, and supports search and endless paging. A new search and a scroll-triggered
 * page both go through checkRefreshTokenEventTask, which may refresh the token first and then runs
 * EventsTask with the shared eventQuery. EventsTask answers through onTaskComplete or
 * onTaskCancel. setEventData either replaces the held response or appends the page to it, then
 * hands the list to a SearchAdapter that is created on first use. The isSearch flag carries the
 * replace-or-append choice from the request to its response.
 */
package zalvotia.event.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import zalvotia.event.user.EventDetailsActivity;
import zalvotia.event.user.EventDetailsWebView;
import zalvotia.event.user.R;
import zalvotia.event.user.adapter.SearchAdapter;
import zalvotia.event.user.asynTask.CheckRefreshTokenTask;
import zalvotia.event.user.asynTask.EventsTask;
import zalvotia.event.user.views.EndlessRecyclerOnScrollListener;
import zalvotia.event.user.customView.RecyclerItemClickListener;
import zalvotia.event.user.interfaceUtils.OnEventTaskComplete;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.modelWebserviceResponse.EventsResponse;
import zalvotia.event.user.queryUtils.EventQuery;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

public class SearchFragment extends BaseFragment implements OnEventTaskComplete {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Accumulated result across pages; item clicks and paging both read from it, so it must match
     * what the adapter shows.
     */
    private EventsResponse response;

    /**
     * One query object reused for every request; onCreate sets its time bound, and
     * loadEventByQuery and onLoadMore change it in place.
     */
    private EventQuery eventQuery;

    /**
     * Set by loadEventByQuery so the next response replaces the list instead of appending to it;
     * cleared once any response or cancellation arrives.
     */
    private boolean isSearch;
    private boolean isUpcoming;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be created with arguments holding isUpcoming.
        isUpcoming=getArguments().getBoolean("isUpcoming");
        eventQuery = new EventQuery();
        // Upcoming lists set only the lower bound to the current UTC time; other lists set only
        // the upper bound.
        if (isUpcoming) {
            eventQuery.from = ISO8601.getCurrentTimeISO8601UTC();
        } else {
            eventQuery.to = ISO8601.getCurrentTimeISO8601UTC();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        initialView(v);
        return v;
    }

    /**
     * Takes only q and location from the given query. The offset goes back to 0 so results start
     * from the beginning, and the time bound is recomputed from the current time with the opposite
     * bound cleared to an empty string. When offline, nothing is sent and a toast is shown
     * instead.
     */
    public void loadEventByQuery(EventQuery eventQuery) {
        if (GeneralMethods.isNetworkConnected(getActivity())) {
            this.eventQuery.q = eventQuery.q;
            this.eventQuery.offset = 0;
            this.eventQuery.location = eventQuery.location;
            if (isUpcoming) {
                this.eventQuery.from = ISO8601.getCurrentTimeISO8601UTC();
                this.eventQuery.to = "";
            } else {
                this.eventQuery.from = "";
                this.eventQuery.to = ISO8601.getCurrentTimeISO8601UTC();
            }
            isSearch = true;
            checkRefreshTokenEventTask();
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the shown list by giving the held response a new empty list, and does nothing before
     * the first response. A later page that is not a search is appended to this empty list.
     */
    public void clearData() {
        if (response != null) {
            response.lstEvent = new ArrayList<>();
            if (mAdapter == null) {
                mAdapter = new SearchAdapter(getActivity(), response.lstEvent);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                ((SearchAdapter)mAdapter).notifyDataSetChange(response.lstEvent);
            }
        }

    }

    private void initialView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes response.lstEvent, the same list given to the adapter.
                        Event event = response.lstEvent.get(position);
                        // Events without a landing page URL open the details screen by id; the
                        // others open the web view with the full URL.
                        if (event.getLandingPageUrl() == null) {
                            Intent intent = new Intent(getActivity(), EventDetailsActivity.class);
                            intent.putExtra("eventId", event.getE_id());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), EventDetailsWebView.class);
                            intent.putExtra("eventPath", event.getFullUrl());
                            startActivity(intent);
                        }
                    }
                })
        );

        mRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(getActivity(), (LinearLayoutManager) mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Loads another page only while fewer items are shown than the summary total. For
                // example, with 20 shown and a total of 50 it loads; at 50 it stops. A response
                // without a summary never pages.
                if (response.summaryEvent != null && mLayoutManager.getItemCount() < response.summaryEvent.getTotalCount()) {
                    // Reuses the offset from the most recent paging block, which setEventData
                    // replaces on each appended page.
                    int offset = response.paging.getOffset();
                    eventQuery.offset = offset;
                    checkRefreshTokenEventTask();
                }
            }
        });

        lnlStateApp = (LinearLayout) view.findViewById(R.id.lnlStateApp);

    }

    private void loadData() {
        EventsTask eventTask = new EventsTask(getActivity(), eventQuery, false, this);
        eventTask.execute();
    }

    private void checkRefreshTokenEventTask() {
        // When a refresh is due it runs first, and loadData follows whether the refresh completes
        // or is cancelled, so each call leads to one load.
        if (GeneralMethods.checkTimeRefreshToken(getActivity())) {
            CheckRefreshTokenTask refreshTokenTask = new CheckRefreshTokenTask(getActivity(), new OnTaskComplete() {
                @Override
                public void onTaskComplete() {
                    loadData();
                }

                @Override
                public void onTaskCancel() {
                    loadData();
                }
            });
            refreshTokenTask.execute();
        } else {
            loadData();
        }
    }

    @Override
    public void onTaskComplete(EventsResponse eventsResponse) {
        setEventData(eventsResponse);
    }

    @Override
    public void onTaskCancel() {
        // A failed load clears isSearch, hides the list and shows state view 1.
        isSearch = false;
        mRecyclerView.setVisibility(View.GONE);
        setStateAppView(getView(), 1);
    }


    private void setEventData(EventsResponse responseServer) {
        mRecyclerView.setVisibility(View.VISIBLE);
        // The first response is kept whole. After that, nothing changes if either event list is
        // null. Otherwise a search replaces the whole response, summary included, while a page
        // appends its events and takes its paging, keeping the earlier summary.
        if (response == null)
            response = responseServer;
        else if(responseServer.lstEvent!=null &&response.lstEvent!=null) {
            if (isSearch)
                response = responseServer;
            else {
                response.lstEvent.addAll(responseServer.lstEvent);
                response.paging = responseServer.paging;
            }
        }
        isSearch = false;
        // The adapter is built once around the held list; later lists reach it through
        // notifyDataSetChange.
        if(mAdapter==null) {
            mAdapter = new SearchAdapter(getActivity(), response.lstEvent);
            mRecyclerView.setAdapter(mAdapter);
        }else
            ((SearchAdapter)mAdapter).notifyDataSetChange(response.lstEvent);


        mRecyclerView.setVisibility(View.VISIBLE);
        // A non-null but empty list hides the list and shows state view 2; a null list leaves it
        // visible.
        if(response.lstEvent!=null && response.lstEvent.size()==0) {
            mRecyclerView.setVisibility(View.GONE);
            setStateAppView(getView(), 2);
        }
    }
}
