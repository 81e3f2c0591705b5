/*
 * Shows one merchant's voucher types in a pull-to-refresh list, totals what the user picks, and
 * turns that pick into a voucher order that opens the payment screen. afterViews builds the list,
 * shows the shimmer skeleton, fills the header and fetches the types. Every outcome of the fetch
 * hides the skeleton and resets the pay button. The adapter reports each change in quantities
 * through onCheckVoucher, which rebuilds the order lines and analytics bundles and enables the
 * button only for a positive total. Tapping the button sends a user with no stored access token to
 * login; otherwise it posts the order lines and, on success, starts payment with the order and the
 * bundles.
 */
package zalvotia.event.user.ui.voucher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.CreateOrderResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.SocialResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.VoucherNewOrder;
import zalvotia.event.user.models.VoucherOrderItemInput;
import zalvotia.event.user.models.VoucherType;
import zalvotia.event.user.models.tracking.MovieOrderTrack;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.AlertVoucherDialog;
import zalvotia.event.user.ui.dialogs.ErrorVoucherDialog;
import zalvotia.event.user.ui.moviebooking.PaymentMethodActivity_;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.ToastUtils;

/**
 * merchant must arrive as a fragment argument before the views are ready, because the header, the
 * adapter, the query and the analytics bundles all read it directly.
 */
@EFragment(R.layout.fragment_list_voucher)
public class ListVoucherFragment extends BaseFragment {

    @ViewById(R.id.voucherSkeleton)
    ShimmerFrameLayout voucherSkeleton;
    @ViewById(R.id.swipeListVoucher)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewById(R.id.rvListVoucher)
    RecyclerView mRecyclerView;
    @ViewById(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @ViewById(R.id.tvHeaderName)
    TextView tvHeaderName;
    @ViewById(R.id.btnSubmitVoucher)
    TextView btnSubmitVoucher;

    /**
     * Set in the subclass's init_ during onCreate, before any view work; placeOrderVoucher reads
     * the access token from it.
     */
    protected SharePref_ mSharePref;
    private VoucherTypeAdapter mAdapter;
    /**
     * The same list instance goes to the adapter when it is built and again after each fetch, so
     * it is cleared and refilled in place rather than replaced.
     */
    private List<VoucherType> mListVoucherTypes = new ArrayList<>();
    /**
     * Holds one sku-and-quantity line for each voucher type whose quantity is above zero. It is
     * rebuilt on every selection change and sent as the items variable by createVoucherOrder.
     */
    private List<VoucherOrderItemInput> mListVoucherInput = new ArrayList<>();
    @FragmentArg
    Merchant merchant;
    /**
     * Holds one analytics bundle for each non-null voucher type in the last list the adapter
     * reported, unselected types included. It is handed to the payment screen together with the
     * order.
     */
    private ArrayList movieOrderTracks = new ArrayList();

    /**
     * The order matters: the adapter must exist before the fetch callback calls
     * setListVoucherTypes, and the skeleton is shown before the request so the list stays hidden
     * until a response, a failure or the offline path.
     */
    @Override
    protected void afterViews() {
        initRecyclerListVoucherTypes();
        shownHideSkeleton(true);
        updateVoucherHeader();
        apiGetListVoucherTypes();
    }

    @Click(R.id.btnSubmitVoucher)
    void placeOrderVoucher() {
        if (getActivity() == null) {
            return;
        }
        // A token that is absent or empty counts as logged out and leads to login instead of an
        // order.
        if (TextUtils.isEmpty(mSharePref.tboxAccessToken().getOr("")))
            redirectToLoginScreen();
        else
            createVoucherOrder();
    }

    /**
     * Marks the application as being in an authentication flow, then starts phone login in a new
     * task. The current selection and order lines are left untouched.
     */
    private void redirectToLoginScreen() {
        ZalvoTiaApplication.setAuthentication(true);
        LoginByPhoneActivity_.intent(getActivity())
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .isFromAuthScreen(true)
                .isVerifyPhoneAfterLogin(false)
                .start();
    }

    @Click(R.id.btnBack)
    void backVoucherList() {
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    @Click(R.id.btnShowTime)
    void openShowTime() {
    }

    /**
     * Sends the merchant id as a query variable and fills the list from the response. Success,
     * failure and the no-network path all end the refresh spinner, hide the skeleton and disable
     * the pay button.
     */
    private void apiGetListVoucherTypes() {
        // Without a context, neither the network check nor the callback can be built.
        if (getContext() == null) {
            return;
        }
        if (GeneralMethods.isNetworkConnected(getContext())) {
            QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
            queryContainerBuilder.putVariable("merchant_id", merchant.getId());
            ApiClientMovie.getServiceMovie().getListVoucherTypes(queryContainerBuilder).enqueue(new ApiCallbackMovie<SocialResponse>(getContext()) {
                @Override
                public void success(SocialResponse voucherTypeResponse) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    shownHideSkeleton(false);
                    // Clearing first means a null or empty response leaves an empty list rather
                    // than the old entries.
                    mListVoucherTypes.clear();
                    if (voucherTypeResponse != null && voucherTypeResponse.getData() != null && voucherTypeResponse.getData().getListVoucherTypes() != null && voucherTypeResponse.getData().getListVoucherTypes().size() > 0)
                        mListVoucherTypes.addAll(voucherTypeResponse.getData().getListVoucherTypes());
                    mAdapter.setListVoucherTypes(mListVoucherTypes);
                    // After a reload the button goes back to the disabled check-out state until
                    // the adapter reports a new selection.
                    enableButtonPay(false, 0);
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> errors) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    shownHideSkeleton(false);
                    enableButtonPay(false, 0);
                    // This check comes after the UI reset, so the spinner and button are restored
                    // even when the activity is gone; only the toast needs the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // Only the first error's message is shown, and only when it is non-null.
                    if (null != errors && errors.size() > 0 && errors.get(0) != null) {
                        ToastUtils.showToastError(getActivity(), true, errors.get(0).getMessage());
                    }
                }
            });
        } else {
            // When offline, no request is sent and no message is shown; the screen gets the same
            // reset as after a failed call.
            mSwipeRefreshLayout.setRefreshing(false);
            shownHideSkeleton(false);
            enableButtonPay(false, 0);
        }
    }

