/*
 * Connects FilterActivity to its layout and lets callers start it. onCreate makes this instance's
 * view notifier current while init_ registers the listener and reads the isViewAccount extra, puts
 * the previous notifier back, and then sets the layout. Setting the layout triggers onViewChanged,
 * which binds the views, attaches the back, category, time, reset and done handlers, and finally
 * calls afterViews. onActivityResult routes request codes 1000 and 1001 to the category and time
 * handlers. IntentBuilder_ builds the launch intent and starts it from a support fragment, a
 * platform fragment or a context.
 */
package zalvotia.event.user.ui.filter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public final class FilterActivity_
    extends FilterActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra key that injectExtras_ reads and IntentBuilder_.isViewAccount writes.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ goes to whichever notifier is current, so the swap
        // makes this activity listen on its own notifier; the old notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after super.onCreate: it fires onViewChanged, so the views are bound and
        // afterViews runs inside this call.
        setContentView(R.layout.activity_filter);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface.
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
        // Each setContentView variant notifies, so every call binds the views again and runs
        // afterViews again.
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

    public static FilterActivity_.IntentBuilder_ intent(Context context) {
        return new FilterActivity_.IntentBuilder_(context);
    }

    public static FilterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FilterActivity_.IntentBuilder_(fragment);
    }

    public static FilterActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new FilterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are filled before any listener or afterViews uses them; an id missing from
        // the layout leaves its field null.
        rvLocation = ((RecyclerView) hasViews.internalFindViewById(R.id.rvLocation));
        tvChooseCategory = ((TextView) hasViews.internalFindViewById(R.id.tvChooseCategory));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        rbAll = ((RadioButton) hasViews.internalFindViewById(R.id.rbAll));
        radioGroupTime = ((RadioGroup) hasViews.internalFindViewById(R.id.radioGroupTime));
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        View view_btnReset = hasViews.internalFindViewById(R.id.btnReset);
        View view_btnDone = hasViews.internalFindViewById(R.id.btnDone);
        // Handlers are attached only to views that exist in the layout, so a missing button is
        // skipped instead of failing.
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterActivity_.this.back();
                }

            }
            );
        }
        if (tvChooseCategory!= null) {
            tvChooseCategory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterActivity_.this.chooseCategory();
                }

            }
            );
        }
        if (tvTime!= null) {
            tvTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterActivity_.this.chooseTime();
                }

            }
            );
        }
        if (view_btnReset!= null) {
            view_btnReset.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterActivity_.this.reset();
                }

            }
            );
        }
        if (view_btnDone!= null) {
            view_btnDone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterActivity_.this.clickDone();
                }

            }
            );
        }
        // Called last so that initView and the price listener find rvLocation, radioGroupTime and
        // the other fields already set.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The field keeps its earlier value when the key is absent, so an intent without the
            // extra does not reset it.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Extras are read again so that a replacing intent overrides isViewAccount.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; codes other than 1000 and 1001 are then ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1000 :
                onResultCategory(resultCode, data);
                break;
            case  1001 :
                onResultTime(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FilterActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FilterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context for the intent, and the fragment itself
            // is kept to start it.
            super(fragment.getActivity(), FilterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FilterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, so that the fragment
            // rather than its activity receives the result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can start for result; any other context starts the
                    // screen normally and requestCode is dropped.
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

        public FilterActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            // Stores the flag under IS_VIEW_ACCOUNT_EXTRA, which injectExtras_ reads when the
            // screen opens.
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

    }

}
