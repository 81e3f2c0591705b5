/*
 * Hosts the app's main tabbed screen: a non-swipeable ViewPager of container fragments driven by a
 * bottom tab bar whose tabs come from remote config, each tab identified by a screen name such as
 * "event", "mytix", "movie", "noti", "more" or "web". Setup runs in afterViews, which builds the
 * tab bar and pager, uses deep-link extras to pick a starting tab, and wires selection,
 * reselection and page-change listeners that keep the pager and tab bar in step. Each resume
 * checks for a forced app update, registers the notice broadcast receiver that onPause
 * unregisters, and shows or hides a draggable banner asking the user to enable notifications. Back
 * presses, activity results and soft-keyboard changes go to the current tab's container fragment,
 * which is found by pager position among the adapter's registered fragments.
 */
package zalvotia.event.user.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.CheckForUpdateResponse;
import zalvotia.event.user.api.response.GetMyProfileResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.Notice;
import zalvotia.event.user.models.PushModel;
import zalvotia.event.user.models.RemoteTabBarSetting;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseContainerFragment;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.deeplink.WebViewFragment;
import zalvotia.event.user.ui.dialogs.UpdateAppDialog;
import zalvotia.event.user.ui.event.EventFragment;
import zalvotia.event.user.ui.movie.MovieDetailFragment;
import zalvotia.event.user.ui.movie.MovieFragment;
import zalvotia.event.user.ui.notification.NoticeFragment;
import zalvotia.event.user.ui.profile.ProfileFragment;
import zalvotia.event.user.ui.splash.WelcomeActivity_;
import zalvotia.event.user.ui.ticket.TicketFragment;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.tracking.ga4.GA4EventTrack;
import zalvotia.event.user.utils.tracking.ga4.generalBrowsing.GA4GeneralBrowsingTrackEvent;
import zalvotia.event.user.views.KeyboardCheckLinearLayout;
import zalvotia.event.user.views.NonSwipeAbleViewPager;

