/*
 * Sets the content view, injects extras and provides intent builders for NotificationHubActivity
 * under AndroidAnnotations. onCreate creates the preferences wrapper, reads the isViewAccount and
 * pushModel extras and registers for view callbacks. It then sets activity_splash, whose
 * setContentView fires onViewChanged and so afterViews. The pushModel extra is wrapped with
 * Parceler on the way in and unwrapped on the way out. setIntent re-reads extras when a new intent
 * arrives.
 */
package zalvotia.event.user.ui.notification;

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
import zalvotia.event.user.models.PushModel;
import zalvotia.event.user.utils.SharePref_;

public final class NotificationHubActivity_ extends NotificationHubActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * These constants equal the literal keys used by injectExtras_ and the builder, so a change
     * must be made in all three places.
     */
    public static final String PUSH_MODEL_EXTRA = "pushModel";
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";

    public NotificationHubActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Same notifier swap as in the fragment: listeners registered during init_ and
        // super.onCreate go to this activity's notifier, and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, after the window feature is requested in the parent's onCreate. This call
        // triggers onViewChanged and thus afterViews.
        setContentView(R.layout.activity_splash);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        return (T)findViewById(id);
    }

    private void init_(Bundle savedInstanceState)
    {
        mSharePref = new SharePref_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so afterViews runs again whenever content is
        // replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment)
    {
        return new IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> key)
    {
        return (T)beans_.get(key);
    }

    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    private void injectExtras_()
    {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras leave fields unchanged. A pushModel that was never supplied stays null.
        if(extras_ != null)
        {
            if(extras_.containsKey("isViewAccount"))
                isViewAccount = extras_.getBoolean("isViewAccount");
            if(extras_.containsKey("pushModel"))
                pushModel = (PushModel)Parcels.unwrap(extras_.getParcelable("pushModel"));
        }
    }

    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Extras are re-injected so pushModel reflects the newest intent, but afterViews is not
        // re-run here.
        injectExtras_();
    }

    public void onViewChanged(HasViews hasViews)
    {
        // There are no views to bind, so the callback only starts the logging and routing
        // sequence.
        afterViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public PostActivityStarter startForResult(int requestCode)
        {
            // Starting goes through the support fragment first, then the platform fragment, then
            // an Activity context. A plain context cannot receive results, so it starts the
            // activity normally and the request code is lost. The support-fragment path does not
            // pass lastOptions.
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            else
            if((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ isViewAccount(boolean isViewAccount)
        {
            return (IntentBuilder_)super.extra("isViewAccount", isViewAccount);
        }

        public IntentBuilder_ pushModel(PushModel pushModel)
        {
            // The model is wrapped with Parceler so it can travel as a Parcelable extra.
            return (IntentBuilder_)super.extra("pushModel", Parcels.wrap(pushModel));
        }

        public IntentBuilder_(Context context)
        {
            super(context, zalvotia.event.user.ui.notification.NotificationHubActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // Uses the fragment's activity as context, so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), zalvotia.event.user.ui.notification.NotificationHubActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), zalvotia.event.user.ui.notification.NotificationHubActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
