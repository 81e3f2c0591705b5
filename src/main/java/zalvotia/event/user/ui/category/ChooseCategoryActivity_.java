/*
 * Wires ChooseCategoryActivity to its layout, intent extras and launch helpers. onCreate swaps in
 * its own OnViewChangedNotifier while init_ creates the SharePref_, registers this activity as a
 * view listener and reads extras. It then restores the previous notifier and sets the layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up views, attach
 * the back, select-all and done handlers, and finally run afterViews. IntentBuilder_ builds the
 * launching intent with the isViewAccount extra and starts this activity from a context, platform
 * fragment or support fragment.
 */
package zalvotia.event.user.ui.category;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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

public final class ChooseCategoryActivity_ extends ChooseCategoryActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra key read by injectExtras_ and written by IntentBuilder_.isViewAccount.
     */
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current. Swapping in this activity's
        // own notifier first makes it the one that receives this listener, and the old one is
        // restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the preferences and extras are set before the base
        // class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. Its override triggers onViewChanged, which ends
        // in afterViews, so afterViews runs only once the views exist.
        setContentView(R.layout.activity_choose_category);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the real view class, or a
        // ClassCastException is thrown at the assignment.
        return (T) findViewById(id);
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

    public static ChooseCategoryActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseCategoryActivity_.IntentBuilder_(context);
    }

    public static ChooseCategoryActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ChooseCategoryActivity_.IntentBuilder_(fragment);
    }

    public static ChooseCategoryActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChooseCategoryActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Holds one bean per class key, and putBean with an existing class replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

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
        // Each lookup may return null if the id is not in the layout, so listeners are attached
        // only after null checks.
        rvCategory = hasViews.internalFindViewById(R.id.rvCategory);
        btnSelectAll = hasViews.internalFindViewById(R.id.btnSelectAll);
        lnBottom = hasViews.internalFindViewById(R.id.lnBottom);
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        View view_btnDone = hasViews.internalFindViewById(R.id.btnDone);

        if (view_imgBack != null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseCategoryActivity_.this.back();
                }
            });
        }
        if (btnSelectAll != null) {
            btnSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseCategoryActivity_.this.selectAll();
                }
            });
        }
        if (view_btnDone != null) {
            view_btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseCategoryActivity_.this.handelDone();
                }
            });
        }
        // Runs last, so initView and the rest see rvCategory, btnSelectAll and lnBottom already
        // assigned.
        afterViews();

    }

    private void injectExtras_() {
        // Extras are optional, and a missing bundle or key leaves isViewAccount at its current
        // value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps isViewAccount in step when the activity receives a new
        // intent.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChooseCategoryActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseCategoryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChooseCategoryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseCategoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,
                        lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the flag under IS_VIEW_ACCOUNT_EXTRA and returns the builder so calls can be
         * chained.
         */
        public ChooseCategoryActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }
    }
}
