/*
 * Shows the coin top-up packages fetched from the server, sorted by coin amount, and lets the user
 * buy one. afterViews builds the list, shows the skeleton and starts the load. A successful load
 * selects the first package when none is chosen yet. Selecting a package rebuilds both the
 * single-item order input and the tracking entry. Submitting checks for an access token, then
 * creates the order and passes it, with the event and tracking data, to the payment screen.
 */
package zalvotia.event.user.ui.topup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.CreateOrderResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.topup.Coin;
import zalvotia.event.user.api.response.topup.ListCoinTypesResponse;
import zalvotia.event.user.api.response.voucher.BaseGraphQLResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.PocketOrderItemInput;
import zalvotia.event.user.models.TopUpNewOrder;
import zalvotia.event.user.models.tracking.MovieOrderTrack;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.AlertVoucherDialog;
import zalvotia.event.user.ui.dialogs.ErrorVoucherDialog;
import zalvotia.event.user.ui.moviebooking.PaymentMethodActivity_;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ToastUtils;

public class TopUpActivity extends BaseActivity {

    /**
     * The view fields are assigned in TopUpActivity_.onViewChanged from the activity_topup layout,
     * before afterViews runs.
     */
    ShimmerFrameLayout topUpSkeleton;

    SwipeRefreshLayout swipeListTopUp;

    RecyclerView mRecyclerView;

    TextView btnSubmitTopUp;

    TextView tvTopUpTitle;

    /**
     * Read from the "event" intent extra; while it is null, moveToPaymentScreen neither logs nor
     * navigates.
     */
    Event event;

    private CoinTypesAdapter mAdapter;
    private List<Coin> mListCoinTypes = new ArrayList<>();
    /**
     * -1 means no package is chosen yet; any other value is an index into the sorted
     * mListCoinTypes and survives a pull-to-refresh.
     */
    private int positionSelected = -1;
    /**
     * Holds at most one entry, replaced on every selection; while it is empty, createTopUpOrder
     * sends nothing.
     */
    private List<PocketOrderItemInput> mPocketOrderItemInputs = new ArrayList<>();
    /**
     * Holds the convertToBundle result for the current selection only, and is reused for the
     * add_to_cart log and the payment screen.
     */
    private ArrayList movieOrderTracks = new ArrayList();


    @Override
    protected void afterViews() {
        tvTopUpTitle.setSelected(true);
        // The adapter must exist before the load starts, because the load's success callback calls
        // into mAdapter.
        initRecyclerListPockets();
        shownHideSkeleton(true);
        apiGetListPockets();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void onBackPress() {
        onBackPressed();
    }

    void placeOrderVoucher() {
        // A missing token reads as "", so both a missing and an empty token send the user to login
        // instead of ordering.
        if (TextUtils.isEmpty(mSharePref.tboxAccessToken().getOr(""))) {
            redirectToLoginScreen();
            return;
        }
        createTopUpOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "xutopup");
    }

    private void redirectToLoginScreen() {
        ZalvoTiaApplication.setAuthentication(true);
        LoginByPhoneActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .isFromAuthScreen(true)
                .isVerifyPhoneAfterLogin(false)
                .start();
    }

    private void shownHideSkeleton(boolean isShowSkeleton) {
        if (swipeListTopUp != null && topUpSkeleton != null) {
            topUpSkeleton.setVisibility(isShowSkeleton ? View.VISIBLE : View.GONE);
            swipeListTopUp.setVisibility(isShowSkeleton ? View.GONE : View.VISIBLE);
        }
    }

