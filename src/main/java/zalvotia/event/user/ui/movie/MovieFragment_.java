/*
 * Subclass of MovieFragment that supplies the fragment_movies layout when the base returns no
 * view, binds the view fields and click handlers once the view is created, and nulls those fields
 * when the view is destroyed. In onCreate it registers itself on a private notifier and reads
 * deepLinkMovieID from the arguments. onViewCreated then fires that notifier, and onViewChanged
 * looks each view up in contentView_, attaches listeners and calls afterViews. The calls must come
 * in the usual fragment order, onCreate, onCreateView, onViewCreated, because lookups depend on
 * contentView_ being set. FragmentBuilder_ stores the deep-link id in the arguments under the same
 * key the fragment reads back.
 */
package zalvotia.event.user.ui.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.views.NonScrollListView;
import zalvotia.event.user.views.VoucherRecycleView;

public final class MovieFragment_ extends MovieFragment implements HasViews, OnViewChangedListener, BeanHolder {

  public final static String DEEP_LINK_MOVIE_ID_ARG = "deepLinkMovieID";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The private notifier is made current only around init_ and super.onCreate, so the
    // registration in init_ lands on it, and the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // Lookups return null before onCreateView or after onDestroyView, so binding outside that
    // window leaves fields null.
    return (contentView_ == null)?null:(T) contentView_.findViewById(viewId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the base class takes precedence; the layout is inflated only when the
    // base returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // attachToRoot is false because the fragment's container adds the returned view itself.
      contentView_ = inflater.inflate(R.layout.fragment_movies, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Clearing the fields after super.onDestroyView drops references to views that no longer
    // belong to a live hierarchy; they are bound again on the next onViewCreated.
    super.onDestroyView();
    contentView_ = null;
    nonScrollListShowingMovie = null;
    nonScrollListIncomingMovie = null;
    nonScrollListCinemaGroup = null;
    rvCinemaVoucher = null;
    tvMovieTitle = null;
    tvMovieName = null;
    tvMovieAge = null;
    tvMovieTime = null;
    btnBuyTicket = null;
    mainScrollView = null;
    tvByMovieTab = null;
    tvByCinemaTab = null;
    icMovie = null;
    icCinema = null;
    lnShowingMovieContainer = null;
    lnCinemaTabContainer = null;
    tvCinemaLocation = null;
    viewLineMovie = null;
    viewLineCinema = null;
    lnMovieNoInternet = null;
    viewPagerPoster = null;
    lnPagesIndicatorContainer = null;
    swipeRefresh = null;
    appBar = null;
    skUpComing = null;
    skNowShowing = null;
  }

  /**
   * Both steps run before super.onCreate, so the base onCreate already sees deepLinkMovieID.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fired after super.onViewCreated, so the base class runs before onViewChanged binds fields
    // and calls afterViews.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static MovieFragment_.FragmentBuilder_ builder() {
    return new MovieFragment_.FragmentBuilder_();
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
    // Any id missing from the layout yields null here; the listener code below checks for null
    // before attaching.
    nonScrollListShowingMovie = (NonScrollListView) hasViews.internalFindViewById(R.id.nonScrollListShowingMovie);
    nonScrollListIncomingMovie = (NonScrollListView) hasViews.internalFindViewById(R.id.nonScrollListIncomingMovie);
    nonScrollListCinemaGroup = (NonScrollListView) hasViews.internalFindViewById(R.id.nonScrollCinemaGroupList);
    rvCinemaVoucher = (VoucherRecycleView) hasViews.internalFindViewById(R.id.cinemaVoucherList);
    tvMovieTitle = (TextView) hasViews.internalFindViewById(R.id.tvMovieTitle);
    tvMovieName = (TextView) hasViews.internalFindViewById(R.id.tvMovieName);
    tvMovieAge = (TextView) hasViews.internalFindViewById(R.id.tvMovieAge);
    tvMovieTime = (TextView) hasViews.internalFindViewById(R.id.tvMovieTime);
    btnBuyTicket = (Button) hasViews.internalFindViewById(R.id.btnBuyTicket);
    mainScrollView = (NestedScrollView) hasViews.internalFindViewById(R.id.mainScrollView);
    tvByMovieTab = (TextView) hasViews.internalFindViewById(R.id.tvByMovie);
    tvByCinemaTab = (TextView) hasViews.internalFindViewById(R.id.tvByCinema);
    icMovie = hasViews.internalFindViewById(R.id.iconMovie);
    icCinema = hasViews.internalFindViewById(R.id.iconCinema);
    lnShowingMovieContainer = (LinearLayout) hasViews.internalFindViewById(R.id.lnShowingMovieContainer);
    lnCinemaTabContainer = (LinearLayout) hasViews.internalFindViewById(R.id.lnCinemaTabContainer);
    tvCinemaLocation = (TextView) hasViews.internalFindViewById(R.id.tvCinemaLocation);
    viewLineMovie = hasViews.internalFindViewById(R.id.viewLineMovie);
    viewLineCinema = hasViews.internalFindViewById(R.id.viewLineCinema);
    lnMovieNoInternet = (RelativeLayout) hasViews.internalFindViewById(R.id.lnMovieNoInternet);
    viewPagerPoster = (ViewPager) hasViews.internalFindViewById(R.id.viewPagerPoster);
    lnPagesIndicatorContainer = (LinearLayout) hasViews.internalFindViewById(R.id.lnPagesIndicatorContainer);
    swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefresh);
    appBar = (AppBarLayout) hasViews.internalFindViewById(R.id.appBar);
    skUpComing = (ShimmerFrameLayout) hasViews.internalFindViewById(R.id.skUpComing);
    skNowShowing = (ShimmerFrameLayout) hasViews.internalFindViewById(R.id.skNowShowing);
    // These four views are used only to attach click handlers and are not kept in fields.
    View _view_lnCinema = hasViews.internalFindViewById(R.id.lnCinema);
    View _view_lnMovie = hasViews.internalFindViewById(R.id.lnMovie);
    View _view_btnDetail = hasViews.internalFindViewById(R.id.btnDetail);
    View _view_btnPlay = hasViews.internalFindViewById(R.id.btnPlay);
    if (_view_lnMovie!= null) {
      _view_lnMovie.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          MovieFragment_.this.clickMovieTab();
        }
      });
    }
    if (_view_lnCinema!= null) {
      _view_lnCinema.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          MovieFragment_.this.clickByCinemaTab();
        }
      });
    }
    if (_view_btnDetail!= null) {
      _view_btnDetail.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          MovieFragment_.this.clickDetail();
        }
      });
    }
    if (_view_btnPlay!= null) {
      _view_btnPlay.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          MovieFragment_.this.playVideo();
        }
      });
    }
    // btnBuyTicket is the field assigned above, so its handler is attached only when that lookup
    // succeeded.
    if (btnBuyTicket!= null) {
      btnBuyTicket.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          MovieFragment_.this.onBuyTicketButtonClicked();
        }
      });
    }
    // afterViews runs last, after every field is bound and every click handler is attached.
    afterViews();
  }

  /**
   * deepLinkMovieID changes only when the key is present; missing arguments or a missing key keep
   * its current value.
   */
  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      if (args_.containsKey(DEEP_LINK_MOVIE_ID_ARG)) {
        deepLinkMovieID = args_.getString(DEEP_LINK_MOVIE_ID_ARG);
      }
    }
  }

  public static class FragmentBuilder_ extends FragmentBuilder<MovieFragment_.FragmentBuilder_, MovieFragment> {


    /**
     * The builder's accumulated args become the fragment's arguments, which
     * injectFragmentArguments_ reads when the fragment's onCreate runs.
     */
    @Override
    public MovieFragment build() {
      MovieFragment_ fragment_ = new MovieFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public MovieFragment_.FragmentBuilder_ deepLinkMovieID(String deepLinkMovieID) {
      args.putString(DEEP_LINK_MOVIE_ID_ARG, deepLinkMovieID);
      // Returns the builder itself so calls can be chained before build.
      return this;
    }

  }

}
