/*
 * Subclass of OfficeFragment that, through AndroidAnnotations, supplies its layout, binds its
 * views and click handlers, and restores the Office argument. onCreate builds the preferences
 * wrapper, registers for view changes and unwraps the office from the arguments. onCreateView
 * inflates the layout, and onViewCreated fires the notifier so that onViewChanged can bind the
 * views, attach the email, call and direction handlers, and then call afterViews. onDestroyView
 * drops every view reference so the next view is bound fresh, and FragmentBuilder_ packs the
 * office with Parceler under the key that injectFragmentArguments_ reads.
 */
package zalvotia.event.user.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Office;
import zalvotia.event.user.utils.SharePref_;

public final class OfficeFragment_ extends OfficeFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument key shared by FragmentBuilder_.office and injectFragmentArguments_.
     */
    public static final String OFFICE_ARG = "office";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Root view returned by onCreateView; it is null before creation and after onDestroyView, and
     * internalFindViewById returns null for every id while it is null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // OfficeFragment's onCreateView returns null after saving the container's context, so the
        // layout is normally inflated here; attachToRoot is false because the fragment manager
        // adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_office, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views lets them be collected while the fragment object
        // lives on, as happens when a pager keeps a page's state but destroys its view.
        contentView_ = null;
        txtName = null;
        txtAddress = null;
        lnlCallNow = null;
        lnlDirection = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Uses the hosting activity as the context, which is available here because onCreate runs
        // after the fragment is attached.
        mSharePref = new SharePref_(
                getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, so afterViews sees bound views and an office
        // that has already been unwrapped.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OfficeFragment_.FragmentBuilder_ builder() {
        return new OfficeFragment_.FragmentBuilder_();
    }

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
        // Each lookup returns null when its id is absent, and listeners are attached only to the
        // rows that were found.
        txtName = hasViews.internalFindViewById(R.id.txtName);
        txtAddress = hasViews.internalFindViewById(R.id.txtAddress);
        lnlCallNow = hasViews.internalFindViewById(R.id.lnlCallNow);
        lnlDirection = hasViews.internalFindViewById(R.id.lnlDirection);
        View view_lnlEmail = hasViews.internalFindViewById(R.id.lnlEmail);
        if (view_lnlEmail != null) {
            view_lnlEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfficeFragment_.this.sendMail();
                }
            });
        }
        if (lnlCallNow != null) {
            lnlCallNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfficeFragment_.this.callPhone();
                }
            });
        }
        if (lnlDirection != null) {
            lnlDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfficeFragment_.this.handleDirection();
                }
            });
        }
        // Runs after the handlers are set, so afterViews can hide lnlCallNow and lnlDirection
        // without touching their listeners.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(OFFICE_ARG)) {
                // Parcels.unwrap turns the wrapped Parcelable back into an Office; when the key is
                // missing, office keeps its previous value.
                office = Parcels.unwrap(args_.getParcelable(OFFICE_ARG));
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<OfficeFragment_.FragmentBuilder_, OfficeFragment> {

        @Override
        public OfficeFragment build() {
            // The arguments bundle is attached before the fragment is returned, so the fragment
            // can restore its office after being re-created.
            OfficeFragment_ fragment_ = new OfficeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OfficeFragment_.FragmentBuilder_ office(Office office) {
            // Parceler wraps the Office so that it can be stored in the Bundle.
            args.putParcelable(OFFICE_ARG, Parcels.wrap(office));
            return this;
        }

    }

}
