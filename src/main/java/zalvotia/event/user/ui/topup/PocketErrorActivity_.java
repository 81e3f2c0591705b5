/*
 * Subclass of PocketErrorActivity that carries out the wiring its annotations declare: it reads
 * the extras into fields, sets the layout, looks up the views, attaches the click handlers and
 * then calls afterViews. The flow starts in onCreate. Extras are read before the base onCreate and
 * the layout is set after it. Each setContentView overload then notifies the registered listener,
 * which is this activity's onViewChanged. The nested IntentBuilder_ starts the screen from a
 * context or fragment and stores the order wrapped with Parceler under the same keys that
 * injectExtras_ reads.
 */
package zalvotia.event.user.ui.topup;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.TopUpOrder;
import zalvotia.event.user.utils.SharePref_;

public final class PocketErrorActivity_ extends PocketErrorActivity implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * These keys are shared with the builder, whose extra calls use the same literal strings;
   * changing one side alone breaks extra delivery.
   */
  public static final String TOP_UP_ORDER_EXTRA = "topUpOrder";

  public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Per-activity bean store keyed by class; getBean returns null for a class never put.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped so that the registration in init_ goes to this activity's own
    // notifier, then restored after the base onCreate so screens created later are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before the base onCreate, so mSharePref and the extras fields are already set when it
    // executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the base onCreate; it triggers onViewChanged, which ends by calling afterViews.
    setContentView(R.layout.activity_error_pocket_topup);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets the notifier and onViewChanged look up views through the activity's own findViewById.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    mSharePref = new SharePref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every call binds the views again and reruns afterViews, so each setContentView refills the
    // screen from topUpOrder.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PocketErrorActivity_.IntentBuilder_ intent(Context context) {
    return new PocketErrorActivity_.IntentBuilder_(context);
  }

  public static PocketErrorActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new PocketErrorActivity_.IntentBuilder_(supportFragment);
  }

  public static PocketErrorActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new PocketErrorActivity_.IntentBuilder_(fragment);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return (T) beans_.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null when the id is not in the current layout.
    tvPocketTitle = hasViews.internalFindViewById(R.id.tvPocketTitle);
    tvTotalPrice = hasViews.internalFindViewById(R.id.tvTotalPrice);
    tvPaymentMethod = hasViews.internalFindViewById(R.id.tvPaymentMethod);
    tvOrdersCode = hasViews.internalFindViewById(R.id.tvOrdersCode);
    ivPocketTicketStatus = hasViews.internalFindViewById(R.id.ivPocketTicketStatus);
    tvPocketTicketStatus = hasViews.internalFindViewById(R.id.tvPocketTicketStatus);
    lnTicketNoteContainer = hasViews.internalFindViewById(R.id.lnTicketNoteContainer);
    webViewPocketTicket = hasViews.internalFindViewById(R.id.webViewPocketTicket);
    {
      View view = hasViews.internalFindViewById(R.id.btnClose);
      // When a button id is missing from the layout, no click handler is attached and nothing else
      // fails.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PocketErrorActivity_.this.onBackButtonPressed();
          }
        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.imgIconPocketInfo);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PocketErrorActivity_.this.onInfoButtonClick();
          }
        });
      }
    }
    // Called last so all view fields are assigned before afterViews uses them.
    afterViews();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Each key is checked first, so an absent extra leaves the field's current value unchanged.
      if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
        isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
      }
      if (extras_.containsKey(TOP_UP_ORDER_EXTRA)) {
        // Unwraps the Parceler wrapper created by the builder's topUpOrder method.
        topUpOrder = Parcels.unwrap(extras_.getParcelable(TOP_UP_ORDER_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Extras are read again when the intent is replaced, but afterViews is not called, so the
    // screen keeps its old content until the views rebind.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<PocketErrorActivity_.IntentBuilder_> {

    private Fragment fragment_;

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PocketErrorActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Fragment constructors use the fragment's activity as the context and keep the fragment, so
      // startForResult can start through it.
      super(fragment.getActivity(), PocketErrorActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), PocketErrorActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starts through the support fragment first, then the platform fragment, then the activity;
      // the last branch uses plain startActivity, so requestCode is not used there.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      return new PostActivityStarter(context);
    }

    public PocketErrorActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
      return super.extra("isViewAccount", isViewAccount);
    }

    public PocketErrorActivity_.IntentBuilder_ topUpOrder(TopUpOrder topUpOrder) {
      // TopUpOrder is wrapped with Parceler so it can be stored as a Parcelable extra.
      return super.extra("topUpOrder", Parcels.wrap(topUpOrder));
    }
  }
}
