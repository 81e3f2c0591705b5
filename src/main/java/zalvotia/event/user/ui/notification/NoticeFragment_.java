/*
 * Wires NoticeFragment into the AndroidAnnotations view lifecycle. onCreate registers the fragment
 * with its own OnViewChangedNotifier. onCreateView inflates fragment_notice when the parent
 * returns no view. onViewCreated fires the notifier, and onViewChanged then binds the RecyclerView
 * and empty-state layout before calling afterViews. onDestroyView clears the view references so
 * they are not used after the view is gone.
 */
package zalvotia.event.user.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class NoticeFragment_ extends NoticeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public NoticeFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The static notifier is swapped in only for the duration of init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this fragment to its own notifier. The previous
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        // Returns null before onCreateView or after onDestroyView, so callers of onViewChanged
        // must expect missing views.
        return contentView_ == null ? null : (T)contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // NoticeFragment.onCreateView always returns null, so this branch inflates the layout on
        // every creation, without attaching it to the container.
        if(contentView_ == null)
            contentView_ = inflater.inflate(R.layout.fragment_notice, container, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
        // These fields are re-bound by onViewChanged each time a new view is created, so nulling
        // them here keeps stale views from the destroyed layout out of use.
        eventListRecyclerView = null;
        lnlLayoutNoResult = null;
    }

    private void init_(Bundle savedInstanceState)
    {
        // getActivity() is used in onCreate, when the fragment is already attached, so the
        // preferences wrapper gets a live context.
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // This is the point where afterViews runs, after the view exists and before onResume.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> key)
    {
        return (T)beans_.get(key);
    }

    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasViews)
    {
        eventListRecyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.eventListRecyclerView);
        lnlLayoutNoResult = (LinearLayout)hasViews.internalFindViewById(R.id.lnlLayoutNoResult);
        // Views are looked up before afterViews, which depends on both of them.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NoticeFragment>
    {

        public NoticeFragment build()
        {
            NoticeFragment_ fragment_ = new NoticeFragment_();
            // Copies the arguments gathered by the builder onto the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
