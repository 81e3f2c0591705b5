/*
 * Wires up the fragment's views, reads its arguments and builds new instances through the
 * AndroidAnnotations runtime classes. In onCreate it registers itself with its own
 * OnViewChangedNotifier and copies the arguments into currentLocationId and previewScreen.
 * onCreateView inflates the layout, and onViewCreated fires the notifier, which calls
 * onViewChanged. onViewChanged looks up the three views, attaches the cancel and text listeners,
 * and finally runs afterViews. Callers create the fragment with its arguments through
 * FragmentBuilder_, and onDestroyView drops every view reference.
 */
package zalvotia.event.user.ui.chooselocation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class ChooseLocationFragment_ extends ChooseLocationFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and then
     * internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Holds the objects stored through putBean, keyed by class; getBean returns null for a class
     * that was never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration there goes to this
        // fragment's own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // This runs before super.onCreate so the argument fields are already set when the base
        // class's onCreate runs.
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
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent returns null, so the location layout is inflated here without attaching it to
        // the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_choose_location, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields lets the old views be released; they are looked up again in
        // onViewChanged when a new view is created.
        contentView_ = null;
        btnCancel = null;
        recyclerViewLocation = null;
        edtLocation = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so afterViews runs each time a view is created, including
        // when the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChooseLocationFragment> {

        @Override
        public ChooseLocationFragment build() {
            ChooseLocationFragment_ fragment_ = new ChooseLocationFragment_();
            // The arguments set through the builder methods below are attached before the fragment
            // is returned, and injectFragmentArguments_ reads them back.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ currentLocationId(String currentLocationId) {
            args.putString("currentLocationId", currentLocationId);
            return this;
        }

        public FragmentBuilder_ previewScreen(String previewScreen) {
            args.putString("previewScreen", previewScreen);
            return this;
        }
    }

    /**
     * These keys are shared by the builder and injectFragmentArguments_; the builder writes the
     * same literal strings.
     */
    public static final String CURRENT_LOCATION_ID_ARG = "currentLocationId";
    public static final String PREVIEW_SCREEN_ARG = "previewScreen";

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnCancel = (TextView) hasViews.internalFindViewById(R.id.btnCancel);
        recyclerViewLocation = (RecyclerView) hasViews.internalFindViewById(R.id.recycleViewLocation);
        edtLocation = (EditText) hasViews.internalFindViewById(R.id.edtLocation);
        // Each listener is attached only if its view is found in the layout.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChooseLocationFragment_.this.clickCancel();
                }
            });
        }
        if (edtLocation != null) {
            edtLocation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filtering runs after every edit, once the text has changed.
                    ChooseLocationFragment_.this.textChange();
                }
            });
        }
        // This is called last, so the base class sees all three views already bound.
        afterViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A field is overwritten only when its key is present, so a missing argument leaves it
            // null.
            if (args_.containsKey(CURRENT_LOCATION_ID_ARG)) {
                currentLocationId = args_.getString(CURRENT_LOCATION_ID_ARG);
            }
            if (args_.containsKey(PREVIEW_SCREEN_ARG)) {
                previewScreen = args_.getString(PREVIEW_SCREEN_ARG);
            }
        }
    }
}
