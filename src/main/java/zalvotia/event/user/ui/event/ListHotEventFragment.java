/*
 * Shows one list built from two requests in sequence: banner events first, each marked as hot,
 * then recommended events appended after them. The skeleton is shown when the banner request
 * starts and is hidden only in the recommended request's callbacks, so it covers both calls. The
 * recommended request is sent whether the banner request succeeds or fails. Refresh empties the
 * list at once and runs the same chain again; there is no paging.
 */
package zalvotia.event.user.ui.event;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.response.EventListResponse;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.FireBaseManagement;

public class ListHotEventFragment extends BaseFragment {
    /**
     * Shared with the adapter; banner events come before recommended ones, with no check for an
     * event that appears in both responses.
     */
    private List<Event> eventResponse = new ArrayList<>();
    private EventListAdapter adapter;
    private Context mContext;
    /**
     * Assigned in the generated subclass's onViewChanged and nulled in its onDestroyView.
     */
    RecyclerView eventListRecyclerView;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout lnlLayoutNoResult;
    ShimmerFrameLayout skeleton;

    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;
    private long mLastClickTime;

    // Returns null so the generated subclass inflates the layout.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = container.getContext();
        return null;
    }

    @Override
    protected void afterViews() {
        // initView creates the adapter that the request callbacks notify, so it has to run before
        // getTopBannerEvent.
        initView();
        getTopBannerEvent();
        handelRefresh();
    }

    private void handelRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.green_medium, R.color.green_medium, R.color.green_medium);
        swipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows before reloading because both callbacks only append; without
                // this, a refresh would duplicate every event.
                eventResponse.clear();
                adapter.notifyDataSetChanged();
                getTopBannerEvent();
            }
        };
        swipeRefresh.setOnRefreshListener(swipeRefreshListener);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new WrapperLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        eventListRecyclerView.setLayoutManager(layoutManager);
        adapter = new EventListAdapter(mContext, eventResponse);
        eventListRecyclerView.setHasFixedSize(true);
        eventListRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new EventListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps that isBlockClick rejects against the last accepted click time;
                // accepted taps update that time.
                if (GeneralMethods.isBlockClick(mLastClickTime)) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                FireBaseManagement.logEventScreenTransition(mContext,
                        "edp",
                        mContext.getString(R.string.opm_hot_event_value, position),
                        eventResponse.get(position).getId());
                // New-booking-flow events open the Flutter detail screen; other events load their
                // full URL in the web view activity.
                if (eventResponse.get(position).isNewBookingFlow()) {
                    TkbFlutterHelperKt.openEventDetail(mContext, eventResponse.get(position).getId(), "0");
                } else {
                    EventWebViewActivity_.intent(mContext)
                            .event(eventResponse.get(position))
                            .url(eventResponse.get(position).getFullUrl()).start();
                }
            }
        });
    }

    // Loads banner events first, then appends recommended ones.
    private void getTopBannerEvent() {
        shownHideSkeleton(true);
        ApiClient.getService().getTopBanner().enqueue(new ApiCallback<EventListResponse>(mContext) {
            @Override
            public void success(EventListResponse result) {
                if (result != null && result.getEventListResponses().size() > 0) {
                    for (Event event : result.getEventListResponses()) {
                        // Every banner event leaves this loop flagged as hot.
                        if (!event.isHot()) {
                            event.setHot(true);
                        }
                        eventResponse.add(event);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Chains the recommended request after the banner results are added, which keeps
                // banner events first.
                getRecommend();
            }

            @Override
            public void failure(Error error) {
                // Items already in the list are kept; getRecommend still runs and appends its
                // events.
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                getRecommend();
                showErrorToast(error.getMessage());
            }
        });
    }

    private void getRecommend() {
        ApiClient.getService().getRecommended().enqueue(new ApiCallback<EventListResponse>(mContext) {
            @Override
            public void success(EventListResponse result) {
                // Last step of the chain: hides the skeleton, stops the spinner and decides the
                // empty state from the banner and recommended items together.
                shownHideSkeleton(false);
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                if (result != null && result.getEventListResponses().size() > 0) {
                    eventResponse.addAll(result.getEventListResponses());
                    adapter.notifyDataSetChanged();
                }
                // If neither request adds any events, the list stays empty and the no-result
                // layout is shown.
                updateView(eventResponse.size() == 0);
            }

            @Override
            public void failure(Error error) {
                // A failed recommended call still shows any banner events that were already added.
                shownHideSkeleton(false);
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                showErrorToast(error.getMessage());
                updateView(eventResponse.size() == 0);
            }
        });
    }

    private void shownHideSkeleton(boolean isEnable) {
        // The views are nulled when the view is destroyed, so a response that arrives after that
        // leaves the UI alone.
        if (swipeRefresh == null || skeleton == null) {
            return;
        }
        if (isEnable) {
            skeleton.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            skeleton.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(boolean isEnable) {
        // Same guard as above; true swaps the list for the no-result layout.
        if (lnlLayoutNoResult == null || swipeRefresh == null) {
            return;
        }
        if (isEnable) {
            lnlLayoutNoResult.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            lnlLayoutNoResult.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    public void scrollToTop() {
        eventListRecyclerView.smoothScrollToPosition(0);
    }

    public void refreshScreen() {
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // refresh is started directly; afterViews must have run first.
        swipeRefresh.setRefreshing(true);
        swipeRefreshListener.onRefresh();
    }
}
