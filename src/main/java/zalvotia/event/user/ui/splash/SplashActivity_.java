/*
 * Subclass that wires SplashActivity at runtime. It creates the shared preferences, copies the
 * isViewAccount extra into its field and calls afterViews whenever a content view is set. onCreate
 * routes view-change registration to this instance's notifier while init_ runs. It then sets
 * activity_splash, whose setContentView notifies onViewChanged and so starts the launch chain.
 * IntentBuilder_ builds intents for this class and starts them from a support fragment, a
 * framework fragment or a context.
 */
package zalvotia.event.user.ui.splash;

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

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class SplashActivity_
    extends SplashActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    /**
     * Collects listeners registered during init_ and notifies them whenever any setContentView
     * overload runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener binds to this activity; the previous notifier is restored
        // before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the window feature request in SplashActivity comes first;
        // this call fires onViewChanged and therefore afterViews.
        setContentView(R.layout.activity_splash);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Created before super.onCreate, so the preferences exist before any parent code reads
        // them.
        mSharePref = new SharePref_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies, so each setContentView call runs afterViews again.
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

    public static SplashActivity_ .IntentBuilder_ intent(Context context) {
        return new SplashActivity_ .IntentBuilder_(context);
    }

    public static SplashActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SplashActivity_ .IntentBuilder_(fragment);
    }

    public static SplashActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SplashActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class never stored through putBean; the unchecked cast relies on
        // putBean's class-to-bean pairing.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // When the extras or the key are absent, isViewAccount keeps its previous value.
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so a replacement intent updates isViewAccount.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SplashActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SplashActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an activity
            // context. A non-activity context can only start the activity, so requestCode is
            // dropped and no result returns. The support fragment path does not pass lastOptions.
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

        public SplashActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            // Stored under IS_VIEW_ACCOUNT_EXTRA, the same key injectExtras_ reads.
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

    }

}
