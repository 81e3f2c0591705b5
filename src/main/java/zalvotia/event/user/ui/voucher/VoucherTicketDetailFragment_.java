/*
 * Subclass of VoucherTicketDetailFragment that fills in its fields and wires its clicks through
 * the AndroidAnnotations notifier. In onCreate it installs its own notifier, then creates the
 * SharePref_, registers itself as a listener and unwraps the voucher and voucherOrder arguments,
 * all before the superclass onCreate runs. onCreateView keeps the root view in contentView_, and
 * internalFindViewById searches that root. onViewCreated fires the notifier, so onViewChanged
 * looks up each view, attaches click handlers and then calls afterViews. FragmentBuilder_ writes
 * the two arguments under the same keys that injectFragmentArguments_ reads.
 */
package zalvotia.event.user.ui.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.models.VoucherOrder;
import zalvotia.event.user.utils.SharePref_;

public final class VoucherTicketDetailFragment_
  extends VoucherTicketDetailFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Bundle keys shared by the builder, which writes them, and injectFragmentArguments_, which
   * reads them; renaming one side only leaves voucher or voucherOrder unset.
   */
  public final static String VOUCHER_ARG = "voucher";
  public final static String VOUCHER_ORDER_ARG = "voucherOrder";

  /**
   * Root returned by onCreateView; it is null before the view exists and after onDestroyView, and
   * then internalFindViewById returns null for every id.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * One bean per class: putBean replaces any earlier bean of that class, and getBean returns null
   * for a class never put.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in so that registerOnViewChangedListener in init_ attaches to this
    // fragment's notifier; the previous one is restored afterwards. init_ runs before
    // super.onCreate so that arguments and mSharePref are already set when the base onCreate runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at the
   * caller's assignment, not here.
   */
  public <T extends View> T internalFindViewById(int id) {
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass gets the first chance to supply a view; the fallback layout is inflated only
    // when it returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_voucher_eticket, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Every view field is cleared so the fragment does not hold a destroyed view tree while the
    // instance stays alive; onViewChanged fills them again the next time a view is created.
    contentView_ = null;
    tvVoucherName = null;
    tvTotalPrice = null;
    tvPaymentMethod = null;
    tvVoucherMerchantName = null;
    tvVoucherExpireDate = null;
    tvOrdersCode = null;
    ivVoucherTicketStatus = null;
    ivVoucherTicketScanCode = null;
    tvVoucherTicketStatus = null;
    layVoucherCode = null;
    layVoucherPass = null;
    lineVoucherPass = null;
    layUsedUnusedVoucher = null;
    layVoucherUnused = null;
    tvVoucherUsed = null;
    layVoucherTicketInfo = null;
    layVoucherTicketError = null;
    layMerchantInfo = null;
    tvVoucherCode = null;
    tvVoucherPassword = null;
    tvCodeCopy = null;
    tvPasswordCopy = null;
    howToUseVoucher = null;
    ticketDetailSkeleton = null;
    cardTicketDetail = null;
    lnTicketNoteContainer = null;
    webViewVoucherTicket = null;
  }

  private void init_(Bundle savedInstanceState) {
    mSharePref = new SharePref_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fields are populated only here, after super.onViewCreated returns, so code in the base
    // onViewCreated still sees them unset.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null when the id is absent from the inflated layout, so any of these
    // fields may be null.
    tvVoucherName = (TextView) hasViews.internalFindViewById(R.id.tvVoucherName);
    tvTotalPrice = (TextView) hasViews.internalFindViewById(R.id.tvTotalPrice);
    tvPaymentMethod = (TextView) hasViews.internalFindViewById(R.id.tvPaymentMethod);
    tvVoucherMerchantName = (TextView) hasViews.internalFindViewById(R.id.tvVoucherMerchantName);
    tvVoucherExpireDate = (TextView) hasViews.internalFindViewById(R.id.tvVoucherExpireDate);
    tvOrdersCode = (TextView) hasViews.internalFindViewById(R.id.tvOrdersCode);
    ivVoucherTicketStatus = (ImageView) hasViews.internalFindViewById(R.id.ivVoucherTicketStatus);
    ivVoucherTicketScanCode = (ImageView) hasViews.internalFindViewById(R.id.ivVoucherTicketScanCode);
    tvVoucherTicketStatus = (TextView) hasViews.internalFindViewById(R.id.tvVoucherTicketStatus);
    layVoucherCode = (RelativeLayout) hasViews.internalFindViewById(R.id.layVoucherCode);
    layVoucherPass = (RelativeLayout) hasViews.internalFindViewById(R.id.layVoucherPass);
    lineVoucherPass = hasViews.internalFindViewById(R.id.lineVoucherPass);
    layUsedUnusedVoucher = (FrameLayout) hasViews.internalFindViewById(R.id.layUsedUnusedVoucher);
    layVoucherUnused = (LinearLayout) hasViews.internalFindViewById(R.id.layVoucherUnused);
    tvVoucherUsed = (TextView) hasViews.internalFindViewById(R.id.tvVoucherUsed);
    layVoucherTicketInfo = (LinearLayout) hasViews.internalFindViewById(R.id.layVoucherTicketInfo);
    layVoucherTicketError = (LinearLayout) hasViews.internalFindViewById(R.id.layVoucherTicketError);
    layMerchantInfo = (LinearLayout) hasViews.internalFindViewById(R.id.layMerchantInfo);
    tvVoucherCode = (TextView) hasViews.internalFindViewById(R.id.tvVoucherCode);
    tvVoucherPassword = (TextView) hasViews.internalFindViewById(R.id.tvVoucherPassword);
    tvCodeCopy = (TextView) hasViews.internalFindViewById(R.id.tvCodeCopy);
    tvPasswordCopy = (TextView) hasViews.internalFindViewById(R.id.tvPasswordCopy);
    howToUseVoucher = (TextView) hasViews.internalFindViewById(R.id.howToUseVoucher);
    ticketDetailSkeleton = (ShimmerFrameLayout) hasViews.internalFindViewById(R.id.ticketDetailSkeleton);
    cardTicketDetail = (CardView) hasViews.internalFindViewById(R.id.cardTicketDetail);
    lnTicketNoteContainer = (LinearLayout) hasViews.internalFindViewById(R.id.lnTicketNoteContainer);
    webViewVoucherTicket = (WebView) hasViews.internalFindViewById(R.id.webViewVoucherTicket);
    // These views are looked up only to receive click listeners and are not kept in fields.
    View view_onBackButtonPressed = hasViews.internalFindViewById(R.id.onBackButtonPressed);
    View view_onInfoButtonClick = hasViews.internalFindViewById(R.id.onInfoButtonClick);
    View view_layInstruction = hasViews.internalFindViewById(R.id.layInstruction);
    View view_onCopyVoucherCode = hasViews.internalFindViewById(R.id.onCopyVoucherCode);
    View view_onCopyVoucherPassword = hasViews.internalFindViewById(R.id.onCopyVoucherPassword);
    View view_onMakeUsedVoucher = hasViews.internalFindViewById(R.id.onMakeUsedVoucher);
    View view_onMakeUnusedVoucher = hasViews.internalFindViewById(R.id.onMakeUnusedVoucher);
    // A listener is attached only when the view exists; a layout without that id simply has no
    // handler for it.
    if (view_onBackButtonPressed!= null) {
      view_onBackButtonPressed.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          onBackButtonPressed();
        }
      }
      );
    }
    if (view_onInfoButtonClick!= null) {
      view_onInfoButtonClick.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          onInfoButtonClick();
        }
      }
      );
    }
    if (view_layInstruction!= null) {
      view_layInstruction.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          onShowInstruction();
        }
      }
      );
    }
    if (view_onCopyVoucherCode!= null) {
      view_onCopyVoucherCode.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          onCopyVoucherCode();
        }
      }
      );
    }
    if (view_onCopyVoucherPassword!= null) {
      view_onCopyVoucherPassword.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          onCopyVoucherPassword();
        }
      }
      );
    }
    if (view_onMakeUsedVoucher!= null) {
      view_onMakeUsedVoucher.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          onMakeUsedVoucher();
        }
      }
      );
    }
    if (view_onMakeUnusedVoucher!= null) {
      view_onMakeUnusedVoucher.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          onMakeUnusedVoucher();
        }
      }
      );
    }
    // afterViews runs last, so every field and click handler is already in place when it runs.
    afterViews();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // A missing key leaves the field at whatever value it already had.
      if (args_.containsKey(VOUCHER_ARG)) {
        // Parcels.unwrap reverses the Parcels.wrap done in the builder's voucher method.
        voucher = ((Voucher) Parcels.unwrap(args_.getParcelable(VOUCHER_ARG)));
      }
      if (args_.containsKey(VOUCHER_ORDER_ARG)) {
        voucherOrder = ((VoucherOrder) Parcels.unwrap(args_.getParcelable(VOUCHER_ORDER_ARG)));
      }
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, VoucherTicketDetailFragment>
  {


    @Override
    public VoucherTicketDetailFragment build() {
      // Always builds this subclass, so the injection above happens, even though the declared
      // return type is the base fragment.
      VoucherTicketDetailFragment_ fragment_ = new VoucherTicketDetailFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ voucher(Voucher voucher) {
      // Returns the builder for chaining; calling it twice overwrites the earlier value under the
      // same key.
      args.putParcelable(VOUCHER_ARG, Parcels.wrap(voucher));
      return this;
    }

    public FragmentBuilder_ voucherOrder(VoucherOrder voucherOrder) {
      args.putParcelable(VOUCHER_ORDER_ARG, Parcels.wrap(voucherOrder));
      return this;
    }
  }

}
