/*
 * Builds the event screen: a ViewPager with a hot-events tab and an all-events tab under a
 * SmartTabLayout strip, plus an optional promo banner driven by remote config. EventFragment_
 * inflates the layout, binds the view fields and then calls afterViews. afterViews fills the tab
 * titles before initPage creates the adapter, because EventPagerAdapter reads its titles from that
 * same list. Tab selections are reported through ga4Tracking, and scrollToTop and refreshScreen
 * forward to both child lists through the adapter's registered fragments.
 */
package zalvotia.event.user.ui.event;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.RemoteEventSettings;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.search.SearchEventActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ScreenUtils;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.tracking.ga4.generalBrowsing.GA4GeneralBrowsingTrackEvent;

public class EventFragment extends BaseFragment {

  /**
   * Pages kept alive on each side of the current one; with two tabs, 2 keeps both list fragments
   * once created, so scrollToTop and refreshScreen can reach both.
   */
  private static final int LIMIT_PAGE = 2;

  // height / width of the movie promo banner
  private static final double MOVIE_PROMO_BANNER_RATION = 140d / 900;

  SmartTabLayout viewPagerTab;

  ViewPager viewPager;

  ImageView imgPromoBanner;

  private EventPagerAdapter adapter;

  private List<String> titleEvents = new ArrayList<>();

  /**
   * Elapsed-realtime stamp of the last accepted search tap; clickSearch passes it to
   * GeneralMethods.isBlockClick and returns early when that reports true.
   */
  private long mLastClickTime;

  /**
   * Taken from the container in onCreateView; clickSearch casts it to MainActivity, so the host
   * must be that activity.
   */
  private Context mContext;

  SharePref_ mSharePref;

  /**
   * Only records the context and returns null, which EventFragment_ takes as its cue to inflate
   * R.layout.fragment_event itself.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mContext = container.getContext();
    return null;
  }

  /**
   * Called by EventFragment_ once views are bound; ga4Tracking(0) logs the first tab, since
   * ViewPager does not call onPageSelected for the page shown when the adapter is set.
   */
  @Override
  protected void afterViews() {
    FireBaseManagement.logFireBaseEvent(mContext, "event");
    titleEvents.add(mContext.getString(R.string.hotEvents));
    titleEvents.add(mContext.getString(R.string.all));
    initPage();
    ga4Tracking(0);
  }

  void clickSearch() {
    if (GeneralMethods.isBlockClick(mLastClickTime)) {
      return;
    }
    mLastClickTime = SystemClock.elapsedRealtime();
    SearchEventActivity_.intent(mContext).start();
    ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  /**
   * setViewPager comes after setAdapter because the tab strip builds its tabs from the adapter's
   * count and page titles.
   */
  private void initPage() {
    adapter = new EventPagerAdapter(getChildFragmentManager(), titleEvents);
    viewPager.setAdapter(adapter);
    viewPager.setOffscreenPageLimit(LIMIT_PAGE);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        ga4Tracking(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    viewPagerTab.setViewPager(viewPager);

    initMoviePromoBanner();
  }

  private void ga4Tracking(int position) {
    if (position == 0) {
      GA4GeneralBrowsingTrackEvent.viewHotEventList();
    } else {
      GA4GeneralBrowsingTrackEvent.viewAllEventList();
    }
  }

  /**
   * Returns early, leaving the banner as the layout set it, unless settings exist, enable the
   * movie ad and carry an image URL object. Otherwise it sizes the view to full screen width at
   * the fixed ratio, loads the "vi" image for that language code and the English one otherwise,
   * then shows it.
   */
  private void initMoviePromoBanner() {
    RemoteEventSettings remoteEventSettings = RemoteConfigManager.getInstance().getRemoteEventSettings();
    if (remoteEventSettings == null || !remoteEventSettings.isShowMovieAds() || remoteEventSettings.getUrlImageMovieAds() == null) {
      return;
    }
    imgPromoBanner.getLayoutParams().width = ScreenUtils.getWidthScreen(mContext);
    imgPromoBanner.getLayoutParams().height = (int) Math.round(ScreenUtils.getWidthScreen(mContext) * MOVIE_PROMO_BANNER_RATION);
    if(GeneralMethods.getLanguageCode(mSharePref).equals("vi")) {
      Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
        .load(remoteEventSettings.getUrlImageMovieAds().getVi())
        .into(imgPromoBanner);
    } else {
      Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
        .load(remoteEventSettings.getUrlImageMovieAds().getEn())
        .into(imgPromoBanner);
    }
    imgPromoBanner.setVisibility(View.VISIBLE);
    imgPromoBanner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (TextUtils.isEmpty(remoteEventSettings.getDeepLinkMovieAds())) {
          return;
        }

        String previousScreenName = "";
        if (!TextUtils.isEmpty(remoteEventSettings.getScreenNameMovieAds())) {
          previousScreenName = remoteEventSettings.getScreenNameMovieAds();
        }

        FireBaseManagement.logEventScreenTransition(mContext, previousScreenName, getString(R.string.opm_event_promo_banner));

        DeepLinkHubActivity.handleDeepLink(Uri.parse(remoteEventSettings.getDeepLinkMovieAds()), mContext, mSharePref);
      }
    });
  }


  /**
   * Registered fragment 0 is cast to ListHotEventFragment and 1 to ListAllEventFragment, matching
   * the order EventPagerAdapter.getItem creates them in.
   */
  public void scrollToTop() {
    if (adapter != null) {
      ((ListHotEventFragment) adapter.getRegisteredFragment(0)).scrollToTop();
      ((ListAllEventFragment) adapter.getRegisteredFragment(1)).scrollToTop();

    }
  }

  public void refreshScreen() {
    if (adapter != null) {
      ((ListHotEventFragment) adapter.getRegisteredFragment(0)).refreshScreen();
      ((ListAllEventFragment) adapter.getRegisteredFragment(1)).refreshScreen();
    }
  }
}
