/*
 * Does the wiring that the annotations of ChangeLanguageActivity ask for: it reads the extras,
 * creates the preferences, finds the views, hooks their clicks to the handler methods and then
 * calls afterViews. onCreate sets the layout, and every setContentView variant fires the notifier,
 * whose onViewChanged does the binding, so the views are ready before afterViews runs. The nested
 * IntentBuilder_ builds the intent that opens this screen, with an optional isViewAccount extra,
 * from a context or from either kind of fragment.
 */
package zalvotia.event.user.ui.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ChangeLanguageActivity_
    extends ChangeLanguageActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's own while init_ registers the
        // listener. The previous one is restored afterwards, so the registration lands on this
        // screen only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mSharePref and the extras are set before the base onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and calls afterViews, all
        // within onCreate.
        setContentView(R.layout.activity_change_language);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails only where the result is used.
        return ((T) findViewById(id));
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

    public static ChangeLanguageActivity_ .IntentBuilder_ intent(Context context) {
        return new ChangeLanguageActivity_ .IntentBuilder_(context);
    }

    public static ChangeLanguageActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ChangeLanguageActivity_ .IntentBuilder_(fragment);
    }

    public static ChangeLanguageActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChangeLanguageActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Holds one bean per class; returns null for a class never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        ivCheckVietnamese = ((ImageView) hasViews.internalFindViewById(R.id.ivCheckVietnamese));
        ivCheckEnglish = ((ImageView) hasViews.internalFindViewById(R.id.ivCheckEnglish));
        // Each listener is attached only when its view is found, so a layout without that id is
        // skipped rather than failing.
        View view_rlVietnamese = hasViews.internalFindViewById(R.id.rlVietnamese);
        if (view_rlVietnamese!= null) {
            view_rlVietnamese.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeLanguageActivity_ .this.onVietnameseButtonPressed();
                }

            }
            );
        }
        View view_rlEnglish = hasViews.internalFindViewById(R.id.rlEnglish);
        if (view_rlEnglish!= null) {
            view_rlEnglish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeLanguageActivity_ .this.onEnglishButtonPressed();
                }

            }
            );
        }
        View view_imgBackButton = hasViews.internalFindViewById(R.id.imgBackButton);
        if (view_imgBackButton!= null) {
            view_imgBackButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeLanguageActivity_ .this.onBackButtonPressed();
                }

            }
            );
        }
        // Called last so afterViews sees all three views bound.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves isViewAccount at its current value.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent updates isViewAccount; the views are not bound
        // again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangeLanguageActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangeLanguageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChangeLanguageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChangeLanguageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment gets the result itself but is started without lastOptions; a
            // platform fragment and an activity receive the options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the screen
                        // is just started and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ChangeLanguageActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            // Stored under the same key that injectExtras_ reads.
            return ((ChangeLanguageActivity_ .IntentBuilder_) super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount));
        }

    }

}
