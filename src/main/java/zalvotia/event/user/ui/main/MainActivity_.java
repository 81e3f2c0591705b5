/*
 * Adds intent extras, preferences and view binding to MainActivity. onCreate makes this activity's
 * notifier the current one while init_ creates the SharePref_, registers the activity as a
 * listener and copies the intent extras into fields. It then runs MainActivity's onCreate and sets
 * activity_main as the content. Every setContentView variant fires the notifier, so onViewChanged
 * binds the toolbar, pager, tab bar and notification-notice views, attaches their handlers and
 * then calls afterViews and init. IntentBuilder_ writes the same extra keys that injectExtras_
 * reads.
 */
package zalvotia.event.user.ui.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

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
import zalvotia.event.user.views.KeyboardCheckLinearLayout;
import zalvotia.event.user.views.NonSwipeAbleViewPager;

public final class MainActivity_ extends MainActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_ and injectExtras_ share these keys; changing a key on one side only would
     * stop the value from arriving.
     */
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public static final String IS_VIEW_TICKET_EXTRA = "isViewTicket";
    public static final String IS_VIEW_VOUCHER_EXTRA = "isViewVoucher";
    public static final String IS_VIEW_NOTIFICATION_EXTRA = "isViewNotification";
    public static final String IS_VIEW_MOVIE_EXTRA = "isViewMovie";
    public static final String DEEP_LINK_MOVIE_ID_EXTRA = "deepLinkMovieID";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by class for getBean and putBean; getBean returns null for a class that
     * was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Because the swap happens before init_ and super.onCreate, listeners registered during
        // either go to this activity's notifier. The previous notifier is restored before
        // setContentView fires this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate, so MainActivity's onCreate runs before any view is bound or
        // afterViews and init run.
        setContentView(R.layout.activity_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * The extras are read here, before super.onCreate, so the fields are already set when
     * MainActivity's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the content is set, so the lookups in onViewChanged find the new views; each
        // later setContentView binds again.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked. It holds as long as putBean is the only writer, because putBean
        // ties each value to its class key.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mToolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        mTvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        mViewPager = (NonSwipeAbleViewPager) hasViews.internalFindViewById(R.id.view_pager);
        mTabBarView = (TabBarView) hasViews.internalFindViewById(R.id.tab_bar_view);
        mLlContainerMain = (KeyboardCheckLinearLayout) hasViews.internalFindViewById(R.id.ll_container_main);
        rlSettingNotice = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_setting_notice);
        // These three views only get listeners and are not kept in fields.
        View view_iv_enable_noti = hasViews.internalFindViewById(R.id.iv_enable_noti);
        View view_iv_close_enable_noti = hasViews.internalFindViewById(R.id.iv_close_enable_noti);
        View view_tv_enable_noti_message = hasViews.internalFindViewById(R.id.tv_enable_noti_message);

        if (view_iv_enable_noti != null) {
            view_iv_enable_noti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity_.this.handleSettingNotification();
                }

            });
        }

        if (view_iv_close_enable_noti != null) {
            // Returning true marks every touch on this view as consumed after handleExitView sees
            // it, so the view's own touch and click handling never receives it.
            view_iv_close_enable_noti.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    MainActivity_.this.handleExitView(view, event);
                    return true;
                }
            });
        }
        if (view_tv_enable_noti_message != null) {
            view_tv_enable_noti_message.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    MainActivity_.this.handleExitView(view, event);
                    return true;
                }
            });
        }

        // afterViews runs before init, and both run only once all fields and listeners are in
        // place.
        afterViews();
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, every field keeps its default. Each key is checked on its own, so a
        // missing key leaves its field as it was. For example, extras holding only
        // isViewTicket=true set isViewTicket and leave isViewAccount unchanged.
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(IS_VIEW_TICKET_EXTRA)) {
                isViewTicket = extras_.getBoolean(IS_VIEW_TICKET_EXTRA);
            }
            if (extras_.containsKey(IS_VIEW_VOUCHER_EXTRA)) {
                isViewVoucher = extras_.getBoolean(IS_VIEW_VOUCHER_EXTRA);
            }
            if (extras_.containsKey(IS_VIEW_NOTIFICATION_EXTRA)) {
                isViewNotification = extras_.getBoolean(IS_VIEW_NOTIFICATION_EXTRA);
            }
            if (extras_.containsKey(IS_VIEW_MOVIE_EXTRA)) {
                isViewMovie = extras_.getBoolean(IS_VIEW_MOVIE_EXTRA);
            }
            if (extras_.containsKey(DEEP_LINK_MOVIE_ID_EXTRA)) {
                deepLinkMovieID = extras_.getString(DEEP_LINK_MOVIE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps the fields in step with the replaced intent; fields whose
        // keys are absent from the new intent keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the Intent for MainActivity_ from a Context, a platform Fragment or a support
     * Fragment. The fragment constructors use the fragment's activity as the context and keep the
     * fragment, so startForResult can start the activity from that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. A non-Activity context can only start the activity, so no result comes back
            // and requestCode goes unused.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,
                                lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining, e.g. intent(ctx).isViewTicket(true).deepLinkMovieID(id).
         */
        public IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public IntentBuilder_ isViewTicket(boolean isViewTicket) {
            return super.extra(IS_VIEW_TICKET_EXTRA, isViewTicket);
        }

        public IntentBuilder_ isViewVoucher(boolean isViewVoucher) {
            return super.extra(IS_VIEW_VOUCHER_EXTRA, isViewVoucher);
        }

        public IntentBuilder_ isViewNotification(boolean isViewNotification) {
            return super.extra(IS_VIEW_NOTIFICATION_EXTRA, isViewNotification);
        }

        public IntentBuilder_ isViewMovie(boolean isViewMovie) {
            return super.extra(IS_VIEW_MOVIE_EXTRA, isViewMovie);
        }

        public IntentBuilder_ deepLinkMovieID(String deepLinkMovieID) {
            return super.extra(DEEP_LINK_MOVIE_ID_EXTRA, deepLinkMovieID);
        }

    }

}
