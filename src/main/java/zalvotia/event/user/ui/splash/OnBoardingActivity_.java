/*
 * Hooks OnBoardingActivity into the AndroidAnnotations runtime. It creates the preference helper,
 * reads the isViewAccount extra, binds the continue button and provides an intent builder.
 * onCreate runs init_ while this instance's notifier is active, restores the old notifier, then
 * sets the layout, which triggers onViewChanged. onViewChanged attaches the click handler and then
 * calls afterViews, so the first-use flag is written only after the content view exists.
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

public final class OnBoardingActivity_
        extends OnBoardingActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Written by IntentBuilder_.isViewAccount and read by injectExtras_.
     */
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ go to this instance's notifier; the previous notifier
        // returns after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mSharePref exists before any parent code uses it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reaches onViewChanged through the notifier.
        setContentView(R.layout.activity_onboarding);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so setting a new view rebinds the button and
        // runs afterViews again.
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

    @Override
    public <T> T getBean(Class<T> type) {
        // Returns null for a type that was never stored.
        return (T) beans_.get(type);
    }

    @Override
    public <T> void putBean(Class<T> type, T instance) {
        beans_.put(type, instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btnContinue = hasViews.internalFindViewById(R.id.btnContinue);
        // Without a btnContinue view, nothing on this screen calls onContinueButtonPressed.
        if (view_btnContinue != null) {
            view_btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContinueButtonPressed();
                }
            });
        }
        // Runs only after the button is wired.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // An absent key leaves isViewAccount unchanged.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extra again when the intent is replaced; if the new intent lacks it, the old
        // value stays.
        injectExtras_();
    }

    public static OnBoardingActivity_.IntentBuilder_ intent(Context context) {
        return new OnBoardingActivity_.IntentBuilder_(context);
    }

    public static OnBoardingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new OnBoardingActivity_.IntentBuilder_(fragment);
    }

    public static OnBoardingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new OnBoardingActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<OnBoardingActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OnBoardingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OnBoardingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), OnBoardingActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers a support fragment, then a platform fragment, then an Activity context; a
            // non-Activity context starts the screen without any result delivery.
            if (fragmentSupport_ != null) {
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

        /**
         * Adds the boolean extra and returns this builder for chaining.
         */
        public OnBoardingActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }
    }
}
