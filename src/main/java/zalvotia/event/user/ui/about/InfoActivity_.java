/*
 * Subclass of InfoActivity that, through the AndroidAnnotations library, supplies its
 * dependencies, intent extras and views, and provides a builder for the intents that open it.
 * onCreate creates the shared-preferences wrapper, registers this object as a view-change listener
 * and copies the mode and isViewAccount extras into the inherited fields before the superclass
 * runs. setContentView then fires the notifier, and onViewChanged binds the web view, the title
 * and the back button before calling afterViews. The intent builder writes the same extra keys
 * that injectExtras_ reads, so both sides rely on the constants declared here.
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

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class InfoActivity_ extends InfoActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by the IntentBuilder_ setters and injectExtras_; if one side changed a
     * key, the matching field would stay at its default.
     */
    public static final String MODE_EXTRA = "mode";
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    /**
     * This activity's own notifier; onViewChanged fires only when this notifier is told the
     * content view changed, which every setContentView overload does.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class: a second putBean for the same class replaces
     * the first, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that the listener registration inside
        // init_ lands on it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mSharePref, mode and isViewAccount are already set when
        // InfoActivity's own onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the overridden setContentView, which triggers
        // onViewChanged to bind views and call afterViews; the views are therefore still unbound
        // while super.onCreate runs.
        setContentView(R.layout.activity_info);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged for lookups; returns null when the id is not in the current
        // layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the superclass has set the view, so the lookups in
        // onViewChanged see the new layout.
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

    public static InfoActivity_.IntentBuilder_ intent(Context context) {
        return new InfoActivity_.IntentBuilder_(context);
    }

    public static InfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InfoActivity_.IntentBuilder_(fragment);
    }

    public static InfoActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new InfoActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are re-bound on every content change, and an id missing from the layout
        // leaves its field null.
        webView = hasViews.internalFindViewById(R.id.webViewInfo);
        tvTitle = hasViews.internalFindViewById(R.id.tvTitle);
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        if (view_imgBack != null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InfoActivity_.this.back();
                }
            });
        }
        // Called last so that afterViews can rely on webView, tvTitle and the back handler being
        // in place.
        afterViews();
    }

    private void injectExtras_() {
        // A key absent from the extras leaves its field at the current value instead of resetting
        // it; with no extras at all, nothing changes.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(MODE_EXTRA)) {
                mode = extras_.getString(MODE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that a replacement intent updates mode and isViewAccount;
        // afterViews is not run again.
        injectExtras_();
    }

    /**
     * Collects extras for InfoActivity_ and starts it from a Context, a framework Fragment or an
     * AndroidX Fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, InfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the intent's context, and the fragment is kept so
            // that results are delivered to it.
            super(fragment.getActivity(), InfoActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), InfoActivity_.class);
            this.fragmentSupport = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: AndroidX fragment, framework fragment, hosting
            // activity, then plain Context. For example, when the builder is made from a Service
            // context, none of the first three apply, so startActivity is used and requestCode is
            // dropped, meaning no result comes back. The AndroidX branch passes no lastOptions.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

        public InfoActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            // Stored under IS_VIEW_ACCOUNT_EXTRA, which injectExtras_ reads back in the started
            // activity.
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public InfoActivity_.IntentBuilder_ mode(String mode) {
            return super.extra(MODE_EXTRA, mode);
        }

    }

}
