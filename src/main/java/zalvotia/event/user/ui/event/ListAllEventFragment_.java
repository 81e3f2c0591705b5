/*
 * Binds the views of ListAllEventFragment and supplies its layout. onCreate registers this object
 * as the view-change listener on its own notifier. onCreateView inflates fragment_list_event when
 * the parent returns null. onViewCreated then fires onViewChanged, which looks up the four views
 * and calls afterViews. onDestroyView clears those references again, and the builder creates this
 * subclass with the collected arguments.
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

public final class ListAllEventFragment_
    extends ListAllEventFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers on it, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's call only stores the context and returns null, so the layout is inflated
        // here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_list_event, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound views, so that API callbacks arriving late in the parent find them null
        // and skip their UI changes.
        super.onDestroyView();
        contentView_ = null;
        eventListRecyclerView = null;
        swipeRefresh = null;
        lnlLayoutNoResult = null;
        skeleton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ListAllEventFragment_.FragmentBuilder_ builder() {
        return new ListAllEventFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        eventListRecyclerView = hasViews.internalFindViewById(R.id.eventListRecyclerView);
        swipeRefresh = hasViews.internalFindViewById(R.id.swipeRefresh);
        lnlLayoutNoResult = hasViews.internalFindViewById(R.id.lnlLayoutNoResult);
        skeleton = hasViews.internalFindViewById(R.id.skeleton);
        // afterViews runs only once all four views are assigned, because it uses them straight
        // away.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ListAllEventFragment_.FragmentBuilder_, ListAllEventFragment>
    {


        @Override
        public ListAllEventFragment build() {
            // Creates the generated subclass, so the built fragment gets its view binding.
            ListAllEventFragment_ fragment_ = new ListAllEventFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