    /**
     * The skeleton and the refresh layout are shown one at a time. Once onDestroyView has nulled
     * the views, this method does nothing.
     */
    private void shownHideSkeleton(boolean isShow) {
        if (voucherSkeleton != null && mSwipeRefreshLayout != null) {
            voucherSkeleton.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mSwipeRefreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds both output lists from the full list the adapter passes on each call, so they
     * always match the latest selection. Example: type A at 50000 with 2 selected and type B at
     * 80000 with 0 selected give totalPrice 100000, one order line for A, two analytics bundles
     * and an enabled button.
     */
    private VoucherTypeAdapter.onCheckVoucher onCheckVoucher = listVouchers -> {
        mListVoucherInput.clear();
        // The list is recreated if null, because moveToPaymentScreen hands this same list on.
        if (movieOrderTracks != null)
            movieOrderTracks.clear();
        else
            movieOrderTracks = new ArrayList();
        int totalPrice = 0;
        boolean isEnable = false;
        for (int i = 0; i < listVouchers.size(); i++) {
            if (listVouchers.get(i) != null) {
                VoucherType item = listVouchers.get(i);
                if (item.getNumberSelected() > 0) {
                    totalPrice += item.getNumberSelected() * item.getSellPrice();
                    VoucherOrderItemInput orderItemInput = new VoucherOrderItemInput();
                    orderItemInput.setQuantity(item.getNumberSelected());
                    orderItemInput.setSku(item.getSku());
                    mListVoucherInput.add(orderItemInput);
                }

                //Track Analytics
                MovieOrderTrack track = new MovieOrderTrack();
                track.setItem_category("voucher");
                track.setItem_name(item.getName());
                track.setPrice(String.valueOf(item.getSellPrice()));
                track.setQuantity(String.valueOf(item.getNumberSelected()));
                track.setBrand(merchant.getName());
                track.setItemId(item.getSku());

                // A bundle is added whether or not the type is selected, so this list can be
                // longer than the order lines.
                movieOrderTracks.add(track.convertToBundle());
            }
        }
        // Only a positive total enables the button, so selected types that all have a zero price
        // leave it disabled even though order lines exist.
        if (totalPrice > 0)
            isEnable = true;
        enableButtonPay(isEnable, totalPrice);
    };

    /**
     * Needs the views and merchant to be bound. The adapter receives the merchant name, the shared
     * type list and the selection callback.
     */
    private void initRecyclerListVoucherTypes() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mRCLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mRCLayoutManager);
        mAdapter = new VoucherTypeAdapter(getContext(), merchant.getName(), mListVoucherTypes, onCheckVoucher);
        mRecyclerView.setAdapter(mAdapter);

        // Pulling to refresh fetches the types again from the server.
        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefreshListVoucherType());
        mSwipeRefreshLayout.setColorSchemeResources(R.color.divider_gray,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    private void onRefreshListVoucherType() {
        // The spinner is set here because only the fetch's outcome paths turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        apiGetListVoucherTypes();
    }

    private void updateVoucherHeader() {
        tvHeaderTitle.setText(getString(R.string.voucher_title));
        tvHeaderName.setText(merchant.getName());
    }

    /**
     * When enabled, the button shows the total, formatted by NumberUtils.formatMoneyNotRound,
     * inside the check-out text on a green background. When disabled, it shows the plain check-out
     * text on gray.
     */
    private void enableButtonPay(boolean isEnable, int totalPrice) {
        btnSubmitVoucher.setEnabled(isEnable);
        if (isEnable) {
            btnSubmitVoucher.setText(String.format(getString(R.string.movie_text_btn_check_out), getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(totalPrice, 0))));
            btnSubmitVoucher.setBackgroundResource(R.drawable.button_green_corner_full);
        } else {
            btnSubmitVoucher.setText(getText(R.string.movie_text_check_out));
            btnSubmitVoucher.setBackgroundResource(R.drawable.button_gray_corner_full);
        }
    }

