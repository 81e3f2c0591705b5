/*
 * Extends WebViewFragment to inject its dependencies, arguments, views and click handlers.
 * onCreate creates the shared-preferences helper, registers this fragment as a view-change
 * listener on its own notifier, and copies the "url" argument into the url field, all before the
 * parent's onCreate runs. onCreateView keeps the view for lookups. onViewCreated then fires
 * onViewChanged, which binds the view fields and click listeners before calling afterViews().
 * onDestroyView clears every bound reference, and the nested builder is how callers create an
 * instance with its arguments.
 */
package zalvotia.event.user.ui.deeplink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class WebViewFragment_ extends WebViewFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String URL_ARG = "url";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one, so the registration
        // inside init_ lands on it. The previous notifier is restored after super.onCreate, so
        // registrations made elsewhere go to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mSharePref and url are already set when the
        // parent's onCreate code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so onViewChanged can only bind
        // views while contentView_ is held.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity_event_webview layout is inflated only when the parent's onCreateView
        // returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_event_webview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the parent tears down, the view references are dropped so the fragment keeps no
        // destroyed views; onViewChanged binds them again when the next view is created.
        super.onDestroyView();
        contentView_ = null;
        webView = null;
        ivClose = null;
        ivBack = null;
        ivNext = null;
        ivMore = null;
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged(this) on every listener registered in init_, which binds the views
        // and ends with afterViews().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A static helper to build the WebViewFragment_ instance with the fragment arguments
     */
    public static FragmentBuilder_ builder() {
        // Typical use is builder().url(link).build(), which returns a WebViewFragment_ with its
        // arguments set.
        return new FragmentBuilder_();
    }

    /**
     * The Builder for the {@link WebViewFragment}.
     * You must call {@code build()} in order to get the fragment instance.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WebViewFragment> {


        // region Builder methods

        public FragmentBuilder_ url(String url) {
            // Stored under URL_ARG so that injectFragmentArguments_ can read it back into url
            // during onCreate.
            args.putString(URL_ARG, url);
            return this;
        }

        // endregion

        @Override
        public WebViewFragment build() {
            // Creates the subclass rather than WebViewFragment so that the injection in onCreate
            // and onViewChanged takes place; it is returned as the base type.
            WebViewFragment_ fragment_ = new WebViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * A per-instance bean map; getBean returns null for any class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field becomes null when its id is missing from the inflated layout, and the parent
        // code has to tolerate that.
        webView = hasViews.internalFindViewById(R.id.webView);
        ivClose = hasViews.internalFindViewById(R.id.ivClose);
        ivBack = hasViews.internalFindViewById(R.id.ivBack);
        ivNext = hasViews.internalFindViewById(R.id.ivNext);
        ivMore = hasViews.internalFindViewById(R.id.ivMore);
        progressBar = hasViews.internalFindViewById(R.id.progressBar);
        {
            // Each listener is attached only if its view exists: ivMore calls share(), ivBack
            // calls backButtonClicked() and ivNext calls nextButtonClicked().
            View view = hasViews.internalFindViewById(R.id.ivMore);
            if (view != null) {
                view.setOnClickListener(
                        new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebViewFragment_.this.share();
                            }
                        });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ivBack);
            if (view != null) {
                view.setOnClickListener(
                        new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebViewFragment_.this.backButtonClicked();
                            }
                        });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ivNext);
            if (view != null) {
                view.setOnClickListener(
                        new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebViewFragment_.this.nextButtonClicked();
                            }
                        });
            }
        }
        // Runs last, so all view fields and click listeners are in place when afterViews() starts.
        afterViews();
    }

    private void injectFragmentArguments_() {
        // With no arguments, or no "url" key, the url field keeps whatever value it already had.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(URL_ARG)) {
                url = args.getString(URL_ARG);
            }
        }
    }
}