/**
 * Activity behind the bottom-tab main screen; it also receives soft-keyboard changes from the root
 * layout so the tab bar can be hidden while typing.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity implements KeyboardCheckLinearLayout.OnSoftKeyShownListener {
    @ViewById(R.id.toolbar)
    Toolbar mToolbar;

    @ViewById(R.id.tv_title)
    TextView mTvTitle;

    @ViewById(R.id.view_pager)
    NonSwipeAbleViewPager mViewPager;

    @ViewById(R.id.tab_bar_view)
    TabBarView mTabBarView;

    @ViewById(R.id.ll_container_main)
    KeyboardCheckLinearLayout mLlContainerMain;

    @ViewById(R.id.rl_setting_notice)
    RelativeLayout rlSettingNotice;


    /**
     * Movie id from a deep link, handed to the pager adapter when initView builds it.
     */
    @Extra
    String deepLinkMovieID;
    @Extra
    boolean isViewNotification;

    @Extra
    boolean isViewMovie;
    /**
     * Read by viewTicketScreen and passed to the adapter before the pager moves to the ticket tab;
     * cleared once used.
     */
    @Extra
    boolean isViewVoucher;
    @Extra
    boolean isViewTicket;


    /**
     * Offset between the dragged view's y and the finger's raw y, captured on ACTION_DOWN so the
     * view follows the finger without jumping.
     */
    private float dY;
    /**
     * Y of the touched view at the last ACTION_DOWN; 0 means no drag has started yet, and onResume
     * uses a non-zero value to put the banner back after a drag.
     */
    private float fistLocationView;
    private List<Notice> mNotifications = new ArrayList<>();

    /**
     * Unread notice count: recomputed from scratch by updateNumberNotification and incremented by
     * the notice broadcast receiver.
     */
    private int countNotice;
    private MainViewPagerAdapter mMainViewPagerAdapter;
    /**
     * Screen name of the previously selected tab, used as the "from" part of screen-transition
     * analytics; starts at "event" and is overwritten after each logged switch.
     */
    private String oldScreenTab = "event";
    /**
     * True for 500 ms after a tab tap; a second tap inside that window counts as a double tap in
     * checkItemTabDoubleClick.
     */
    private boolean doubleClickOnItemTab = false;

    /**
     * Points GA4 tracking at this activity; afterViews repeats the same call.
     */
    protected void init() {
        GA4EventTrack.setInstance(this);
    }

    /**
     * Stores the new intent, then reruns afterViews, so the tab bar, adapter, listeners and
     * deep-link tab choice are all rebuilt for the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MainActivity.this.afterViews();
    }

    /**
     * Builds the screen after view injection and again from onNewIntent. The action bar shows
     * neither a title nor a home icon. A profile fetch runs only when no user id is stored (-1)
     * but an access token exists. The welcome screen opens only when welcome info exists and is
     * enabled, the application allows it and no banner is showing; the application flag is then
     * cleared, so it does not reopen until something sets it again.
     */
    @Override
    protected void afterViews() {
        ZalvoTiaApplication.getInstance().setProfileContext(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Tabs must be set before initView, which reads mTabBarView.getSize() for the offscreen
        // limit and for the deep-link tab searches.
        RemoteTabBarSetting remoteTabBarSetting = RemoteConfigManager.getInstance().getRemoteTabBarSetting();
        mTabBarView.setTabBars(remoteTabBarSetting);
        initView();
        handleEvent();
        if (mSharePref.userId().getOr(-1L) == -1 && !mSharePref.tboxAccessToken().getOr("").isEmpty()) {
            checkGetMyProfile();
        }
        if (RemoteConfigManager.getInstance().getWelcomeInfo() != null && ZalvoTiaApplication.shouldShowWelcomeBanner() && !ZalvoTiaApplication.getIsShowingWelcomeBanner() && RemoteConfigManager.getInstance().getWelcomeInfo().isEnable()) {
            WelcomeActivity_.intent(this).welcomeInfo(RemoteConfigManager.getInstance().getWelcomeInfo()).start();
            ZalvoTiaApplication.setShouldShowWelcomeBanner(false);
        }
        // Pushes the current user properties and user id to GA4 tracking; the profile fetch above
        // is asynchronous and may not have stored a new id yet.
        GA4EventTrack.setInstance(this);
        GA4EventTrack.setUserProperty();
        GA4EventTrack.updateUserId();
    }


    /**
     * The profile request is made inside callApi of the listener given to
     * checkRefreshTokenAndCallApi. On success the returned id goes into preferences and onto the
     * application. A response without data or profile, an API failure or onRefreshFail leaves the
     * stored id at -1, so afterViews tries again the next time it runs.
     */
    private void checkGetMyProfile() {
        ApiClientLogin.RefreshTokenListener refreshTokenListener = new ApiClientLogin.RefreshTokenListener() {
            @Override
            public void callApi() {
                ApiClientLogin.getService().getMyProfile().enqueue(new ApiLoginCallback<GetMyProfileResponse>(MainActivity.this) {
                    @Override
                    public void success(GetMyProfileResponse res) {
                        if (res.getData() != null && res.getData().getProfile() != null) {
                            long userId = res.getData().getProfile().getId();
                            mSharePref.userId().put(userId != -1 ? userId : -1);
                            ZalvoTiaApplication.setUserId(userId);
                        }
                    }

                    @Override
                    public void failure(List<String> errorList) {
                    }
                });
            }

            @Override
            public void onRefreshFail(List<String> errorList) {

            }
        };
        ApiClientLogin.checkRefreshTokenAndCallApi(refreshTokenListener, this, mSharePref);

    }

    /**
     * Runs on every resume. The forced-update check repeats each time, and the receiver registered
     * here is paired with the unregister in onPause. The notification banner is shown whenever
     * system notifications are off. If a drag was recorded, the banner is moved back to the y
     * saved at the last ACTION_DOWN; at 0 its layout position stands.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkUpdateApp(this);
        registerReceiver(noticeBroadCaster, new IntentFilter("notice_receiver"));
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (rlSettingNotice != null) {
                rlSettingNotice.setVisibility(View.VISIBLE);
                if (fistLocationView != 0) {
                    rlSettingNotice.animate().y(fistLocationView).setDuration(0).start();
                }
            }
        } else {
            if (rlSettingNotice != null) rlSettingNotice.setVisibility(View.GONE);
        }
    }


    /**
     * Asks GeneralMethods to request notification permission; the banner's visibility is checked
     * again in onResume when the user returns.
     */
    @Click(R.id.iv_enable_noti)
    void handleSettingNotification() {
        GeneralMethods.requestNotificationPermission(this);
    }

    /**
     * Lets the user flick the touched view away upward. ACTION_MOVE applies rawY + dY only when
     * that lies above the current y, so downward drags are ignored. ACTION_UP hides the view or
     * snaps it back. Example: the view is at y 100 and the touch at raw 500, which gives dY -400.
     * Moving to 450 places the view at 50. Moving back to 480 is ignored, because 50 - 480 = -430
     * is not above -400.
     */
    @Touch({R.id.iv_close_enable_noti, R.id.tv_enable_noti_message})
    void handleExitView(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dY = view.getY() - event.getRawY();  //Calculate the amount of move the first place
                fistLocationView = view.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.getY() - event.getRawY() > dY) {
                    view.animate().y(event.getRawY() + dY).setDuration(0).start();
                }
                break;
            case MotionEvent.ACTION_UP:
                // y + height <= height / 2 is the same as y <= -height / 2: with a height of 120
                // the view hides once y is -60 or less.
                if (view.getY() + view.getHeight() <= (view.getHeight() / 2f)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.animate().y(fistLocationView).setDuration(0).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static method that takes any FragmentActivity. It sends platform, OS release and app version
     * as query variables. Only a response flagged as a forced update opens the dialog, whose
     * single button opens the store page for the package name from resources. Responses without
     * the flag, and failures, do nothing.
     */
    public static void checkUpdateApp(FragmentActivity activity) {
        QueryContainerBuilder builder = new QueryContainerBuilder();
        builder.putVariable("platform", "android");
        builder.putVariable("os_version", Build.VERSION.RELEASE);
        builder.putVariable("app_version", GeneralMethods.getAppVersion(activity));
        ApiClientMovie.getServiceMovie().checkForUpdate(builder).enqueue(new ApiCallbackMovie<CheckForUpdateResponse>(activity) {
            @Override
            public void success(CheckForUpdateResponse res) {
                if (res.getData() != null && res.getData().getCheckForUpdateInfo() != null && res.getData().getCheckForUpdateInfo().getForceUpdate()) {
                    showDialogCheckVerApp(activity, res.getData().getCheckForUpdateInfo().getUpdatePopupInfo().getMessage(), res.getData().getCheckForUpdateInfo().getUpdatePopupInfo().getButtonTitle(), view -> openStore(activity, activity.getString(R.string.package_name_zalvotia)));
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errorList) {

            }
        });
    }

    /**
     * Unregisters the receiver registered in onResume; the two calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(noticeBroadCaster);
        Logger.Spam();
    }

    /**
     * Creates the adapter with the deep-link movie id and keeps every tab page alive by setting
     * the offscreen limit to the tab count. Deep-link flags are handled in order: ticket, account,
     * movie. Each is cleared after use so a later afterViews does not replay it. When several are
     * set, the later jump wins, and the account jump is posted 200 ms later, so it lands last:
     * ticket plus movie shows the movie tab, and any account request ends on "more".
     */
    private void initView() {
        mLlContainerMain.setOnSoftKeyShownListener(this);
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), deepLinkMovieID);
        mViewPager.setAdapter(mMainViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(mTabBarView.getSize());
        if (isViewTicket) {
            viewTicketScreen();
            isViewVoucher = false;
            isViewTicket = false;
        }
        // The account flag comes from preferences rather than from the intent, and is written back
        // as false so it triggers only once.
        isViewAccount = mSharePref.isViewAccount().getOr(false);
        if (isViewAccount) {
            viewAccountScreen();

            isViewAccount = false;
            mSharePref.isViewAccount().put(false);
        }
        if (isViewMovie) {
            viewMovieScreen();
            isViewMovie = false;
        }

    }

    /**
     * Finds the first tab named "mytix" by position; nothing happens if no tab has that name.
     * initView calls this before handleEvent adds the page-change listener, so the tab bar is
     * selected here explicitly.
     */
    public void viewTicketScreen() {
        for (int i = 0; i < mTabBarView.getSize(); i++) {
            String screenName = mTabBarView.getScreenName(i);
            if (screenName.equals("mytix")) {
                mMainViewPagerAdapter.setViewVoucher(isViewVoucher);
                mViewPager.setCurrentItem(i, false);
                mTabBarView.setSelectedIndex(i);
                ZalvoTiaApplication.getInstance().gotoMyTicket(this);
                break;
            }
        }
    }

    /**
     * Posts the jump to the "more" tab on a new Handler with a 200 ms delay; when called from
     * initView, this runs after the ticket and movie jumps made in the same pass.
     */
    public void viewAccountScreen() {
        new Handler().postDelayed(() -> {
            for (int i = 0; i < mTabBarView.getSize(); i++) {
                String screenName = mTabBarView.getScreenName(i);
                if (screenName.equals("more")) {
                    mViewPager.setCurrentItem(i, false);
                    mTabBarView.setSelectedIndex(i);
                    break;
                }
            }
        }, 200L);

    }

    /**
     * Same position search as viewTicketScreen, for "movie": the pager moves without animation and
     * the tab bar is selected directly.
     */
    public void viewMovieScreen() {
        for (int i = 0; i < mTabBarView.getSize(); i++) {
            String screenName = mTabBarView.getScreenName(i);
            if (screenName.equals("movie")) {
                mViewPager.setCurrentItem(i, false);
                mTabBarView.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Moves only the pager and the tab bar to "event", unlike tapping that tab, which may open the
     * new home instead of a pager page.
     */
    public void viewEventScreen() {
        for (int i = 0; i < mTabBarView.getSize(); i++) {
            String screenName = mTabBarView.getScreenName(i);
            if (screenName.equals("event")) {
                mViewPager.setCurrentItem(i, false);
                mTabBarView.setSelectedIndex(i);
                break;
            }
        }
    }




    /**
     * Counts unread models from scratch and sets the launcher badge to that count, replacing any
     * increments from the receiver; an empty list or a fully read one gives 0. Example: three
     * models with one marked read give a badge of 2.
     */
    public void updateNumberNotification(List<PushModel> list) {
        countNotice = 0;
        for (PushModel model : list) {
            if (!model.isMarkAsRead()) countNotice += 1;
        }

        ShortcutBadger.applyCount(this, countNotice);
    }

    /**
     * Attaches three listeners. Each tab tap first runs the double-tap check and the visibility
     * hints, then branches on the tab's screen name. The menu item id is used as both the tab
     * index and the pager position, so TabBarView's item ids must equal tab positions. The
     * page-change listener keeps the tab bar in step whenever the pager moves.
     */
    private void handleEvent() {
        mTabBarView.getBottomNavigationView().setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                checkItemTabDoubleClick(item);
                setFragmentVisible(item);

                // Each case logs the transition from oldScreenTab before overwriting it, so the
                // log pairs the previous tab with the item id tapped.
                switch (mTabBarView.getScreenName(item.getItemId())) {
                    case "event":
                        FireBaseManagement.logEventScreenTransition(MainActivity.this, "event", MainActivity.this.getString(R.string.opm_botnav_value, oldScreenTab, item.getItemId()));
                        FireBaseManagement.logFireBaseEvent(MainActivity.this, "event");
                        // With the old home, "event" is a pager page. Otherwise the pager stays
                        // where it is and the home is opened through
                        // TkbFlutterHelperKt.openHomeNew.
                        if (ZalvoTiaApplication.getInstance().getOldHome()) {
                            mViewPager.setCurrentItem(item.getItemId(), false);
                        } else {
                            ZalvoTiaApplication.getInstance().setViewAccount(false);
                            TkbFlutterHelperKt.openHomeNew(MainActivity.this, "");
                        }
                        oldScreenTab = "event";
                        break;
                    case "mytix":
                        GA4GeneralBrowsingTrackEvent.viewMyTicket();
                        FireBaseManagement.logEventScreenTransition(MainActivity.this, "mytix", MainActivity.this.getString(R.string.opm_botnav_value, oldScreenTab, item.getItemId()));
                        FireBaseManagement.logFireBaseEvent(MainActivity.this, "mytix");
                        // Tells the ticket fragment whether the access token is empty before
                        // gotoMyTicket runs; this case does not call setCurrentItem.
                        updateTicketScreen();
                        ZalvoTiaApplication.getInstance().gotoMyTicket(MainActivity.this);
                        oldScreenTab = "mytix";
                        break;
                    case "movie":
                        FireBaseManagement.logEventScreenTransition(MainActivity.this, "movie", MainActivity.this.getString(R.string.opm_botnav_value, oldScreenTab, item.getItemId()));
                        FireBaseManagement.logFireBaseEvent(MainActivity.this, "movie");
                        mViewPager.setCurrentItem(item.getItemId(), false);
                        oldScreenTab = "movie";
                        break;
                    case "noti":
                        FireBaseManagement.logEventScreenTransition(MainActivity.this, "noti", MainActivity.this.getString(R.string.opm_botnav_value, oldScreenTab, item.getItemId()));
                        FireBaseManagement.logFireBaseEvent(MainActivity.this, "noti");
                        mViewPager.setCurrentItem(item.getItemId(), false);
                        oldScreenTab = "noti";
                        break;
                    case "more":
                        FireBaseManagement.logEventScreenTransition(MainActivity.this, "more", MainActivity.this.getString(R.string.opm_botnav_value, oldScreenTab, item.getItemId()));
                        FireBaseManagement.logFireBaseEvent(MainActivity.this, "more");
                        mViewPager.setCurrentItem(item.getItemId(), false);// requesting account tab;
                        oldScreenTab = "more";
                        // Only when the "more" container already has a ProfileFragment on top is
                        // that fragment told whether the access token is empty.
                        if (MainActivity.this.mMainViewPagerAdapter != null && MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId()) != null && ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment() != null && ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment() instanceof ProfileFragment) {
                            ((ProfileFragment) ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment()).updateView(mSharePref.tboxAccessToken().getOr("").isEmpty());
                        }
                        break;
                    case "web":
                        FireBaseManagement.logEventScreenTransition(MainActivity.this, "web", MainActivity.this.getString(R.string.opm_botnav_value, oldScreenTab, item.getItemId()));
                        FireBaseManagement.logFireBaseEvent(MainActivity.this, "web");
                        mViewPager.setCurrentItem(item.getItemId(), false);
                        oldScreenTab = "web";
                        break;
                    default:
                        break;
                }
                // Returning false tells BottomNavigationView not to mark the item as selected
                // itself. Selection comes from setSelectedIndex instead, through onPageSelected
                // when the pager moves.
                return false;
            }
        });

        // Reselecting a tab scrolls its root screen to the top when that screen is on top of the
        // tab's container; otherwise the current container is popped back to its root. Returns
        // early when the adapter has no registered fragment at that position.
        mTabBarView.getBottomNavigationView().setOnNavigationItemReselectedListener(item -> {
            checkItemTabDoubleClick(item);
            if ((MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId()) == null)) {
                return;
            }
            BaseContainerFragment baseContainerFragment = (BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId());

            switch (mTabBarView.getScreenName(item.getItemId())) {
                case "event":
                    if (baseContainerFragment != null && baseContainerFragment.getCurrentFragment() != null && baseContainerFragment.getCurrentFragment() instanceof EventFragment) {
                        ((EventFragment) ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment()).scrollToTop();
                    } else {
                        MainActivity.this.getCurrentBaseFragment().popAllFragment();
                    }
                    break;
                case "mytix":
                    if (baseContainerFragment != null && baseContainerFragment.getCurrentFragment() != null && baseContainerFragment.getCurrentFragment() instanceof TicketFragment) {
                        ((TicketFragment) ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment()).scrollToTop();
                    } else {
                        MainActivity.this.getCurrentBaseFragment().popAllFragment();
                    }
                    break;
                case "movie":
                    if (baseContainerFragment != null && baseContainerFragment.getCurrentFragment() != null && baseContainerFragment.getCurrentFragment() instanceof MovieFragment) {
                        ((MovieFragment) ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment()).scrollToTop();
                    } else {
                        MainActivity.this.getCurrentBaseFragment().popAllFragment();
                    }
                    break;
                case "noti":
                    if (baseContainerFragment != null && baseContainerFragment.getCurrentFragment() != null && baseContainerFragment.getCurrentFragment() instanceof NoticeFragment) {
                        ((NoticeFragment) ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment()).scrollToTop();
                    } else {
                        MainActivity.this.getCurrentBaseFragment().popAllFragment();
                    }
                    break;
                case "more":
                    if (baseContainerFragment != null && baseContainerFragment.getCurrentFragment() != null && baseContainerFragment.getCurrentFragment() instanceof ProfileFragment) {
                        ((ProfileFragment) ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment()).scrollToTop();
                    } else {
                        MainActivity.this.getCurrentBaseFragment().popAllFragment();
                    }
                    // falls through to the web check
                case "web":
                    // For "web", the current container is popped unless a WebViewFragment is on
                    // top.
                    if (!(baseContainerFragment != null && baseContainerFragment.getCurrentFragment() != null && baseContainerFragment.getCurrentFragment() instanceof WebViewFragment)) {
                        MainActivity.this.getCurrentBaseFragment().popAllFragment();
                    }
                    break;
                default:
                    break;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors every pager move into the tab bar, including moves made in code.
                mTabBarView.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Treats a second tap within 500 ms as a double tap. The first tap only sets the flag; a tap
     * while the flag is set refreshes the tab's root MovieFragment or EventFragment if it is on
     * top. Every call sets the flag again and posts its own reset. Example: taps at 0 and 300 ms
     * on the movie tab; the second finds the flag still set and refreshes the movie screen.
     */
    private void checkItemTabDoubleClick(MenuItem item) {
        if (doubleClickOnItemTab) {
            if (mMainViewPagerAdapter == null || item == null || mMainViewPagerAdapter.getRegisteredFragment(item.getItemId()) == null) {
                return;
            }
            switch (mTabBarView.getScreenName(item.getItemId())) {

                case "movie":
                    // handle movie double click
                    if (((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment() instanceof MovieFragment) {
                        ((MovieFragment) ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment()).refreshScreen();
                    }
                    break;
                case "event":
                    // handle event double click
                    if (((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment() instanceof EventFragment) {
                        ((EventFragment) ((BaseContainerFragment) MainActivity.this.mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment()).refreshScreen();
                    }
                    break;

            }
        }
        doubleClickOnItemTab = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleClickOnItemTab = false;
            }
        }, 500L);
    }

    /**
     * Clears the user-visible hint on the top fragment of each registered container entry, then
     * sets it on the tapped tab's top fragment when that tab has a registered container, so only
     * that one ends up marked visible.
     */
    private void setFragmentVisible(MenuItem item) {
        for (int i = 0; i < mMainViewPagerAdapter.getRegisteredFragments().size(); i++) {
            ((BaseContainerFragment) mMainViewPagerAdapter.getRegisteredFragments().get(i)).getCurrentFragment().setUserVisibleHint(false);
        }
        if (mMainViewPagerAdapter.getRegisteredFragment(item.getItemId()) != null) {
            ((BaseContainerFragment) mMainViewPagerAdapter.getRegisteredFragment(item.getItemId())).getCurrentFragment().setUserVisibleHint(true);
        }
    }

    /**
     * Finds the "mytix" tab and, if its container shows a TicketFragment, passes whether the
     * access token is empty; does nothing while the tab bar or the adapter is null.
     */
    public void updateTicketScreen() {
        if (mTabBarView != null && mMainViewPagerAdapter != null) {
            for (int i = 0; i < mTabBarView.getSize(); i++) {
                if (mTabBarView.getScreenName(i).equals("mytix")) {
                    if (mMainViewPagerAdapter.getRegisteredFragment(i) != null && ((BaseContainerFragment) mMainViewPagerAdapter.getRegisteredFragment(i)).getCurrentFragment() instanceof TicketFragment) {
                        ((TicketFragment) ((BaseContainerFragment) mMainViewPagerAdapter.getRegisteredFragment(i)).getCurrentFragment()).updateView(mSharePref.tboxAccessToken().getOr("").isEmpty());
                    }
                }
            }
        }
    }

    /**
     * Called from the notice broadcast: asks the notice tab's NoticeFragment, when on top, to
     * reload its list; a tab without a registered container is skipped.
     */
    private void updateNoticeList() {
        for (int i = 0; i < mTabBarView.getSize(); i++) {
            if (mTabBarView.getScreenName(i).equals("noti")) {
                if (mMainViewPagerAdapter.getRegisteredFragment(i) != null && ((BaseContainerFragment) mMainViewPagerAdapter.getRegisteredFragment(i)).getCurrentFragment() instanceof NoticeFragment) {
                    ((NoticeFragment) ((BaseContainerFragment) mMainViewPagerAdapter.getRegisteredFragment(i)).getCurrentFragment()).getListNotification();
                }

            }
        }
    }

    /**
     * Container at the pager's current position, as returned by the adapter's registered
     * fragments; onSoftKeyShown and onBackPressed check it for null before use.
     */
    public BaseContainerFragment getCurrentBaseFragment() {

        return (BaseContainerFragment) mMainViewPagerAdapter.getRegisteredFragment(mViewPager.getCurrentItem());
    }

    /**
     * Forwards the result to the current tab's top fragment only when that fragment is a
     * TicketFragment or a MovieDetailFragment. For request code 1004 with RESULT_OK, also switches
     * to the "mytix" tab, selects it in the tab bar and refreshes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentBaseFragment().getCurrentFragment() != null && (getCurrentBaseFragment().getCurrentFragment() instanceof TicketFragment || getCurrentBaseFragment().getCurrentFragment() instanceof MovieDetailFragment)) {
            getCurrentBaseFragment().getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            for (int i = 0; i < mTabBarView.getSize(); i++) {
                String screenName = mTabBarView.getScreenName(i);
                if (screenName.equals("mytix")) {
                    mViewPager.setCurrentItem(i, false);
                    mTabBarView.setSelectedIndex(i);
                    updateTicketScreen();
                    break;
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each "notice_receiver" broadcast adds one to the unread count and reloads the notice tab
     * without changing the launcher badge. It is registered only between onResume and onPause, so
     * broadcasts sent while the activity is paused are not received.
     */
    private final BroadcastReceiver noticeBroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            countNotice += 1;
            updateNoticeList();
        }
    };


    /**
     * Hides the tab bar while the keyboard is up and shows it again when the keyboard goes away.
     * It then passes the state and the keyboard height to the current tab's top fragment when that
     * fragment is a BaseFragment in an added container.
     */
    @Override
    public void onSoftKeyShown(boolean isShown, int keyBoardHeight) {
        if (isShown) {
            mTabBarView.setVisibility(View.GONE);
        } else {
            mTabBarView.setVisibility(View.VISIBLE);
        }
        if (getCurrentBaseFragment() != null && getCurrentBaseFragment().isAdded() && getCurrentBaseFragment().getCurrentFragment() instanceof BaseFragment) {
            if (isShown) {
                ((BaseFragment) getCurrentBaseFragment().getCurrentFragment()).setKeyboardShown(true, keyBoardHeight);
            } else {
                ((BaseFragment) getCurrentBaseFragment().getCurrentFragment()).setKeyboardShown(false, keyBoardHeight);
            }
        }
    }

    /**
     * Exit confirmation: the quit button finishes the activity, and the cancel button only closes
     * the dialog.
     */
    private void showDialogConfirmFinishActivity() {
        showDialog(getString(R.string.title_alert), getString(R.string.confirm_exit_app_alert), Gravity.CENTER, getString(R.string.quit), view -> finish(), getString(R.string.dialog_btn_cancel), view -> {
        });
    }

    /**
     * Shows the non-cancelable update dialog unless one tagged with UpdateAppDialog's simple name
     * is already attached, so repeated resumes do not stack copies. An IllegalStateException from
     * show, as when the fragment manager has already saved state, is swallowed and no dialog
     * appears.
     */
    private static void showDialogCheckVerApp(final FragmentActivity activity, String message, final String okFirstText, View.OnClickListener mOnDialogButtonClickListener) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(UpdateAppDialog.class.getSimpleName());
        if (fragment != null) {
            return;
        }
        try {
            UpdateAppDialog dialog = new UpdateAppDialog();
            dialog.message(message);
            dialog.centerButton(okFirstText, mOnDialogButtonClickListener);
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager().beginTransaction(), UpdateAppDialog.class.getSimpleName());
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Opens the store listing through the app-store URL resource; when no activity can handle it,
     * falls back to the web URL resource with the same package name.
     */
    private static void openStore(Activity activity, String appPackageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_store_app_url, appPackageName))));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_store_web_url, appPackageName))));
        }

    }

    /**
     * Back first pops the current tab's container. When there is nothing to pop, the exit dialog
     * appears only if the top fragment's canPopBack returns true. super.onBackPressed is never
     * called, so the activity finishes only from that dialog.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentBaseFragment() != null && !getCurrentBaseFragment().popFragment()) {
            if (getCurrentBaseFragment() != null && getCurrentBaseFragment().getCurrentFragment() != null && ((BaseFragment) getCurrentBaseFragment().getCurrentFragment()).canPopBack()) {
                showDialogConfirmFinishActivity();
            }
        }
    }

    /**
     * Clears the profile context that afterViews set on the application, before the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        ZalvoTiaApplication.getInstance().setProfileContext(null);
        super.onDestroy();
    }

    /**
     * Returns the field itself rather than a copy, so callers share the activity's list.
     */
    public List<Notice> getDataNotice() {
        return mNotifications;
    }

}