    /**
     * Creates the order from the current order lines. The loading dialog is dismissed in both
     * callbacks.
     */
    private void createVoucherOrder() {
        if (getContext() == null) {
            return;
        }
        // With nothing selected there is nothing to order, so the call stops before the dialog or
        // any request.
        if (mListVoucherInput == null || mListVoucherInput.size() == 0)
            return;
        // When offline, the method returns quietly with no dialog and no message.
        if (GeneralMethods.isNetworkConnected(getContext())) {
            showSubichaLoadingDialog();
            QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
            queryContainerBuilder.putVariable("items", mListVoucherInput);
            queryContainerBuilder.putVariable("source", "android");
            ApiClientMovie.getServiceMovie().createVoucherOrder(queryContainerBuilder).enqueue(new ApiCallbackMovie<CreateOrderResponse>(getContext()) {
                @Override
                public void success(CreateOrderResponse createOrderResponse) {
                    dismissSubichaLoadingDialog();
                    // A response without a new order only closes the dialog, and the user stays on
                    // this screen.
                    if (createOrderResponse.getData() != null && createOrderResponse.getData().getVoucherNewOrder() != null)
                        moveToPaymentScreen(createOrderResponse.getData().getVoucherNewOrder(), movieOrderTracks);
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> errors) {
                    dismissSubichaLoadingDialog();
                    if (getActivity() == null) {
                        return;
                    }
                    // Shows the first error's message in an error dialog added through a fragment
                    // transaction on the host activity.
                    if (null != errors && errors.size() > 0 && errors.get(0) != null) {
                        ErrorVoucherDialog dialogLogin = new ErrorVoucherDialog();
                        dialogLogin.buildDialog(getString(R.string.voucher_title_error), errors.get(0).getMessage(), R.drawable.movie_ticket_status_error);
                        dialogLogin.show(getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction(), AlertVoucherDialog.class.getSimpleName());
                    }
                }
            });
        }
    }

    /**
     * Starts the payment screen in voucher mode with the returned order and the analytics bundles,
     * then applies a slide animation to the host activity.
     */
    private void moveToPaymentScreen(VoucherNewOrder voucherNewOrder, ArrayList movieOrderTracks) {
        if (getActivity() == null) {
            return;
        }
        // The returned order carries no merchant here, so this fragment's merchant is attached to
        // its voucher order before it is passed on.
        voucherNewOrder.getVoucherOrder().setMerchant(merchant);
        PaymentMethodActivity_
                .intent(this)
                .isVoucher(true)
                .voucherNewOrder(voucherNewOrder)
                .movieOrderTracks(movieOrderTracks)
                .start();
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
