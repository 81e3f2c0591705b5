/*
 * Activity that shows paginated event search results for a keyword and filters. afterViews sets up
 * the list and requests the first page; each success appends results and stores the server's next
 * offset, and a scroll listener asks for more while fewer rows are loaded than the reported total.
 * Tapping a row logs the transition and opens the event either through the Flutter helper or in
 * the web view activity. Empty results or a failed first load swap the list for a no-result
 * layout.
 */
package zalvotia.event.user.ui.search;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.response.EventListResponse;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.tracking.ga4.generalBrowsing.GA4GeneralBrowsingTrackEvent;
import zalvotia.event.user.views.EndlessRecyclerOnScrollListener;

public class SearchEventResultActivity extends BaseActivity {
    /**
     * Page size sent with every request, so each load asks for up to 12 events.
     */
    private static final int LIMIT_REQUEST = 12;

    /**
     * Zero means the next load is a first page; a successful load replaces it with the offset the
     * server returns.
     */
    int offset;
    private List<Event> eventLists = new ArrayList<>();
    private SearchEventAdapter searchEventAdapter;

    /**
     * Each annotated field is bound to the view whose id matches the field name.
     */
    @ViewById
    RecyclerView rvEventSearch;
    @ViewById
    LinearLayout lnEventSearch, lnlLayoutNoResult;
    @ViewById
    ScrollView scrollSearchResult;
    /**
     * Search inputs sent unchanged on every page request; they are not assigned here.
     */
    String keySearch, categoryId, fromTime, endTime, price, location;
    private EventListResponse mEventListResponse;
    private long mLastClickTime;

    @Override
    protected void afterViews() {
        initEventSearchView();
        getEventSearchNotFilter(categoryId, fromTime, endTime, price, location);
    }

    private void getEventSearchNotFilter(String categoryId, String fromTime, String endTime, String price, String location) {
        showLoadingDialog();
        GA4GeneralBrowsingTrackEvent.viewSearchResult(keySearch);
        GA4GeneralBrowsingTrackEvent.viewEventList(categoryId);
        // Search text and filters are sent together with the current offset, so the same call
        // serves both the first page and each later page.
        ApiClient.getService().getContentSearchWithText(false, LIMIT_REQUEST, location, offset, price, keySearch, categoryId, fromTime, endTime, false).enqueue(new ApiCallback<EventListResponse>(this) {
            @Override
            public void success(EventListResponse res) {
                dismissLoadingDialog();
                // A null response or null event list is ignored apart from closing the loading
                // dialog, leaving the list and views as they were.
                if (res != null && res.getEventListResponses() != null) {
                    mEventListResponse = res;
                    // Only a load starting at offset 0 clears the list; later pages append, e.g.
                    // offset 12 adds the second dozen after the first.
                    if (offset == 0) {
                        eventLists.clear();
                    }
                    offset = res.getOffset().getOffsetValue();
                    eventLists.addAll(res.getEventListResponses());
                    searchEventAdapter.notifyDataSetChanged();
                    // Passing whether the combined list is empty decides which layout is visible.
                    checkShownEventView(eventLists.size() == 0);
                }
            }

            @Override
            public void failure(Error error) {
                dismissLoadingDialog();
                showErrorToast(error.getMessage());
                // After a failure the no-result layout shows only if nothing was loaded before;
                // loaded rows stay visible.
                checkShownEventView(eventLists.size() == 0);
            }
        });
    }

    private void initEventSearchView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvEventSearch.setLayoutManager(layoutManager);
        // The adapter shares eventLists, so the addAll and clear calls in success show up after
        // notifyDataSetChanged.
        searchEventAdapter = new SearchEventAdapter(this, eventLists);
        rvEventSearch.setHasFixedSize(true);
        rvEventSearch.setAdapter(searchEventAdapter);
        EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(this, layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Loads more only while loaded rows are below the server's total, e.g. 24 rows of
                // 30 triggers one more request and 30 of 30 stops.
                if (layoutManager.getItemCount() < mEventListResponse.getSummary().getTotalCount()) {
                    getEventSearchNotFilter(categoryId, fromTime, endTime, price, location);
                }
            }
        };
        rvEventSearch.addOnScrollListener(scrollListener);
        searchEventAdapter.setClickListener(new SearchEventAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a tap that GeneralMethods judges too soon after the previous one, then
                // records this tap's time for the next check.
                if (GeneralMethods.isBlockClick(mLastClickTime)) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // An empty keyword means results came from category browsing, so a different log
                // label is used, formatted with the row position.
                if (TextUtils.isEmpty(keySearch)) {
                    FireBaseManagement.logEventScreenTransition(SearchEventResultActivity.this, "edp",
                            getString(R.string.opm_event_search_category_list, position), eventLists.get(position).getId());
                } else {
                    FireBaseManagement.logEventScreenTransition(SearchEventResultActivity.this, "edp",
                            getString(R.string.opm_event_search_list, position), eventLists.get(position).getId());
                }

                // Events on the new booking flow open through the Flutter helper with the event
                // id; others open the web view with the event and its full URL.
                if (eventLists.get(position).isNewBookingFlow()){
                    TkbFlutterHelperKt.openEventDetail(SearchEventResultActivity.this, eventLists.get(position).getId(), "0");
                }else {
                    EventWebViewActivity_.intent(SearchEventResultActivity.this).event(eventLists.get(position)).url(eventLists.get(position).getFullUrl()).start();
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }
            }
        });
    }

    /**
     * Bound to the view whose id matches the method name; closes the screen with the reverse slide
     * animation.
     */
    @Click
    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void checkShownEventView(boolean isEmpty) {
        // The bitwise & evaluates both null checks; visibility changes only when both layouts are
        // bound, and scrollSearchResult is used without its own check.
        if (lnlLayoutNoResult != null & lnEventSearch != null) {
            if (isEmpty) {
                scrollSearchResult.setVisibility(View.GONE);
                lnlLayoutNoResult.setVisibility(View.VISIBLE);
            } else {
                scrollSearchResult.setVisibility(View.VISIBLE);
                lnlLayoutNoResult.setVisibility(View.GONE);
            }
        }
    }
}
