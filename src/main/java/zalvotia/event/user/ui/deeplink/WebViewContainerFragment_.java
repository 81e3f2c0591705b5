/*
 * Wires WebViewContainerFragment into the AndroidAnnotations lifecycle. onCreate registers the
 * fragment as a view-change listener and copies the "url" argument into the url field.
 * onCreateView falls back to the fragment_container layout, and onViewCreated notifies the
 * listener, which runs afterViews once the view exists. The nested builder stores url in an
 * arguments bundle that build() attaches to a new instance.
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

public final class WebViewContainerFragment_
    extends WebViewContainerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String URL_ARG = "url";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped for this fragment's own while init_ runs, so the
        // registration lands on onViewChangedNotifier_; the previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // The view is null before onCreateView and after onDestroyView, so lookups outside the
        // view's lifetime return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; fragment_container is inflated only when the parent
        // returns none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_container, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference releases the destroyed view and makes internalFindViewById return
        // null again.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This calls onViewChanged on the registered listener, this fragment, so afterViews runs
        // only after super.onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebViewContainerFragment_ .FragmentBuilder_ builder() {
        return new WebViewContainerFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Beans are keyed by class; a class that was never put returns null.
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // The field is written only when the key exists, so a missing argument leaves url as
            // it was, which is null on a new instance.
            if (args_.containsKey(URL_ARG)) {
                url = args_.getString(URL_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WebViewContainerFragment_ .FragmentBuilder_, WebViewContainerFragment>
    {


        @Override
        public WebViewContainerFragment build() {
            WebViewContainerFragment_ fragment_ = new WebViewContainerFragment_();
            // The bundle filled by url() becomes the fragment's arguments, and
            // injectFragmentArguments_ reads it back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public WebViewContainerFragment_ .FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

    }

}
