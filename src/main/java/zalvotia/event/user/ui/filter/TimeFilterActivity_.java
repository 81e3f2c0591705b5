/*
 * Subclass of the time-filter screen that wires up its dependencies, views and launch Intents. In
 * onCreate it makes its own view-change notifier current, so that init_ registers this activity
 * with it. It then runs the parent's onCreate, restores the previous notifier, and inflates the
 * layout. Every setContentView overload fires the notifier, which calls onViewChanged; that binds
 * the views, attaches click handlers and finally calls afterViews. IntentBuilder_ starts the
 * screen from an Activity, a platform fragment or a support fragment.
 */
package zalvotia.event.user.ui.filter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class TimeFilterActivity_
    extends TimeFilterActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra key read into the inherited isViewAccount field, both when the screen is created and
     * whenever setIntent is called.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    /**
     * Per-activity bean store used by getBean and putBean, keyed by class; a lookup for an
     * unregistered class returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    /**
     * The notifier swap must wrap init_ and super.onCreate, so that this activity registers with
     * its own notifier and not with whatever notifier another screen left current. setContentView
     * comes last, so onViewChanged and afterViews run after the preferences and extras are in
     * place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_time_filter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Creates the preferences object that afterViews reads siteId from, registers for view-change
     * callbacks, and copies Intent extras into fields.
     */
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

    public static TimeFilterActivity_.IntentBuilder_ intent(Context context) {
        return new TimeFilterActivity_.IntentBuilder_(context);
    }

    public static TimeFilterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TimeFilterActivity_.IntentBuilder_(fragment);
    }

    public static TimeFilterActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new TimeFilterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Binds the view fields the parent reads and routes clicks on the back image, the start box
     * and the end box to back, chooseTimeStart and chooseTimeTo. Each listener is attached only
     * when its view exists in the layout. afterViews is called last, because initView and
     * initDateTime use rvTime, tvStart and tvTo.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rvTime = ((RecyclerView) hasViews.internalFindViewById(R.id.rvTime));
        lnStartTime = ((LinearLayout) hasViews.internalFindViewById(R.id.lnStartTime));
        lnEndTime = ((LinearLayout) hasViews.internalFindViewById(R.id.lnEndTime));
        tvStart = ((TextView) hasViews.internalFindViewById(R.id.tvStart));
        tvTo = ((TextView) hasViews.internalFindViewById(R.id.tvTo));
        {
            View view = hasViews.internalFindViewById(R.id.imgBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TimeFilterActivity_.this.back();
                    }

                }
                );
            }
        }
        if (lnStartTime!= null) {
            lnStartTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeFilterActivity_.this.chooseTimeStart();
                }

            }
            );
        }
        if (lnEndTime!= null) {
            lnEndTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeFilterActivity_.this.chooseTimeTo();
                }

            }
            );
        }
        afterViews();
    }

    /**
     * Leaves isViewAccount unchanged when there are no extras or the key is absent.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = ((boolean) extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA));
            }
        }
    }

    /**
     * Keeps the injected extras in step with a replacement Intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TimeFilterActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TimeFilterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TimeFilterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TimeFilterActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launches so that the result reaches the right receiver. A support fragment is tried
         * first, then a platform fragment, then an Activity context. Any other context can only
         * start the screen without a result.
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

        /**
         * Adds the boolean extra that injectExtras_ reads back into isViewAccount.
         */
        public TimeFilterActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

    }

}
