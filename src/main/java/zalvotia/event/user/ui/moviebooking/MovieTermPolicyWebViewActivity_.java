/*
 * Launches and sets up a web-view screen for movie terms and policy on top of
 * MovieTermPolicyWebViewActivity. onCreate makes this class's notifier current, then init_ creates
 * the SharePref_, registers this activity as a view listener and copies intent extras into fields.
 * After super.onCreate the previous notifier is restored and the layout is set. Setting content
 * fires onViewChanged, which binds the views, attaches click handlers and finally calls
 * afterViews. IntentBuilder_ writes extras under the same keys that injectExtras_ reads, so a
 * launch built with it fills the matching fields.
 */
package zalvotia.event.user.ui.moviebooking;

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

import zalvotia.event.user.models.Event;
import zalvotia.event.user.utils.SharePref_;

public final class MovieTermPolicyWebViewActivity_
    extends MovieTermPolicyWebViewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ (writing) and injectExtras_ (reading); renaming one side
     * breaks the hand-off.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String URL_EXTRA = "url";
    public final static String EVENT_EXTRA = "event";
    public final static String IS_TOP_UP_XU_EXTRA = "isTopUpXu";
    /**
     * Per-instance notifier that receives this activity's registration in init_ and is fired by
     * every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean map backing getBean and putBean; starts empty.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds this
        // activity to whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps this activity's notifier from staying current for
        // later registrations.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers notifyViewChanged, so all view fields are bound only from
        // this point on.
        setContentView(zalvotia.event.user.R.layout.activity_event_webview);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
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

    public static MovieTermPolicyWebViewActivity_ .IntentBuilder_ intent(Context context) {
        return new MovieTermPolicyWebViewActivity_ .IntentBuilder_(context);
    }

    public static MovieTermPolicyWebViewActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MovieTermPolicyWebViewActivity_ .IntentBuilder_(fragment);
    }

    public static MovieTermPolicyWebViewActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MovieTermPolicyWebViewActivity_ .IntentBuilder_(fragment);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T > T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put; the cast is unchecked, so a wrong stored
        // type fails only where the caller uses it.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks that id; the null checks below then skip
        // the listener for that view.
        webView = ((WebView) hasViews.internalFindViewById(zalvotia.event.user.R.id.webView));
        ivBack = ((Button) hasViews.internalFindViewById(zalvotia.event.user.R.id.ivBack));
        ivNext = ((Button) hasViews.internalFindViewById(zalvotia.event.user.R.id.ivNext));
        tvTitle = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.tvTitle));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(zalvotia.event.user.R.id.progressBar));
        ivMore = ((ImageView) hasViews.internalFindViewById(zalvotia.event.user.R.id.ivMore));
        // These two views are only needed for their click handlers, so they are kept in locals
        // rather than fields.
        View view_ivClose = hasViews.internalFindViewById(zalvotia.event.user.R.id.ivClose);
        View view_imgBack = hasViews.internalFindViewById(zalvotia.event.user.R.id.imgBack);
        if (ivBack!= null) {
            ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieTermPolicyWebViewActivity_.this.backButtonClicked();
                }

            }
            );
        }
        if (ivNext!= null) {
            ivNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieTermPolicyWebViewActivity_.this.nextButtonClicked();
                }

            }
            );
        }
        if (view_ivClose!= null) {
            view_ivClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieTermPolicyWebViewActivity_.this.closeButtonClicked();
                }

            }
            );
        }
        if (ivMore!= null) {
            ivMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieTermPolicyWebViewActivity_.this.moreButtonClicked();
                }

            }
            );
        }
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieTermPolicyWebViewActivity_.this.back();
                }

            }
            );
        }
        // Runs last so subclass setup sees every view field already bound and every listener
        // attached.
        afterViews();
    }

    private void injectExtras_() {
        // With no extras at all, every field keeps its default value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is written only when its key is present, so an absent key never
            // overwrites a value already held.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(EVENT_EXTRA)) {
                // The event travels as a Parcels wrapper made by IntentBuilder_.event and is
                // unwrapped back to an Event here.
                event = Parcels.unwrap(extras_.getParcelable(EVENT_EXTRA));
            }
            if (extras_.containsKey(IS_TOP_UP_XU_EXTRA)) {
                isTopUpXu = extras_.getBoolean(IS_TOP_UP_XU_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras makes the fields follow whichever intent was set most recently, not
        // just the launch intent.
        injectExtras_();
    }

    /**
     * Fluent builder for intents that open this activity; each setter stores one extra and returns
     * the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MovieTermPolicyWebViewActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by the constructor that was used; startForResult
         * picks its launch path from them.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MovieTermPolicyWebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MovieTermPolicyWebViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MovieTermPolicyWebViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is the androidx fragment, then the platform fragment, then an
            // Activity context; lastOptions is not passed on the androidx fragment path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so it falls
                        // back to a plain start and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public MovieTermPolicyWebViewActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public MovieTermPolicyWebViewActivity_ .IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public MovieTermPolicyWebViewActivity_ .IntentBuilder_ event(Event event) {
            // Wrapped with Parcels so the Event model can be stored as a Parcelable extra.
            return super.extra(EVENT_EXTRA, Parcels.wrap(event));
        }

        public MovieTermPolicyWebViewActivity_ .IntentBuilder_ isTopUpXu(boolean isTopUpXu) {
            return super.extra(IS_TOP_UP_XU_EXTRA, isTopUpXu);
        }

    }

}
