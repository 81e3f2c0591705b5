/*
 * Subclass that wires WelcomeActivity at runtime. It creates the shared preferences and unwraps
 * the Parceler-wrapped WelcomeInfo and the isViewAccount flag from the intent extras. It finds the
 * image and skip views, attaches the book and skip click handlers, then calls afterViews. onCreate
 * routes listener registration to this instance's notifier during init_ and super.onCreate, then
 * sets activity_welcome_banner, whose setContentView fires onViewChanged. IntentBuilder_ puts
 * WelcomeInfo into the intent through Parcels.wrap, matching the unwrap in injectExtras_.
 */
package zalvotia.event.user.ui.splash;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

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
import zalvotia.event.user.models.WelcomeInfo;
import zalvotia.event.user.utils.SharePref_;

public final class WelcomeActivity_
    extends WelcomeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    /**
     * Key shared by IntentBuilder_.welcomeInfo and injectExtras_; both sides depend on it
     * matching.
     */
    public final static String WELCOME_INFO_EXTRA = "welcomeInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes registerOnViewChangedListener in init_ attach to this
        // instance; the earlier notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds views and runs afterViews; extras
        // are already injected by then.
        setContentView(R.layout.activity_welcome_banner);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        // Registration only records the listener, so injecting afterwards still completes before
        // setContentView triggers the callback.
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

    public static WelcomeActivity_ .IntentBuilder_ intent(Context context) {
        return new WelcomeActivity_ .IntentBuilder_(context);
    }

    public static WelcomeActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new WelcomeActivity_ .IntentBuilder_(fragment);
    }

    public static WelcomeActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new WelcomeActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned here, before afterViews runs and reads them.
        imgBackgroundImage = ((ImageView) hasViews.internalFindViewById(R.id.imgBackgroundImage));
        btnSkip = ((Button) hasViews.internalFindViewById(R.id.btnSkip));
        View view_btnBook = hasViews.internalFindViewById(R.id.btnBook);
        // A view missing from the layout skips its click wiring rather than throwing.
        if (view_btnBook != null) {
            view_btnBook.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBookButtonPressed();
                }

            }
            );
        }
        if (btnSkip!= null) {
            btnSkip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSkipButtonPressed();
                }

            }
            );
        }
        // Runs last, so afterViews sees bound views and injected extras.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(WELCOME_INFO_EXTRA)) {
                // Parcels.unwrap restores the WelcomeInfo that IntentBuilder_.welcomeInfo wrapped;
                // keys absent from the extras leave the fields untouched.
                welcomeInfo = ((WelcomeInfo) Parcels.unwrap(extras_.getParcelable(WELCOME_INFO_EXTRA)));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects extras so a replacement intent updates welcomeInfo and isViewAccount; views
        // are not rebound and afterViews does not rerun.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WelcomeActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WelcomeActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WelcomeActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WelcomeActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an activity context,
            // and finally a plain start that drops requestCode. Only the support fragment path
            // leaves out lastOptions.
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

        public WelcomeActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public WelcomeActivity_ .IntentBuilder_ welcomeInfo(WelcomeInfo welcomeInfo) {
            // Parcels.wrap turns the model into a Parcelable so it can travel inside the intent.
            return super.extra(WELCOME_INFO_EXTRA, Parcels.wrap(welcomeInfo));
        }

    }

}
