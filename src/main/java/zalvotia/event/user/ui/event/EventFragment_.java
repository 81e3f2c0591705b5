/*
 * Extends EventFragment with AndroidAnnotations wiring: it builds the shared preferences, inflates
 * the layout when the parent returns no view, binds the views and search tap, then calls
 * afterViews. During onCreate its own notifier is made the global one, so the registration in
 * init_ lands on it; the previous notifier is restored afterwards. onViewCreated fires this
 * notifier, which calls onViewChanged with this fragment as the view source.
 */
package zalvotia.event.user.ui.event;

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

public final class EventFragment_
    extends EventFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only the inflated content; before onCreateView or after onDestroyView every
        // lookup yields null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    /**
     * The parent always returns null, so the layout is inflated here; attachToRoot false leaves
     * attaching the view to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_event, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        viewPagerTab = null;
        viewPager = null;
        imgPromoBanner = null;
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EventFragment_.FragmentBuilder_ builder() {
        return new EventFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups give null for ids missing from the layout; only the search icon is checked
        // before wiring. afterViews runs last so the pager, tab strip and banner fields are set
        // before initPage uses them.
        viewPagerTab = hasViews.internalFindViewById(R.id.viewPagerTab);
        viewPager = hasViews.internalFindViewById(R.id.viewpager);
        imgPromoBanner = hasViews.internalFindViewById(R.id.imgPromoBanner);
        View view_imgSearch = hasViews.internalFindViewById(R.id.imgSearch);
        if (view_imgSearch!= null) {
            view_imgSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventFragment_.this.clickSearch();
                }

            }
            );
        }
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EventFragment_.FragmentBuilder_, EventFragment>
    {


        @Override
        public EventFragment build() {
            // Fragments created this way are the subclass, the class that inflates the view and
            // calls afterViews.
            EventFragment_ fragment_ = new EventFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
