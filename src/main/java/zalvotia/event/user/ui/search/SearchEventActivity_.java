/*
 * Subclass of SearchEventActivity that fills in its views, intent extras, click and text handlers,
 * and activity results at runtime. onCreate swaps in this instance's own OnViewChangedNotifier
 * while init_ registers the activity and reads extras, then restores the previous notifier. The
 * later setContentView call fires that notifier, which runs onViewChanged to bind views, attach
 * listeners and finally call afterViews. The static intent methods return an IntentBuilder_ that
 * packs the two extras and starts this class for a result. Beans put through putBean live in a
 * per-instance map keyed by class.
 */
package zalvotia.event.user.ui.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class SearchEventActivity_ extends SearchEventActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final static String DEEP_LINKS_CATEGORY_EXTRA = "deepLinksCategory";
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class; putBean with an existing class replaces the old bean, and getBean
     * returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so registerOnViewChangedListener
        // inside init_ lands on this activity's own notifier and not a shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mSharePref, isViewAccount and deepLinksCategory already
        // hold their values when the superclass creates the screen.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so registrations made outside this activity's creation
        // are unaffected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the setContentView override below then notifies
        // onViewChanged, which binds the views from this layout.
        setContentView(R.layout.activity_search_movide2);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Order matters: registration must happen while onViewChangedNotifier_ is the active notifier,
     * which only holds between the two replaceNotifier calls in onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies listeners, so each call re-runs onViewChanged
        // against the newly set layout.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of whatever was stored under clazz; putBean's signature keeps the stored
        // value of that type.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Looks up each view by id; a lookup returns null when the current layout lacks that id, so
     * every listener below is guarded by a null check. afterViews runs last, once all fields are
     * assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        edtSearch = (EditText) hasViews.internalFindViewById(R.id.edtSearch);
        lnHistorySearch = (LinearLayout) hasViews.internalFindViewById(R.id.lnHistorySearch);
        rvHistorySearch = (RecyclerView) hasViews.internalFindViewById(R.id.rvHistorySearch);
        lnlLayoutNoResult = (LinearLayout) hasViews.internalFindViewById(R.id.lnlLayoutNoResult);
        rvLocation = (RecyclerView) hasViews.internalFindViewById(R.id.rvLocation);
        tvChooseCategory = (TextView) hasViews.internalFindViewById(R.id.tvChooseCategory);
        tvTime = (TextView) hasViews.internalFindViewById(R.id.tvTime);
        rbAll = (RadioButton) hasViews.internalFindViewById(R.id.rbAll);
        radioGroupTime = (RadioGroup) hasViews.internalFindViewById(R.id.radioGroupTime);
        btnReset = (Button) hasViews.internalFindViewById(R.id.btnReset);
        View view_chooseCategory = hasViews.internalFindViewById(R.id.chooseCategory);
        View view_chooseTime = hasViews.internalFindViewById(R.id.chooseTime);
        View view_reset = hasViews.internalFindViewById(R.id.reset);
        View view_btnVisible = hasViews.internalFindViewById(R.id.btnVisible);
        View view_back = hasViews.internalFindViewById(R.id.back);
        View view_clearSearch = hasViews.internalFindViewById(R.id.clearSearch);

        if (view_chooseCategory != null) {
            view_chooseCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseCategory();
                }
            });
        }
        if (view_chooseTime != null) {
            view_chooseTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseTime();
                }
            });
        }
        if (view_reset != null) {
            view_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reset();
                }
            });
        }
        if (view_btnVisible != null) {
            view_btnVisible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDone();
                }
            });
        }
        // addTextChangedListener adds a watcher rather than replacing one, so each run of
        // onViewChanged on the same EditText attaches one more watcher.
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every edit to the field, including text set from code, and passes
                    // no arguments; textChange reads the field itself.
                    textChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (view_clearSearch != null) {
            view_clearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearSearch();
                }
            });
        }

        afterViews();
    }

    /**
     * A missing extras bundle or a missing key leaves the field at its current value, so only keys
     * present in the intent overwrite state.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(DEEP_LINKS_CATEGORY_EXTRA)) {
                deepLinksCategory = extras_.getString(DEEP_LINKS_CATEGORY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a new intent's values replace the old ones; keys absent from the new
        // intent keep the values read before.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 routes to the category result and 1001 to the time result; any other
        // code is handled only by the superclass.
        switch (requestCode) {
            case 1000:
                onResultCategory(resultCode, data);
                break;
            case 1001:
                onResultTime(resultCode, data);
                break;
        }
    }

    /**
     * Which of fragment_ and fragmentSupport_ is set decides how startForResult launches; with
     * neither set the builder's context is used.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchEventActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), SearchEventActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SearchEventActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context;
            // a non-Activity context falls back to plain startActivity, which returns no result.
            // The support fragment path passes no lastOptions.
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

        public IntentBuilder_ isViewAccount(boolean isViewAccount) {
            // Stored under the same key injectExtras_ reads, so the value reaches isViewAccount
            // when the activity starts.
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public IntentBuilder_ deepLinksCategory(String deepLinksCategory) {
            return super.extra(DEEP_LINKS_CATEGORY_EXTRA, deepLinksCategory);
        }

    }

}
