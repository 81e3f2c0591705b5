/*
 * A ConstraintLayout panel, inflated and wired by AndroidAnnotations, that lets a viewer pick a
 * gift, choose or type a quantity, confirm, and hand the choice to a GiftViewListener. Gifts enter
 * through setObjectGifts into GiftListAdapter. Selecting one fills the info area, loads its
 * quantity options into QuantityListAdapter and enables the input. Send checks the count against
 * the largest option and the balance, then shows a confirmation; accept checks again and calls
 * onSendAGift. resetViewGroup and the show/hide methods switch the visible groups, and updateView
 * swaps portrait and landscape constraints. Setters that touch views or adapters only work after
 * afterViews.
 */
package zalvotia.event.user.ui.livestream.gift;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.GiftResponse;
import zalvotia.event.user.singleton.DataManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.topup.TopUpActivity_;
import zalvotia.event.user.utils.Debounce;
import zalvotia.event.user.utils.EventUtils;
import zalvotia.event.user.utils.KeyboardUtils;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.views.seatview.Utils;

@EViewGroup(R.layout.live_stream_screen_gift_portrait_lay)
public class GiftView extends ConstraintLayout {

    @ViewById(R.id.ivBackGifts)
    ImageView ivBackGifts;
    @ViewById(R.id.giftRootView)
    ConstraintLayout giftRootView;
    @ViewById(R.id.ivClearNumberGift)
    ImageView ivClearNumberGift;
    @ViewById(R.id.tvConfirmGift)
    TextView tvConfirmGift;
    @ViewById(R.id.rvListGifts)
    RecyclerView rvListGifts;
    @ViewById(R.id.ivConfirmGift)
    ImageView ivConfirmGift;
    @ViewById(R.id.ivGiftClose)
    ImageView ivGiftClose;
    @ViewById(R.id.tableLayoutInformation)
    TableLayout tableLayoutInformation;
    @ViewById(R.id.ivGiftCoin)
    ImageView ivGiftCoin;
    @ViewById(R.id.tableRowName)
    TableRow tableRowName;
    @ViewById(R.id.tableRowPrice)
    TableRow tableRowPrice;
    @ViewById(R.id.tvGiftChargeMore)
    TextView tvGiftChargeMore;
    @ViewById(R.id.vLine1)
    View vLine1;
    @ViewById(R.id.vLine2)
    View vLine2;
    @ViewById(R.id.groupQuantity)
    Group groupQuantity;
    @ViewById(R.id.tvMyGiftCoin)
    TextView tvMyGiftCoin;
    @ViewById(R.id.tvTitleMyCoin)
    TextView tvTitleMyCoin;
    @ViewById(R.id.rvListQuantities)
    RecyclerView rvListQuantities;
    @ViewById(R.id.edtNumberGift)
    EditText edtNumberGift;
    @ViewById(R.id.btnSendGift)
    TextView btnSendGift;
    @ViewById(R.id.tvConfirmAccept)
    TextView tvConfirmAccept;
    @ViewById(R.id.tvConfirmCancel)
    TextView tvConfirmCancel;
    @ViewById(R.id.tvGiftInfoName)
    TextView tvGiftInfoName;
    @ViewById(R.id.tvGiftInfoPrice)
    TextView tvGiftInfoPrice;
    @ViewById(R.id.ivGiftInfoIcon)
    ImageView ivGiftInfoIcon;
    @ViewById(R.id.groupCoinGift)
    Group groupCoinGift;
    @ViewById(R.id.groupListGift)
    Group groupListGift;
    @ViewById(R.id.groupInfoGift)
    Group groupInfoGift;
    @ViewById(R.id.groupShowConfirmGift)
    Group groupShowConfirmGift;

