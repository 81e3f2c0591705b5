/*
 * Extends SeatMapActivity to fill in its preferences, intent extras and view fields before the
 * base screen logic runs. onCreate installs a private OnViewChangedNotifier and runs init_, which
 * creates the SharePref_, registers this activity as a view listener and reads the extras. It then
 * calls the base onCreate, restores the previous notifier and sets the seat-map layout. Every
 * setContentView overload fires onViewChanged, which looks up each view, attaches click handlers
 * and finally calls afterViews. IntentBuilder_ builds the launching intent using the same extra
 * keys that injectExtras_ reads.
 */
package zalvotia.event.user.ui.moviebooking;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.internal.FlowLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.views.seatview.SeatThumbnailView;
import zalvotia.event.user.views.seatview.SeatView;

public final class SeatMapActivity_
  extends SeatMapActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * injectExtras_ reads these keys, and the builder methods below write string literals with the
   * same values, so renaming a key means changing both places.
   */
  public final static String SHOWING_ID_EXTRA = "showingId";
  public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
  /**
   * This notifier is the current one only while init_ and super.onCreate run, so listeners
   * registered in that window are attached to this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans are keyed by class: getBean returns null for a class that was never put, and a second
   * put for the same class replaces the first.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap has to cover both init_ and super.onCreate so registrations made during them go to
    // onViewChangedNotifier_. Restoring the previous notifier afterwards leaves the shared static
    // notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so mSharePref, showingId and isViewAccount are already set
    // when the base onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The overridden setContentView notifies the listener, so the view fields and afterViews are
    // only set up from this call onward.
    setContentView(R.layout.activity_seat_map);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a view of the wrong type fails with a ClassCastException where the
    // result is assigned, not here.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    mSharePref = new SharePref_(this);
    // Registration goes to whichever notifier is current, which at this point is
    // onViewChangedNotifier_ because onCreate swapped it in.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // All three overloads notify, so views are bound whichever form is used; calling
    // setContentView a second time runs onViewChanged and afterViews again.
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

  /**
   * Typical use is intent(context).showingId(id).isViewAccount(true), which puts both extras on
   * the intent for injectExtras_ to read.
   */
  public static SeatMapActivity_.IntentBuilder_ intent(Context context) {
    return new SeatMapActivity_.IntentBuilder_(context);
  }

  public static SeatMapActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SeatMapActivity_.IntentBuilder_(fragment);
  }

  public static SeatMapActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new SeatMapActivity_.IntentBuilder_(fragment);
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
    // Each field is assigned the lookup result even when it is null, so a layout without one of
    // these ids leaves that field null without any error here.
    seatView = ((SeatView) hasViews.internalFindViewById(R.id.seat_view));
    thumbnailView = ((SeatThumbnailView) hasViews.internalFindViewById(R.id.thumbnail_view));
    tvMovieName = ((TextView) hasViews.internalFindViewById(R.id.tvMovieName));
    tvMovieAge = ((TextView) hasViews.internalFindViewById(R.id.tvMovieAge));
    tvFeature = ((TextView) hasViews.internalFindViewById(R.id.tvFeature));
    tvCinemaName = ((TextView) hasViews.internalFindViewById(R.id.tvCinemaName));
    tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
    tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
    tvTotalPrice = ((TextView) hasViews.internalFindViewById(R.id.tvTotalPrice));
    tvSeatMapBookingNumber = ((TextView) hasViews.internalFindViewById(R.id.tvSeatMapBookingNumber));
    tvTimer = ((TextView) hasViews.internalFindViewById(R.id.tvTimer));
    btnCheckOut = ((Button) hasViews.internalFindViewById(R.id.btnCheckOut));
    flSeat = ((FlowLayout) hasViews.internalFindViewById(R.id.flSeat));
    lnTypeSeat = ((LinearLayout) hasViews.internalFindViewById(R.id.lnTypeSeat));
    rlShowingError = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlShowingError));
    skeleton = ((ShimmerFrameLayout) hasViews.internalFindViewById(R.id.skeleton));
    rlContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlContainer));
    lnCouponContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.lnCouponContainer));
    imgIconCoupon = ((ImageView) hasViews.internalFindViewById(R.id.imgIconCoupon));
    tvCoupon = ((TextView) hasViews.internalFindViewById(R.id.tvCoupon));
    View view_back = hasViews.internalFindViewById(R.id.back);
    View view_viewInfoSeatBooked = hasViews.internalFindViewById(R.id.viewInfoSeatBooked);
    View view_onCheckOutButton = hasViews.internalFindViewById(R.id.onCheckOutButton);
    // Click targets are optional: if the layout has no view with one of these ids, that handler is
    // never attached.
    if (view_back!= null) {
      view_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SeatMapActivity_.this.back();
        }

      }
      );
    }
    if (view_viewInfoSeatBooked!= null) {
      view_viewInfoSeatBooked.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SeatMapActivity_.this.viewInfoSeatBooked();
        }

      }
      );
    }
    if (view_onCheckOutButton!= null) {
      view_onCheckOutButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SeatMapActivity_.this.onCheckOutButtonClicked();
        }

      }
      );
    }
    // afterViews is called last, so every field and click listener above is already in place when
    // it runs.
    afterViews();
  }

  private void injectExtras_() {
    // Each key is read only if it is present, so a missing extra leaves that field's current value
    // unchanged, and an intent without extras changes nothing.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
        isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
      }
      if (extras_.containsKey(SHOWING_ID_EXTRA)) {
        showingId = extras_.getString(SHOWING_ID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Reading the extras again keeps showingId and isViewAccount in step with any intent later
    // passed to setIntent.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SeatMapActivity_.IntentBuilder_>
  {

    /**
     * Only the matching constructor sets one of these fields; when both are null, startForResult
     * launches from the context instead.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SeatMapActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SeatMapActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SeatMapActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so requestCode is dropped
            // here.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public SeatMapActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
      // This literal equals IS_VIEW_ACCOUNT_EXTRA, and the literal in showingId equals
      // SHOWING_ID_EXTRA.
      return super.extra("isViewAccount", isViewAccount);
    }

    public SeatMapActivity_.IntentBuilder_ showingId(String showingId) {
      return super.extra("showingId", showingId);
    }

  }

}