    private void initRecyclerListPockets() {
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CoinTypesAdapter(this, mListCoinTypes, (coin, position) -> {
            onSelectedItem(coin, position);
        });
        mRecyclerView.setAdapter(mAdapter);
        // Reapplies an earlier selection to the new adapter; on a first launch this is -1 and is
        // skipped.
        if (positionSelected > -1) {
            mAdapter.setPositionSelected(positionSelected);
        }

        swipeListTopUp.setOnRefreshListener(() -> {
            onRefreshListPocket();
        });

        swipeListTopUp.setColorSchemeResources(
                R.color.divider_gray,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    private void onSelectedItem(Coin coin, int position) {
        // Clearing first keeps the order to exactly one SKU with quantity 1, whatever was picked
        // before.
        mPocketOrderItemInputs.clear();
        PocketOrderItemInput pocketOrderItemInput = new PocketOrderItemInput();
        pocketOrderItemInput.setQuantity(1);
        pocketOrderItemInput.setSku(coin.getSku());
        mPocketOrderItemInputs.add(pocketOrderItemInput);
        positionSelected = position;
        mAdapter.setPositionSelected(position);
        mAdapter.notifyDataSetChanged();
        // The pay button is enabled only for a positive sell price; for example, a sell price of 0
        // leaves it gray and disabled.
        enableButtonPay(coin.getSellPrice() > 0);
        // The tracking list is reset the same way, so it always describes the single selected
        // coin.
        movieOrderTracks.clear();
        MovieOrderTrack movieOrderTrack = new MovieOrderTrack();
        movieOrderTrack.setItem_name(coin.getName());
        movieOrderTrack.setPrice(String.valueOf(coin.getSellPrice()));
        movieOrderTrack.setItem_category("pocket");
        movieOrderTrack.setQuantity(String.valueOf(1));
        movieOrderTrack.setBrand("tbox_coin");
        movieOrderTrack.setItemId(coin.getSku());
        movieOrderTracks.add(movieOrderTrack.convertToBundle());
    }

    private void onRefreshListPocket() {
        swipeListTopUp.setRefreshing(true);
        apiGetListPockets();
    }

    private void enableButtonPay(boolean isEnable) {
        btnSubmitTopUp.setEnabled(isEnable);
        if (isEnable) {
            btnSubmitTopUp.setBackgroundResource(R.drawable.button_green_corner_full);
        } else {
            btnSubmitTopUp.setBackgroundResource(R.drawable.button_gray_corner_full);
        }
    }

    private void moveToPaymentScreen(TopUpNewOrder topUpNewOrder) {
        // Both the created order and the launch event are needed; if either is null, the tap after
        // a successful order does nothing.
        if (event != null && topUpNewOrder != null) {
            FireBaseManagement.logEventAddRemoveCard(this,"add_to_cart",movieOrderTracks);
            PaymentMethodActivity_.intent(this).event(event).movieOrderTracks(movieOrderTracks).topUpNewOrder(topUpNewOrder).start();
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    // Call Api Handler
    private void apiGetListPockets() {
        // When offline, only the spinner and skeleton are cleared, and the current list stays as
        // it is.
        if (GeneralMethods.isNetworkConnected(this)) {
            Call<BaseGraphQLResponse<ListCoinTypesResponse>> loadMain = ApiClientMovie.getServiceMovie().getListCoinTypes(new QueryContainerBuilder());

            loadMain.enqueue(new ApiCallbackMovie<BaseGraphQLResponse<ListCoinTypesResponse>>(this) {
                @Override
                public void success(BaseGraphQLResponse<ListCoinTypesResponse> response) {
                    swipeListTopUp.setRefreshing(false);
                    shownHideSkeleton(false);
                    // The list is cleared before the data check, so a response with no data still
                    // leaves this list empty.
                    mListCoinTypes.clear();
                    if (response.getData() != null && response.getData().getListCoinTypes() != null) {
                        mListCoinTypes.addAll(response.getData().getListCoinTypes());
                        // Ascending by coin count; for example, coins 500, 100, 200 end up as 100,
                        // 200, 500.
                        Collections.sort(mListCoinTypes, (coinLeft, coinRight) -> Integer.compare(coinLeft.getCoin(), coinRight.getCoin()));

                        // Only the first load auto-selects index 0; after that the old index is
                        // kept even though it now points into the freshly sorted list.
                        if (positionSelected <= -1 && mListCoinTypes.size() > 0 && mListCoinTypes.get(0) != null) {
                            onSelectedItem(mListCoinTypes.get(0), 0);
                        } else {
                            mAdapter.setPositionSelected(positionSelected);
                        }
                        mAdapter.setListCoinTypes(mListCoinTypes);
                    }
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> errorsList) {
                    swipeListTopUp.setRefreshing(false);
                    shownHideSkeleton(false);
                    // Only the first error's message is shown.
                    if (errorsList != null && errorsList.size() > 0 && errorsList.get(0) != null) {
                        ToastUtils.showToastError(TopUpActivity.this, true, errorsList.get(0).getMessage());
                    }
                }
            });
        } else {
            swipeListTopUp.setRefreshing(false);
            shownHideSkeleton(false);
        }
    }

    private void createTopUpOrder() {
        // With no selection or no network, this returns silently without a dialog or a message.
        if (mPocketOrderItemInputs != null && mPocketOrderItemInputs.size() != 0 && GeneralMethods.isNetworkConnected(this)) {
            FireBaseManagement.logEventScreenTransition(this, "pymt", getString(R.string.opm_top_up_submit));
            showSubichaLoadingDialog();
            QueryContainerBuilder containerBuilder = new QueryContainerBuilder();
            // The order goes out as the GraphQL variables "items" (the single selected SKU) and
            // "source".
            containerBuilder.putVariable("items", mPocketOrderItemInputs);
            containerBuilder.putVariable("source", "android");
            Call<CreateOrderResponse> callPaymentVoucher = ApiClientMovie.getServiceMovie().createPocketOrder(containerBuilder);
            callPaymentVoucher.enqueue(new ApiCallbackMovie<CreateOrderResponse>(this) {
                @Override
                public void success(CreateOrderResponse response) {
                    dismissSubichaLoadingDialog();
                    // Without a pocketNewOrder in the response, the loading dialog just closes and
                    // the user stays on this screen.
                    if (response.getData() != null && response.getData().getPocketNewOrder() != null) {
                        moveToPaymentScreen(response.getData().getPocketNewOrder());
                    }
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> errorsList) {
                    dismissSubichaLoadingDialog();
                    if (errorsList != null && errorsList.size() > 0 && errorsList.get(0) != null) {
                        ErrorVoucherDialog errorVoucherDialog = new ErrorVoucherDialog();
                        errorVoucherDialog.buildDialog(getString(R.string.notification), errorsList.get(0).getMessage(), R.drawable.movie_ticket_status_error);
                        errorVoucherDialog.show(getSupportFragmentManager().beginTransaction(), AlertVoucherDialog.class.getSimpleName());
                    }
                }
            });
        }
    }
}
