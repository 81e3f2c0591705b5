/*
 * Shows the signed-in user's vouchers in two sections, valid and invalid, and keeps a copy in
 * Realm for offline use. After the views are bound and on every resume, a stored access token
 * triggers checkGetTicket. Offline, that reads the cached voucher JSON; online, it shows a loading
 * skeleton, refreshes the token if needed, requests the vouchers and caches the response. Either
 * path ends in setupVoucherTicketList, which splits and sorts the vouchers into the lists backing
 * the section adapter, and in updateView, which switches between the list and a no-result layout.
 * The Realm instance lives from onCreate to onDestroy.
 */
package zalvotia.event.user.ui.ticket.voucher;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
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
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.voucher.BaseGraphQLResponse;
import zalvotia.event.user.api.response.voucher.ListMyVoucherResponse;
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.Entity.VoucherTicketList;
import zalvotia.event.user.models.TicketList;
import zalvotia.event.user.models.TicketOffline;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.ticket.adapter.TicketSectionAdapter;
import zalvotia.event.user.ui.voucher.VoucherTicketDetailFragment_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NetworkUtils;
import zalvotia.event.user.utils.SharePref_;

public class VoucherTicketFragment extends BaseFragment {

    private TicketSectionAdapter mAdapter;
    private Context mContext;
    /**
     * Time of the last tap that got through, passed to isBlockClick to decide whether a new tap is
     * ignored.
     */
    private long mLastClickTime;
    /**
     * Opened in onCreate and closed in onDestroy; the network callback checks isClosed before
     * writing to it.
     */
    private Realm realm;
    /**
     * These views are assigned in VoucherTicketFragment_.onViewChanged and set back to null in its
     * onDestroyView, which is why the show/hide helpers check them for null.
     */
    RecyclerView rvTicketMovie;
    RelativeLayout rlNoResult;
    ShimmerFrameLayout skeleton;
    SwipeRefreshLayout swipeRefresh;
    SharePref_ mSharePref;

    /**
     * Section list shared by reference with TicketSectionAdapter; it is cleared and refilled in
     * place, so the adapter sees the change after notifyDataSetChanged.
     */
    private List<TicketList> mTicketList = new ArrayList<>();

    /**
     * Vouchers from the last response or cache, before splitting; null or empty means the
     * no-result layout is shown.
     */
    private List<Voucher> mVouchers = new ArrayList<>();

    /**
     * The same list object is handed to the first section, so getListVouchers refills it in place
     * instead of replacing it; the invalid list below works the same way for the second section.
     */
    private List<Voucher> mValidVouchers = new ArrayList<>();