    private GiftViewListener mListener;
    private List<GiftResponse> mObjectGifts = new ArrayList<>();
    private GiftListAdapter giftAdapter;
    private GiftResponse itemSelected;
    /**
     * Index of the selected gift in mObjectGifts, -1 when none; kept in step with the adapter's
     * own positionSelected.
     */
    private int positionSelected = -1;
    private List<Integer> mQuantityGifts = new ArrayList<>();
    private QuantityListAdapter quantityAdapter;
    private int itemQuantitySelected;
    private int posQualitySelected = -1;
    /**
     * Set by showOrHideGiftLayout; the keyboard layout listener does nothing while this is false.
     */
    private boolean isShowGiftView = false;
    private Debounce mDebounceTopUp = new Debounce(300);
    private Event mEvent;
    /**
     * Count parsed from the input when send is pressed; it stays set after the input is cleared,
     * so acceptConfirmGift can still read it.
     */
    private int numberSendGift;
    private double mBalance = 0.0;
    /**
     * Passed as the top margin for error toasts when not in full screen.
     */
    private int playerHeight;
    private boolean isFullScreen = false;
    /**
     * Last keyboard state seen in each orientation, so the layout listener acts only when the
     * state flips, not on every layout pass.
     */
    private boolean isShowKeyboardPortrait;
    private boolean isShowKeyboardLandscape;

    public Event getEvent() {
        return mEvent;
    }

    public void setEvent(Event mEvent) {
        this.mEvent = mEvent;
    }

    public double getBalance() {
        return mBalance;
    }

    public void setBalance(double mBalance) {
        this.mBalance = mBalance;
        // Writes to an injected view, so this must be called only after afterViews has run.
        tvMyGiftCoin.setText(NumberUtils.formatMoneyNotRound(mBalance, 0));
    }

    public GiftViewListener getListener() {
        return mListener;
    }

    public void setListener(GiftViewListener mListener) {
        this.mListener = mListener;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public List<Integer> getQuantityGifts() {
        return mQuantityGifts;
    }

    public int getPlayerHeight() {
        return playerHeight;
    }

    public void setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
    }

    /**
     * Copies the items into the owned list, so later changes to the caller's list do not reach the
     * adapter; quantityAdapter exists only after afterViews.
     */
    public void setQuantityGifts(List<Integer> items) {
        this.mQuantityGifts.clear();
        this.mQuantityGifts.addAll(items);
        quantityAdapter.setQuantityList(mQuantityGifts);
        quantityAdapter.notifyDataSetChanged();
    }

    public List<GiftResponse> getObjectGifts() {
        return mObjectGifts;
    }

    /**
     * Copies into the list the adapter already holds, then auto-selects the first gift when it is
     * not null, which also loads its quantity options and enables the input.
     */
    public void setObjectGifts(List<GiftResponse> items) {
        this.mObjectGifts.clear();
        this.mObjectGifts.addAll(items);
        giftAdapter.setListGifts(mObjectGifts);
        if (mObjectGifts != null && mObjectGifts.size() > 0 && mObjectGifts.get(0) != null) {
            selectItemGift(mObjectGifts.get(0), 0);
        }
        giftAdapter.notifyDataSetChanged();
    }

