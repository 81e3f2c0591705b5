/*
 * Extends EventWebViewActivity with AndroidAnnotations wiring: it reads the isViewAccount, url and
 * event extras, builds the shared preferences, and binds views and click handlers before
 * afterViews runs. onCreate installs its own notifier while init_ registers this activity as
 * listener, restores the previous one, and only then sets the layout; each setContentView overload
 * fires the notifier so onViewChanged binds views and calls afterViews. IntentBuilder_ starts the
 * screen, writing the same extra keys the injector reads.
 */
package zalvotia.event.user.ui.event;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

public final class EventWebViewActivity_
    extends EventWebViewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must equal the literal keys in the IntentBuilder_ setters, which repeat the same
     * strings.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String URL_EXTRA = "url";
    public final static String EVENT_EXTRA = "event";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent's onCreate runs before any view is
        // bound, and afterViews, triggered from setContentView, already sees the injected extras.
        setContentView(R.layout.activity_event_webview);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the whole activity window.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Only keys present in the bundle overwrite fields, so a missing extra keeps the field's
     * current value; with no extras nothing changes.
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
                // The event travels as a Parceler wrapper and is unwrapped back here.
                event = Parcels.unwrap(extras_.getParcelable(EVENT_EXTRA));
            }
        }
    }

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
     * A new intent re-reads the extras into the fields but does not rebind views or reload the
     * page by itself.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The three entry points take a context, a platform fragment or an AndroidX fragment; the
     * fragment forms remember the fragment so a result can be delivered to it.
     */
    public static EventWebViewActivity_.IntentBuilder_ intent(Context context) {
        return new EventWebViewActivity_.IntentBuilder_(context);
    }

    public static EventWebViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EventWebViewActivity_.IntentBuilder_(fragment);
    }

    public static EventWebViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new EventWebViewActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * ivClose stays a local used only for its tap handler, while the other views go into parent
     * fields. Each handler is attached only when its view exists, and afterViews runs last so
     * tvTitle and webView are set before it uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ivBack = hasViews.internalFindViewById(R.id.ivBack);
        ivNext = hasViews.internalFindViewById(R.id.ivNext);
        tvTitle = hasViews.internalFindViewById(R.id.tvTitle);
        progressBar = hasViews.internalFindViewById(R.id.progressBar);
        ivMore = hasViews.internalFindViewById(R.id.ivMore);
        View view_ivClose = hasViews.internalFindViewById(R.id.ivClose);
        webView = hasViews.internalFindViewById(R.id.webView);
        if (ivBack!= null) {
            ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventWebViewActivity_.this.backButtonClicked();
                }

            }
            );
        }
        if (ivNext!= null) {
            ivNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventWebViewActivity_.this.nextButtonClicked();
                }

            }
            );
        }
        if (view_ivClose!= null) {
            view_ivClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventWebViewActivity_.this.closeButtonClicked();
                }

            }
            );
        }
        if (ivMore!= null) {
            ivMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventWebViewActivity_.this.moreButtonClicked();
                }

            }
            );
        }
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EventWebViewActivity_.IntentBuilder_>
    {

        /**
         * At most one is set, by whichever constructor was used; startForResult checks the
         * AndroidX fragment first.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EventWebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EventWebViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EventWebViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in order: AndroidX fragment, platform fragment, then an Activity
         * context through ActivityCompat. A context that is not an Activity cannot receive
         * results, so it falls back to a plain startActivity and the request code is not used. The
         * AndroidX fragment call passes no options.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public EventWebViewActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra("isViewAccount", isViewAccount);
        }

        public EventWebViewActivity_.IntentBuilder_ url(String url) {
            return super.extra("url", url);
        }

        /**
         * Wrapping with Parcels lets the model be stored as a Parcelable extra, which
         * injectExtras_ unwraps.
         */
        public EventWebViewActivity_.IntentBuilder_ event(Event event) {
            return super.extra("event", Parcels.wrap(event));
        }

    }

}