    private List<Voucher> mInvalidVouchers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only captures the context; returning null leaves inflation to
        // VoucherTicketFragment_.onCreateView.
        mContext = container.getContext();
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // initView must run before any load, because setupVoucherTicketList calls
        // notifyDataSetChanged on the mAdapter created there.
        initView();
        // Loads only when an access token is stored; without one no request is made and the list
        // stays empty.
        if (!mSharePref.tboxAccessToken().getOr("").isEmpty()) {
            checkGetTicket();
        }
        handleRefresh();
    }

    /**
     * Called by the buy-ticket button wired in VoucherTicketFragment_; does nothing when the host
     * activity is not MainActivity.
     */
    void buyTicket() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).viewMovieScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume in addition to the load in afterViews, so returning to this screen
        // fetches the list again.
        reloadPage();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTicketMovie.setLayoutManager(linearLayoutManager);
        mAdapter = new TicketSectionAdapter(mContext, mTicketList, mSharePref);
        // Each section gets its own VoucherTicketAdapter over that section's tickets, created when
        // the section adapter asks for a given position.
        mAdapter.setItemPresenter(
                position -> new VoucherTicketAdapter(mContext, mTicketList.get(position).getTickets(), mSharePref));
        rvTicketMovie.setHasFixedSize(true);
        rvTicketMovie.setAdapter(mAdapter);
        mAdapter.setClickListener((item, position) -> {
            if (!(item instanceof Voucher)) {
                return;
            }
            Voucher voucher = (Voucher) item;
            // The screen transition is logged with a valid or invalid label before the double-tap
            // check, so every tap is logged even when navigation is then blocked.
            if(voucher.isValid() && !voucher.isUsed()){
                FireBaseManagement.logEventScreenTransition(mContext,
                        "voucherdp",
                        mContext.getString(R.string.opm_myvoucher_valid_item_click, position));
            }else{
                FireBaseManagement.logEventScreenTransition(mContext,
                        "voucherdp",
                        mContext.getString(R.string.opm_myvoucher_invalid_item_click, position));
            }

            // Returns when isBlockClick reports that the tap should be blocked given
            // mLastClickTime, which is updated only for taps that get through.
            if (GeneralMethods.isBlockClick(mLastClickTime)) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Vouchers without a merchant open no detail screen.
            if (voucher.getMerchant() != null) {
                replaceFragmentFromViewPager(VoucherTicketDetailFragment_.builder().voucher(voucher).build(), true, true);
            }
        });
    }

    private void getMovieTicket() {
        // When mVouchers is null, no request is made: the skeleton is hidden and the no-result
        // layout is shown.
        if (mVouchers == null) {
            shownHideSkeleton(false);
            updateView(mVouchers == null || mVouchers.size() == 0);
            return;
        } else {
            // Clearing first means a failed or empty response leaves nothing from the previous
            // load for updateView to count.
            mVouchers.clear();
        }

        ApiClientMovie.getServiceMovie().getMyVouchers(new QueryContainerBuilder())
                .enqueue(new ApiCallbackMovie<BaseGraphQLResponse<ListMyVoucherResponse>>(mContext) {
            @Override
            public void success(BaseGraphQLResponse<ListMyVoucherResponse> baseData) {
                // The response can arrive after onDestroy has closed Realm, and using a closed
                // Realm throws, so the callback then does nothing at all.
                if (realm.isClosed()) { return; }
                shownHideSkeleton(false);
                if (baseData != null && baseData.getData() != null) {
                    mVouchers = baseData.getData().getListVouchers();
                    // A single cache row with id 1 holds the last response; it is created on the
                    // first save and overwritten on later ones.
                    TicketOffline dbObject = realm.where(TicketOffline.class)
                            .equalTo("id", 1).findFirst();
                    if (dbObject == null) {
                        dbObject = new TicketOffline();
                        dbObject.setId(1);
                    }
                    realm.beginTransaction();
                    dbObject.setVoucherTickets(
                            new Gson().toJson(baseData.getData()));
                    realm.insertOrUpdate(dbObject);
                    realm.commitTransaction();
                    setupVoucherTicketList();
                }

                // Also runs when baseData or its data is null; because mVouchers was cleared
                // before the request, that case shows the no-result layout.
                updateView(mVouchers == null || mVouchers.size() == 0);
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                shownHideSkeleton(false);
                updateView(mVouchers == null || mVouchers.size() == 0);
            }
        });
    }

    /**
     * Rebuilds the two sections around the refilled valid and invalid lists. The valid section's
     * flag comes from isInternetAvailable(), and the invalid section's is always true.
     */
    private void setupVoucherTicketList() {
        getListVouchers(mVouchers);
        if (mVouchers != null) {
            mTicketList.clear();
            mTicketList.add(new VoucherTicketList(R.drawable.ic_upcoming, isInternetAvailable(),
                    mContext.getString(R.string.voucher_valid), mValidVouchers));
            mTicketList.add(new VoucherTicketList(R.drawable.ic_past, true,
                    mContext.getString(R.string.voucher_invalid), mInvalidVouchers));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Showing the skeleton hides the swipe container. Hiding it also stops the refresh spinner,
     * and every load path calls it with false, so a pull-to-refresh ends there.
     */
    private void shownHideSkeleton(boolean isShow) {
        // These views are null before binding and after onDestroyView, so callbacks that arrive
        // late stop here.
        if (rvTicketMovie == null || skeleton == null) {
            return;
        }
        if (isShow) {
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

    /**
     * Splits vouchers into valid ones (valid and unused) and invalid ones. Valid vouchers created
     * under 24 hours ago come first, newest creation first, followed by older valid ones in
     * ascending getExpiredAt order. Invalid ones are also sorted by ascending getExpiredAt. For
     * example, valid vouchers created 2 h, 5 h and 3 days ago list as 2 h, then 5 h, then the
     * 3-day one.
     */
    private void getListVouchers(List<Voucher> vouchers) {
        // Both lists are emptied in place because the section objects hold these same instances.
        if (mValidVouchers == null || mInvalidVouchers == null) {
            return;
        }
        mValidVouchers.clear();
        mInvalidVouchers.clear();
        List<Voucher> vouchersInValidPeriod = new ArrayList<>();
        if (vouchers != null && vouchers.size() > 0) {
            for (Voucher voucher : vouchers) {
                if (voucher.isValid() && !voucher.isUsed()) {
                    if (ISO8601.hourAgo(voucher.getCreatedAt()) < 24) {
                        mValidVouchers.add(voucher);
                    } else {
                        vouchersInValidPeriod.add(voucher);
                    }
                } else {
                    mInvalidVouchers.add(voucher);
                }
            }

            //sort order
            Collections.sort(mValidVouchers, (t1, t2) -> t2.getCreatedAt().compareTo(t1.getCreatedAt()));
            Collections.sort(vouchersInValidPeriod, (t1, t2) -> t1.getExpiredAt().compareTo(t2.getExpiredAt()));
            Collections.sort(mInvalidVouchers, (t1, t2) -> t1.getExpiredAt().compareTo(t2.getExpiredAt()));
            // The recent vouchers stay on top because the older valid ones are appended only after
            // both lists are sorted.
            mValidVouchers.addAll(vouchersInValidPeriod);

        }
    }

    /**
     * Shows either the no-result layout or the swipe container holding the list, never both;
     * skipped when the views are gone.
     */
    private void updateView(boolean isShowNoResult) {
        if (rlNoResult == null || swipeRefresh == null) {
            return;
        }
        if (isShowNoResult) {
            rlNoResult.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            rlNoResult.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared entry for onResume and pull-to-refresh; with no access token it does nothing.
     */
    public void reloadPage() {
        if (!mSharePref.tboxAccessToken().getOr("").isEmpty()) {
            checkGetTicket();
        }
    }

    private void checkGetTicket() {
        // Offline, the cached copy is shown and no token refresh or request is attempted.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            updateOfflineTickets();
            shownHideSkeleton(false);
        } else {
            shownHideSkeleton(true);
            // getMovieTicket runs from callApi, once checkRefreshTokenAndCallApi has handled the
            // token; a refresh failure goes to onRefreshFail instead.
            ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                @Override
                public void callApi() {
                    getMovieTicket();
                }

                @Override
                public void onRefreshFail(List<String> errors) {
                    shownHideSkeleton(false);
                    // getString and showAlert need an attached fragment, so a failure that arrives
                    // after detaching only hides the skeleton.
                    if (!isAdded())
                        return;
                    // Shows only the first error message; the button's handler does nothing.
                    showAlert(getString(R.string.movie_notification), errors.get(0), getString(R.string.dialog_error_btn_ok), v -> {

                    });
                }
            }, mContext, mSharePref);
        }
    }


    /**
     * Call only while the view exists, because rvTicketMovie is null before binding and after
     * onDestroyView.
     */
    public void scrollToTop() {
        rvTicketMovie.smoothScrollToPosition(0);
    }

    /**
     * Reads the JSON written by getMovieTicket. With no cache row or empty JSON the views are left
     * as they are, and if parsing yields null, mVouchers is kept unchanged.
     */
    private void updateOfflineTickets() {
        TicketOffline dbObject = realm.where(TicketOffline.class)
                .equalTo("id", 1).findFirst();
        if (dbObject != null && !TextUtils.isEmpty(dbObject.getVoucherTickets())) {
            ListMyVoucherResponse movieTickets =
                    GeneralMethods.transformJsonStringToObject(dbObject.getVoucherTickets(),
                            ListMyVoucherResponse.class);
            if (movieTickets != null) {
                mVouchers = movieTickets.getListVouchers();
                setupVoucherTicketList();
            }
            updateView(mVouchers == null || mVouchers.size() == 0);
        }
    }

    private void handleRefresh() {
        // All three scheme colours are the same, so the spinner does not cycle through colours.
        swipeRefresh.setColorSchemeResources(R.color.green_medium,
                R.color.green_medium,
                R.color.green_medium);
        // Pull-to-refresh goes through reloadPage; the spinner is stopped by
        // shownHideSkeleton(false) on each load path.
        swipeRefresh.setOnRefreshListener(() -> {
            if (!mSharePref.tboxAccessToken().getOr("").isEmpty()) {
                reloadPage();
            }
        });
    }
}
