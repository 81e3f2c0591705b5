/*
 * AndroidAnnotations subclass of HelpWebViewActivity that performs the wiring its annotations ask
 * for. onCreate injects the shared preferences and the intent extras. Each setContentView fires
 * onViewChanged, which finds the views, binds the click handlers and then calls afterViews.
 * IntentBuilder_ is the typed way to start this screen: it writes each extra under the same key
 * constants that injectExtras_ reads back. A class-keyed bean map lets the library keep helper
 * objects for this activity.
 */
package zalvotia.event.user.ui.about;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import zalvotia.event.user.models.Event;
import zalvotia.event.user.utils.SharePref_;

public final class HelpWebViewActivity_
    extends HelpWebViewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These key names are shared by IntentBuilder_, which writes them, and injectExtras_, which
     * reads them. Renaming one on one side only would silently drop that extra.
     */
    public static final String EVENT_EXTRA = "event";
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public static final String TITLE_EXTRA = "title";
    public static final String TRACKING_SCREEN_NAME_EXTRA = "trackingScreenName";
    public static final String URL_EXTRA = "url";
    /**
     * Collects the view-changed listeners registered while this activity is being created, and
     * fires them once a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. This activity's notifier is made current so that init_ registers the
        // activity on it. Preferences and extras are in place before super.onCreate, where
        // BaseActivity creates mSharePref only if it is still null. The previous notifier is then
        // restored. setContentView comes last and triggers view binding and afterViews.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_event_webview);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast: the caller chooses T, so a view of another type fails with a
        // ClassCastException at the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * All three setContentView overloads notify the listeners, so whenever the layout is replaced,
     * the views are bound again and afterViews runs again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * There are three entry points: a context, a framework fragment or a support fragment. The
     * fragment ones let startForResult send the result back to that fragment.
     */
    public static HelpWebViewActivity_ .IntentBuilder_ intent(Context context) {
        return new HelpWebViewActivity_ .IntentBuilder_(context);
    }

    public static HelpWebViewActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new HelpWebViewActivity_ .IntentBuilder_(fragment);
    }

    public static HelpWebViewActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new HelpWebViewActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the activity_event_webview layout. A view missing from it leaves
        // its field null, and the null checks below then skip its listener.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        ivBack = ((Button) hasViews.internalFindViewById(R.id.ivBack));
        ivNext = ((Button) hasViews.internalFindViewById(R.id.ivNext));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        ivMore = ((ImageView) hasViews.internalFindViewById(R.id.ivMore));
        // The back and next buttons call the navigation handlers of the base web view screen.
        if (ivBack!= null) {
            ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HelpWebViewActivity_ .this.backButtonClicked();
                }

            }
            );
        }
        if (ivNext!= null) {
            ivNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HelpWebViewActivity_ .this.nextButtonClicked();
                }

            }
            );
        }
        // The close button and imgBack are not kept as fields; they only get click handlers.
        // imgBack calls back() of HelpWebViewActivity.
        View view_ivClose = hasViews.internalFindViewById(R.id.ivClose);
        if (view_ivClose!= null) {
            view_ivClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HelpWebViewActivity_ .this.closeButtonClicked();
                }

            }
            );
        }
        if (ivMore!= null) {
            ivMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HelpWebViewActivity_ .this.moreButtonClicked();
                }

            }
            );
        }
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HelpWebViewActivity_ .this.back();
                }

            }
            );
        }
        // afterViews runs only after every view field and click handler is bound. Because this
        // class implements HasViews, BaseActivity.onPostCreate does not call it a second time.
        afterViews();
    }

    /**
     * Only keys that are present are copied, so a missing extra leaves its field at the default
     * (null or false). The event arrives wrapped by Parceler and is unwrapped back into an Event.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(EVENT_EXTRA)) {
                event = Parcels.unwrap(extras_.getParcelable(EVENT_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(TRACKING_SCREEN_NAME_EXTRA)) {
                trackingScreenName = extras_.getString(TRACKING_SCREEN_NAME_EXTRA);
            }
        }
    }

    /**
     * Reads the extras again whenever a new intent is set, so the fields match the latest intent.
     * The views and the loaded page are not refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Collects extras for this screen. Each setter stores one extra and returns the builder so
     * calls can be chained.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HelpWebViewActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HelpWebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context, and getActivity() is null for a
            // fragment that is not attached.
            super(fragment.getActivity(), HelpWebViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), HelpWebViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start goes through the support fragment if there is one, else the framework
            // fragment, else the activity, so the result returns to whoever started it. A context
            // that is not an activity cannot receive results, so it just starts the screen and the
            // request code goes nowhere.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public HelpWebViewActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return ((HelpWebViewActivity_ .IntentBuilder_) super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount));
        }

        public HelpWebViewActivity_ .IntentBuilder_ url(String url) {
            return ((HelpWebViewActivity_ .IntentBuilder_) super.extra(URL_EXTRA, url));
        }

        public HelpWebViewActivity_ .IntentBuilder_ event(Event event) {
            // The Event is wrapped with Parceler so it can travel in the Bundle; injectExtras_
            // unwraps it.
            return ((HelpWebViewActivity_ .IntentBuilder_) super.extra(EVENT_EXTRA, Parcels.wrap(event)));
        }

        public HelpWebViewActivity_ .IntentBuilder_ title(String title) {
            return ((HelpWebViewActivity_ .IntentBuilder_) super.extra(TITLE_EXTRA, title));
        }

        public HelpWebViewActivity_ .IntentBuilder_ trackingScreenName(String trackingScreenName) {
            return ((HelpWebViewActivity_ .IntentBuilder_) super.extra(TRACKING_SCREEN_NAME_EXTRA, trackingScreenName));
        }

    }

}
