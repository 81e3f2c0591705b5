/*
 * Wires SearchEventResultActivity into the AndroidAnnotations runtime. It creates the preference
 * helper, copies launch extras into the parent's search fields, binds the result views and the
 * back click, and offers a fluent builder for launching the screen. In onCreate, init_ runs while
 * this instance's notifier is the active one, so the listener it registers lands here. The
 * previous notifier is restored before the layout is set. Setting the layout fires onViewChanged,
 * which looks up the views and only then calls afterViews, so afterViews sees both the bound views
 * and the injected extras.
 */
package zalvotia.event.user.ui.search;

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

public final class SearchEventResultActivity_
        extends SearchEventResultActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys shared by IntentBuilder_ (writing) and injectExtras_ (reading); changing the string on
     * one side alone makes that value silently disappear.
     */
    public static final String CATEGORY_ID_EXTRA = "categoryId";
    public static final String END_TIME_EXTRA = "endTime";
    public static final String PRICE_EXTRA = "price";
    public static final String OFFSET_EXTRA = "offset";
    public static final String KEY_SEARCH_EXTRA = "keySearch";
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public static final String LOCATION_EXTRA = "location";
    public static final String FROM_TIME_EXTRA = "fromTime";
    /**
     * Per-instance notifier that holds the listeners registered during init_ and calls them each
     * time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs BeanHolder; lookups go by exact class and return null for a type that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the active one so registerOnViewChangedListener in init_
        // attaches to it; the returned notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs first, so mSharePref and the extras are already assigned when the parent's
        // onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout calls notifyViewChanged, which leads to onViewChanged and then
        // afterViews.
        setContentView(R.layout.activity_search_result);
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
        // The cast is unchecked; putBean's signature keeps each stored value of its key's type.
        return (T) beans_.get(type);
    }

    @Override
    public <T> void putBean(Class<T> type, T instance) {
        beans_.put(type, instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups are not null-checked, so an id missing from the layout leaves its field
        // null.
        rvEventSearch = hasViews.internalFindViewById(R.id.rvEventSearch);
        lnEventSearch = hasViews.internalFindViewById(R.id.lnEventSearch);
        lnlLayoutNoResult = hasViews.internalFindViewById(R.id.lnlLayoutNoResult);
        scrollSearchResult = hasViews.internalFindViewById(R.id.scrollSearchResult);
        // The back view is used only for its click, so if it is absent the screen simply gets no
        // back listener.
        View view_back = hasViews.internalFindViewById(R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // Called last so afterViews runs with every view field and the back listener already in
        // place.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A launch without any extras leaves every search field at the value the parent class gave
        // it.
        if (extras_!= null) {
            // Each key is read only if present, so an absent key keeps the field's earlier value
            // rather than resetting it; e.g. a launch carrying only keySearch leaves offset as it
            // was.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(KEY_SEARCH_EXTRA)) {
                keySearch = extras_.getString(KEY_SEARCH_EXTRA);
            }
            if (extras_.containsKey(OFFSET_EXTRA)) {
                offset = extras_.getInt(OFFSET_EXTRA);
            }
            if (extras_.containsKey(CATEGORY_ID_EXTRA)) {
                categoryId = extras_.getString(CATEGORY_ID_EXTRA);
            }
            if (extras_.containsKey(FROM_TIME_EXTRA)) {
                fromTime = extras_.getString(FROM_TIME_EXTRA);
            }
            if (extras_.containsKey(END_TIME_EXTRA)) {
                endTime = extras_.getString(END_TIME_EXTRA);
            }
            if (extras_.containsKey(PRICE_EXTRA)) {
                price = extras_.getString(PRICE_EXTRA);
            }
            if (extras_.containsKey(LOCATION_EXTRA)) {
                location = extras_.getString(LOCATION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects when the intent is replaced, so the fields follow the new extras; keys
        // missing from the new intent keep the old values.
        injectExtras_();
    }

    /**
     * Entry point for launching; e.g. intent(context).keySearch("music").offset(0) gives a builder
     * whose intent carries both extras.
     */
    public static SearchEventResultActivity_.IntentBuilder_ intent(Context context) {
        return new SearchEventResultActivity_.IntentBuilder_(context);
    }

    public static SearchEventResultActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SearchEventResultActivity_.IntentBuilder_(fragment);
    }

    public static SearchEventResultActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SearchEventResultActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SearchEventResultActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchEventResultActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is read at construction, so the fragment must be attached by then or
            // the builder gets a null context.
            super(fragment.getActivity(), SearchEventResultActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), SearchEventResultActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path depends on how the builder was made: a support fragment first, then
            // a platform fragment, then an Activity context. Any other context falls back to a
            // plain startActivity, where the request code goes unused and no result comes back.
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
         * Each setter stores one extra under the key that injectExtras_ reads, and returns this
         * builder for chaining.
         */
        public SearchEventResultActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public SearchEventResultActivity_.IntentBuilder_ keySearch(String keySearch) {
            return super.extra(KEY_SEARCH_EXTRA, keySearch);
        }

        public SearchEventResultActivity_.IntentBuilder_ offset(int offset) {
            return super.extra(OFFSET_EXTRA, offset);
        }

        public SearchEventResultActivity_.IntentBuilder_ categoryId(String categoryId) {
            return super.extra(CATEGORY_ID_EXTRA, categoryId);
        }

        public SearchEventResultActivity_.IntentBuilder_ fromTime(String fromTime) {
            return super.extra(FROM_TIME_EXTRA, fromTime);
        }

        public SearchEventResultActivity_.IntentBuilder_ endTime(String endTime) {
            return super.extra(END_TIME_EXTRA, endTime);
        }

        public SearchEventResultActivity_.IntentBuilder_ price(String price) {
            return super.extra(PRICE_EXTRA, price);
        }

        public SearchEventResultActivity_.IntentBuilder_ location(String location) {
            return super.extra(LOCATION_EXTRA, location);
        }
    }
}