    public GiftView(Context context) {
        super(context);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Click(R.id.btnSendGift)
    void showConfirmInformation() {
        try {
            // Empty or non-numeric input throws here; the catch then clears the field and sets the
            // count to 0.
            numberSendGift = Integer.parseInt(edtNumberGift.getText().toString().trim());
            // E.g. options {1, 10, 99}: typing 100 shows send_limit_gift with 99 and disables the
            // send button.
            if (!checkMaxItemSend()) {
                enableButtonSend(false);
                return;
            }
            if (ToastUtils.toastError != null) {
                ToastUtils.toastError.dismiss();
            }
            KeyboardUtils.hideKeyboard(getContext(), edtNumberGift);
            // Parses the input again and sets the send button state; if coins are short it shows
            // not_enough_coin and no confirmation appears.
            if (checkEnoughBalance()) {
                // Closing the keyboard makes the layout listener call hideInformationGift, whose
                // resetViewGroup would hide a confirmation already shown; the 300 ms delay lets
                // that pass run first.
                new Handler().postDelayed(() -> {
                    // Clearing the input leaves numberSendGift set for acceptConfirmGift.
                    clearNumberGift();
                    Glide.with(getContext())
                            .load(itemSelected.getIcon())
                            .into(ivConfirmGift);

                    tvConfirmGift.setText(String.format(getResources().getString(R.string.confirm_send_gift), numberSendGift, itemSelected.getName()));
                    showGiftConfirmation();
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
            clearNumberGift();
            numberSendGift = 0;
        }
    }

    @Click(R.id.tvConfirmCancel)
    void cancelConfirmGift() {
        hideGiftInformation();
    }

    @Click(R.id.tvConfirmAccept)
    void acceptConfirmGift() {
        // Without a network connection, a listener or a positive count, this does nothing and the
        // confirmation stays open.
        if (getContext() != null && GeneralMethods.isNetworkConnected(getContext())) {
            if (mListener != null && numberSendGift > 0) {
                if (checkMaxItemSend()) {
                    // E.g. balance 100 and price 30: a count of 3 costs 90 and is sent; a count of
                    // 4 costs 120, shows not_enough_coin and keeps the confirmation open.
                    if (mBalance >= (numberSendGift * itemSelected.getPrice())) {
                        hideGiftInformation();
                        mListener.onSendAGift(itemSelected, numberSendGift);
                    } else {
                        showToastError(getContext().getResources().getString(R.string.not_enough_coin));
                    }
                }
            }
        }
    }

    private boolean checkMaxItemSend() {
        // The limit is the largest value in the selected gift's quantity options; itemSelected
        // must be non-null here.
        int maxSend = Collections.max(itemSelected.getQuantityOption());
        if (numberSendGift > maxSend) {
            showToastError(String.format(getResources().getString(R.string.send_limit_gift), maxSend));
            return false;
        }
        return true;
    }

    private boolean checkEnoughBalance() {
        try {
            numberSendGift = Integer.parseInt(edtNumberGift.getText().toString().trim());
        } catch (Exception e) {
            return false;
        }

        // Also sets the send button green and enabled, or gray and disabled, to match the result
        // returned below.
        if (mBalance < numberSendGift * itemSelected.getPrice()) {
            showToastError(getContext().getResources().getString(R.string.not_enough_coin));
            btnSendGift.setBackgroundResource(R.drawable.button_gray_corner_full);
            btnSendGift.setEnabled(false);
        } else {
            btnSendGift.setBackgroundResource(R.drawable.button_green_corner_full);
            btnSendGift.setEnabled(true);
        }
        return mBalance >= (numberSendGift * itemSelected.getPrice());
    }

    private void showToastError(String msg) {
        // Full screen uses the plain error toast; otherwise the toast is offset from the top by
        // playerHeight.
        if (isFullScreen) {
            ToastUtils.showToastError(getContext(), true, msg);
        } else {
            ToastUtils.showToastErrorMarginTop(getContext(), true, msg, getPlayerHeight());
        }
    }

    @Click(R.id.ivBackGifts)
    void hideInformationGift() {
        KeyboardUtils.hideKeyboard(getContext(), edtNumberGift);
        // Moving focus to the back icon takes it off edtNumberGift, so the keyboard does not come
        // back.
        ivBackGifts.setFocusable(true);
        ivBackGifts.requestFocus();
        hideGiftInformation();
    }

    @Click(R.id.ivGiftClose)
    void hideGiftLay() {
        KeyboardUtils.hideKeyboard(getContext(), edtNumberGift);
        ivGiftClose.setFocusable(true);
        ivGiftClose.requestFocus();
        if (mListener != null) {
            mListener.onHideGiftView();
        }
    }

    @Click(R.id.ivClearNumberGift)
    void clearNumberGift() {
        edtNumberGift.setText("");
    }

    @Click(R.id.tvGiftChargeMore)
    void openTopUpScreen() {
        // Needs an Event because the top-up screen is started with it.
        if (getContext() != null && getEvent() != null) {
            mDebounceTopUp.attempt(() -> {
                if (isFullScreen) {
                    // Stores the full-screen state in DataManager before the top-up activity
                    // starts.
                    DataManager.getInstance().setFullScreenLiveStream(true);
                }
                // The cast below requires the hosting context to be a BaseActivity; the transition
                // slides the new screen in from the right.
                TopUpActivity_
                        .intent(getContext())
                        .event(getEvent())
                        .start();

                ((BaseActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            });
        }
    }

    @AfterViews
    protected void afterViews() {
        setupGiftLayout();
        handleEventKeyBoardShowHide();
    }

    private void handleEventKeyBoardShowHide() {
        // Keyboard height is taken as root view height minus the visible window frame height; e.g.
        // a root of 2000 px and a visible frame of 1200 px gives 800 px, above both thresholds.
        giftRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!isShowGiftView) return;
            if (isFullScreen) {
                Rect r = new Rect();
                giftRootView.getWindowVisibleDisplayFrame(r);
                final int screenHeight = giftRootView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.height();
                // Full screen uses a 50 dp threshold; the portrait branch below compares raw
                // pixels against 300.
                if (keypadHeight > Utils.dp2px(getContext(), 50)) {
                    if (!isShowKeyboardLandscape) {
                        isShowKeyboardLandscape = true;
                        // A keyboard opening switches to the info state; a keyboard closing calls
                        // hideInformationGift, which also hides the keyboard and moves focus to
                        // the back icon.
                        if (edtNumberGift.isFocusable()) {
                            showGiftInformation();
                        }
                    }
                } else {
                    if (isShowKeyboardLandscape) {
                        isShowKeyboardLandscape = false;
                        if (edtNumberGift.isFocusable()) {
                            hideInformationGift();
                        }
                    }
                }
            } else {
                Rect r = new Rect();
                giftRootView.getWindowVisibleDisplayFrame(r);
                final int screenHeight = giftRootView.getRootView().getHeight();
                // r.bottom - r.top equals r.height() used in the full-screen branch.
                final int keypadHeight = screenHeight - (r.bottom - r.top);
                if (keypadHeight > 300) {
                    if (!isShowKeyboardPortrait) {
                        isShowKeyboardPortrait = true;
                        if (edtNumberGift.isFocusable()) {
                            showGiftInformation();
                        }
                    }
                } else {
                    if (isShowKeyboardPortrait) {
                        isShowKeyboardPortrait = false;
                        if (edtNumberGift.isFocusable()) {
                            hideInformationGift();
                        }
                    }
                }
            }
        });
    }

    private void setupGiftLayout() {
        tvMyGiftCoin.setText(NumberUtils.formatMoneyNotRound(mBalance, 0));
        initListGifts();
        initListQuality();
    }

    /**
     * Both constraint sets are cloned from their layout files on every call, and the landscape set
     * is the one applied when full screen.
     */
    public void updateView(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        // Looks the root up by its own id, which yields giftRootView itself.
        ConstraintLayout layout = (ConstraintLayout) findViewById(giftRootView.getId());
        ConstraintSet portraitSet = new ConstraintSet();
        portraitSet.clone(getContext(), R.layout.live_stream_screen_gift_portrait_lay);
        ConstraintSet landscapeSet = new ConstraintSet();
        landscapeSet.clone(getContext(), R.layout.live_stream_screen_gift_land_lay);
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Fixes the gift list at full width and 80 dp tall in both orientations.
        ConstraintLayout.LayoutParams lpRecyclerGift = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                Utils.dp2px(getContext(), 80));
        rvListGifts.setLayoutParams(lpRecyclerGift);
        if (isFullScreen) {
            ConstraintLayout.LayoutParams lpTvConfirm = new ConstraintLayout.LayoutParams(
                    0,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            tvConfirmGift.setLayoutParams(lpTvConfirm);
            tvConfirmGift.setGravity(Gravity.LEFT);
            ivGiftClose.setVisibility(VISIBLE);
            // Both rows are emptied before any view is re-added, because a view that still has a
            // parent cannot be added to another. Full screen gives name and price a row each,
            // while portrait puts both into the name row.
            tableRowName.removeAllViewsInLayout();
            tableRowPrice.removeAllViewsInLayout();
            tableRowName.addView(tvGiftInfoName);
            tableRowPrice.addView(tvGiftInfoPrice);
            tableRowName.requestLayout();
            tableRowPrice.requestLayout();
            // Pointing portraitSet at the landscape set lets a single applyTo call at the end
            // serve both branches.
            portraitSet = landscapeSet;

        } else {
            ConstraintLayout.LayoutParams lpTvConfirm = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            tvConfirmGift.setLayoutParams(lpTvConfirm);
            tvConfirmGift.setGravity(Gravity.CENTER);
            ivGiftClose.setVisibility(GONE);
            tableRowName.removeAllViewsInLayout();
            tableRowPrice.removeAllViewsInLayout();
            tableRowName.addView(tvGiftInfoName);
            tableRowName.addView(tvGiftInfoPrice);
            tableRowName.requestLayout();
            tableRowPrice.requestLayout();
        }
        tvConfirmGift.requestLayout();
        rvListGifts.requestLayout();
        portraitSet.applyTo(layout);
    }

    private void initListGifts() {
        rvListGifts.hasFixedSize();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvListGifts.setLayoutManager(linearLayoutManager);
        giftAdapter = new GiftListAdapter(getContext(), mObjectGifts, (item, positionSelected) -> {
            // Taps on the gift already selected are ignored, so the typed quantity is not cleared.
            if (positionSelected != this.positionSelected) {
                selectItemGift(item, positionSelected);
            }
        });
        rvListGifts.setAdapter(giftAdapter);
        edtNumberGift.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text shows the clear icon and enables send; limits and balance are
                // checked only when send is pressed.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    ivClearNumberGift.setVisibility(VISIBLE);
                    enableButtonSend(true);
                } else {
                    ivClearNumberGift.setVisibility(GONE);
                    enableButtonSend(false);
                }
            }
        });
        // Only in full screen: gaining focus passes false to onHidePlayerControl, and losing focus
        // passes true.
        edtNumberGift.setOnFocusChangeListener((view, hasFocus) -> {
            if (mListener != null) {
                if (isFullScreen) {
                    mListener.onHidePlayerControl(!hasFocus);
                }
            }
        });
    }

    private void selectItemGift(GiftResponse item, int position) {
        itemSelected = item;
        // Clears the count typed for the previous gift.
        clearNumberGift();
        giftAdapter.setPositionSelected(position);
        // Notifies the old index before positionSelected is overwritten, so the previous cell is
        // redrawn with the gray ring.
        giftAdapter.notifyItemChanged(positionSelected);
        giftAdapter.notifyItemChanged(position);
        positionSelected = position;
        if (itemSelected != null) {
            setEnableQuality(true);
            Glide.with(this)
                    .load(itemSelected.getIcon())
                    .into(ivGiftInfoIcon);
            if (!TextUtils.isEmpty(itemSelected.getName())) {
                tvGiftInfoName.setText(itemSelected.getName());
            }

            String giftPrice = getContext().getString(R.string.gift_free);
            if (itemSelected.getPrice() > 0) {
                giftPrice = EventUtils.formatNumberReaction((getContext()), (double) itemSelected.getPrice());
            }
            // Full screen shows the bare price; portrait wraps it in the price_send_gift format.
            if (isFullScreen) {
                tvGiftInfoPrice.setText(giftPrice);
            } else {
                tvGiftInfoPrice.setText(String.format(getResources().getString(R.string.price_send_gift), giftPrice));
            }

            setQuantityGifts(itemSelected.getQuantityOption());
        }
    }

    private void enableButtonSend(boolean isEnable) {
        btnSendGift.setEnabled(isEnable);
        if (isEnable) {
            btnSendGift.setBackgroundResource(R.drawable.button_green_corner_full);
        } else {
            btnSendGift.setBackgroundResource(R.drawable.button_gray_corner_full);
        }
    }

    private void initListQuality() {
        rvListQuantities.hasFixedSize();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvListQuantities.setLayoutManager(linearLayoutManager);
        // Quantity taps take effect only once a gift is selected. The value goes into the input
        // and the cursor moves to its end; e.g. 50 gives the text "50" with the cursor at 2.
        quantityAdapter = new QuantityListAdapter(getContext(), mQuantityGifts, (item, posClick) -> {
            if (itemSelected != null && positionSelected >= 0) {
                itemQuantitySelected = item;
                posQualitySelected = posClick;
                edtNumberGift.setText(String.valueOf(itemQuantitySelected));
                edtNumberGift.setSelection(String.valueOf(itemQuantitySelected).length());
            }
        });
        rvListQuantities.setAdapter(quantityAdapter);
        // Starts disabled until a gift is selected.
        setEnableQuality(false);
    }

    /**
     * Also sets the input and send button; only the quantity list is dimmed, to half opacity, when
     * disabled.
     */
    private void setEnableQuality(boolean isEnable) {
        rvListQuantities.setEnabled(isEnable);
        edtNumberGift.setEnabled(isEnable);
        btnSendGift.setEnabled(isEnable);
        if (isEnable) {
            rvListQuantities.setAlpha(1f);
        } else {
            rvListQuantities.setAlpha(0.5f);
        }
    }

    private void showGiftInformation() {
        resetViewGroup();
        // INVISIBLE rather than GONE keeps the coin group's space in the layout.
        groupCoinGift.setVisibility(INVISIBLE);
        groupListGift.setVisibility(GONE);
        groupInfoGift.setVisibility(VISIBLE);

        if (mListener != null) {
            // Asks the host to hide the comment box while the info state is up;
            // hideGiftInformation asks for it back.
            mListener.onHideCommentBox(true);
        }
    }

    private void hideGiftInformation() {
        resetViewGroup();
        // resetViewGroup hides the clear icon, so it is shown again if a count is still typed.
        if (!TextUtils.isEmpty(edtNumberGift.getText().toString().trim())) {
            ivClearNumberGift.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onHideCommentBox(false);
        }
    }

    private void showGiftConfirmation() {
        resetViewGroup();
        groupShowConfirmGift.setVisibility(VISIBLE);
        groupQuantity.setVisibility(GONE);
        groupListGift.setVisibility(GONE);
        groupInfoGift.setVisibility(GONE);
        if (!TextUtils.isEmpty(edtNumberGift.getText().toString().trim())) {
            ivClearNumberGift.setVisibility(VISIBLE);
        }
    }

    /**
     * The base state for every switch: list, quantity and coin groups visible, info and
     * confirmation hidden, clear icon hidden, close icon only in full screen. Each state method
     * calls this first and then changes only what differs.
     */
    private void resetViewGroup() {
        groupShowConfirmGift.setVisibility(GONE);
        groupQuantity.setVisibility(VISIBLE);
        groupCoinGift.setVisibility(VISIBLE);
        groupListGift.setVisibility(VISIBLE);
        groupInfoGift.setVisibility(GONE);
        ivGiftClose.setVisibility(isFullScreen ? VISIBLE : GONE);
        ivClearNumberGift.setVisibility(GONE);
    }

    /**
     * Hiding drops the gift and quantity selection, clears the input and disables it; showing
     * selects the first gift if it is not null.
     */
    public void showOrHideGiftLayout(boolean isShow) {
        isShowGiftView = isShow;
        if (!isShow) {
            resetViewGroup();
            positionSelected = -1;
            itemSelected = null;
            posQualitySelected = -1;
            itemQuantitySelected = 0;
            giftAdapter.setPositionSelected(-1);
            giftAdapter.notifyDataSetChanged();
            edtNumberGift.setText("");
            setEnableQuality(false);
        } else {
            resetViewGroup();
            if (mObjectGifts != null && mObjectGifts.size() > 0 && mObjectGifts.get(0) != null) {
                selectItemGift(mObjectGifts.get(0), 0);
            }
        }
    }
}
