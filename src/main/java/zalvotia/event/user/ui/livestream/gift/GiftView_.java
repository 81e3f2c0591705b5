/*
 * Subclass of GiftView that inflates the live_stream_screen_gift_portrait_lay layout into itself,
 * looks up its child views and wires their clicks to GiftView methods. Each constructor registers
 * this view with its own OnViewChangedNotifier, and onFinishInflate, reached through a build
 * factory or through XML inflation, inflates the layout once and fires that notifier, which calls
 * onViewChanged. onViewChanged fills GiftView's view fields, attaches seven click handlers and
 * ends with afterViews, so afterViews always sees the fields already set. Code that creates the
 * view with new must still cause onFinishInflate to run, or every field stays unset.
 */
package zalvotia.event.user.ui.livestream.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class GiftView_
    extends GiftView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so later calls skip inflating; without it a second call
     * would add the layout's children again and rebind every field to the new copies.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier: init_ registers this view on it and onFinishInflate fires it, which
     * is the only path into onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GiftView_(Context context) {
        super(context);
        init_();
    }

    public GiftView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public GiftView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Creates the view in code and runs onFinishInflate right away, because the framework calls
     * that method only for views inflated from XML; the returned view already has its layout,
     * fields and click handlers.
     */
    public static GiftView build(Context context) {
        GiftView_ instance = new GiftView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as above, with XML attributes passed through to the constructor.
     */
    public static GiftView build(Context context, AttributeSet attrs) {
        GiftView_ instance = new GiftView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GiftView build(Context context, AttributeSet attrs, int defStyle) {
        GiftView_ instance = new GiftView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded because onFinishInflate is public and can be called again, for example on a view
        // that came from build; only the first call inflates and notifies.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.live_stream_screen_gift_portrait_lay, this);
            // Inflation must finish before notifying, since onViewChanged finds the children by
            // id.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier sits in a static slot, so this
        // swaps in the instance notifier, registers, and puts the previous one back; restoring it
        // keeps an enclosing view's registrations going to that view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast to the type the caller assigns to: a view of another class fails with
     * ClassCastException at the assignment, and an id not in the layout gives null.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup assigns a GiftView field; an id absent from the layout leaves that field
        // null rather than failing here.
        giftRootView = hasViews.internalFindViewById(R.id.giftRootView);
        ivGiftClose = hasViews.internalFindViewById(R.id.ivGiftClose);
        ivGiftCoin = hasViews.internalFindViewById(R.id.ivGiftCoin);
        tvTitleMyCoin = hasViews.internalFindViewById(R.id.tvTitleMyCoin);
        tvGiftChargeMore = hasViews.internalFindViewById(R.id.tvGiftChargeMore);
        tvMyGiftCoin = hasViews.internalFindViewById(R.id.tvMyGiftCoin);
        vLine1 = hasViews.internalFindViewById(R.id.vLine1);
        ivBackGifts = hasViews.internalFindViewById(R.id.ivBackGifts);
        ivGiftInfoIcon = hasViews.internalFindViewById(R.id.ivGiftInfoIcon);
        tvGiftInfoName = hasViews.internalFindViewById(R.id.tvGiftInfoName);
        tvGiftInfoPrice = hasViews.internalFindViewById(R.id.tvGiftInfoPrice);
        rvListGifts = hasViews.internalFindViewById(R.id.rvListGifts);
        vLine2 = hasViews.internalFindViewById(R.id.vLine2);
        btnSendGift = hasViews.internalFindViewById(R.id.btnSendGift);
        edtNumberGift = hasViews.internalFindViewById(R.id.edtNumberGift);
        ivClearNumberGift = hasViews.internalFindViewById(R.id.ivClearNumberGift);
        rvListQuantities = hasViews.internalFindViewById(R.id.rvListQuantities);
        ivConfirmGift = hasViews.internalFindViewById(R.id.ivConfirmGift);
        tvConfirmGift = hasViews.internalFindViewById(R.id.tvConfirmGift);
        tvConfirmCancel = hasViews.internalFindViewById(R.id.tvConfirmCancel);
        tvConfirmAccept = hasViews.internalFindViewById(R.id.tvConfirmAccept);
        tableLayoutInformation = hasViews.internalFindViewById(R.id.tableLayoutInformation);
        tableRowName = hasViews.internalFindViewById(R.id.tableRowName);
        tableRowPrice = hasViews.internalFindViewById(R.id.tableRowPrice);
        groupCoinGift = hasViews.internalFindViewById(R.id.groupCoinGift);
        groupListGift = hasViews.internalFindViewById(R.id.groupListGift);
        groupInfoGift = hasViews.internalFindViewById(R.id.groupInfoGift);
        groupQuantity = hasViews.internalFindViewById(R.id.groupQuantity);
        groupShowConfirmGift = hasViews.internalFindViewById(R.id.groupShowConfirmGift);
        {
            // Each click handler is attached only when its view exists, so a missing id silently
            // leaves that action without a handler instead of throwing.
            View view = ((View) hasViews.internalFindViewById(R.id.btnSendGift));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GiftView_.this.showConfirmInformation();
                    }

                }
                );
            }
        }
        {
            View view = ((View) hasViews.internalFindViewById(R.id.tvConfirmCancel));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GiftView_.this.cancelConfirmGift();
                    }

                }
                );
            }
        }
        {
            View view = ((View) hasViews.internalFindViewById(R.id.tvConfirmAccept));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GiftView_.this.acceptConfirmGift();
                    }

                }
                );
            }
        }
        {
            View view = ((View) hasViews.internalFindViewById(R.id.ivBackGifts));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GiftView_.this.hideInformationGift();
                    }

                }
                );
            }
        }
        {
            View view = ((View) hasViews.internalFindViewById(R.id.ivGiftClose));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GiftView_.this.hideGiftLay();
                    }

                }
                );
            }
        }
        {
            View view = ((View) hasViews.internalFindViewById(R.id.ivClearNumberGift));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GiftView_.this.clearNumberGift();
                    }

                }
                );
            }
        }
        {
            View view = ((View) hasViews.internalFindViewById(R.id.tvGiftChargeMore));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GiftView_.this.openTopUpScreen();
                    }

                }
                );
            }
        }
        // Called last so afterViews runs with every field and click handler already in place;
        // moving it earlier would expose null fields to it.
        afterViews();
    }

}
