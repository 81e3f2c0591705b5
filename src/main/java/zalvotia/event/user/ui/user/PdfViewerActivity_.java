/*
 * Subclass of PdfViewerActivity that does its setup work. Before the parent's onCreate it installs
 * its own view-change notifier, creates the preference wrapper and copies the intent extras into
 * the inherited fields; after that it inflates the layout. Each setContentView overload fires the
 * notifier, which runs onViewChanged to look up the PDF view, the title text and the back button,
 * then calls afterViews. The nested IntentBuilder_ builds and launches this screen with typed
 * extras from a Context or from either kind of fragment.
 */
package zalvotia.event.user.ui.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.github.barteksc.pdfviewer.PDFView;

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

public final class PdfViewerActivity_
        extends PdfViewerActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    /**
     * Holds the listeners registered while it is the current notifier; notifying it is what
     * reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind getBean and putBean, keyed by class, so looking up a class that
     * was never stored returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration inside init_
        // attaches to it. Putting the previous notifier back afterwards leaves the shared static
        // state as other components expect it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that mSharePref and the extra fields are already filled
        // when the parent initialises.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which binds the views and then calls
        // afterViews, so views are available only after this line.
        setContentView(R.layout.activity_pdf_viewer);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong expected type fails with ClassCastException at the caller, and
        // an id missing from the layout yields null.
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
        // Each overload notifies only after the content is set, so view fields are bound again
        // whenever the layout is replaced.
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

    public static PdfViewerActivity_.IntentBuilder_ intent(Context context) {
        return new PdfViewerActivity_.IntentBuilder_(context);
    }

    /**
     * The fragment overloads record the fragment so that startForResult can launch through it and
     * the result goes back to that fragment.
     */
    public static PdfViewerActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PdfViewerActivity_.IntentBuilder_(fragment);
    }

    public static PdfViewerActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PdfViewerActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups are assigned even when the id is absent and so return null; the back listener
        // below is attached only if its view exists.
        pdfView = (PDFView) hasViews.internalFindViewById(R.id.pdfView);
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        {
            View view = hasViews.internalFindViewById(R.id.imgBack);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PdfViewerActivity_.this.back();
                    }
                });
            }
        }
        // Called last, once every field and the click listener are in place.
        afterViews();
    }

    /**
     * Only keys present in the bundle overwrite fields. An absent key leaves the field's current
     * value, and a missing bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
        }
    }

    /**
     * Reads the extras again when the intent is replaced, so the fields match the newest intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PdfViewerActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;
        public IntentBuilder_(Context context) {
            super(context, PdfViewerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached, because its activity becomes the context used
            // to build the intent.
            super(fragment.getActivity(), PdfViewerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), PdfViewerActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Chooses a launcher in priority order: the support fragment, then the platform fragment,
         * then an Activity context. A plain Context cannot receive a result, so it falls back to
         * startActivity and the request code is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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

        /**
         * Each setter writes under the same key constant that injectExtras_ reads, so the keys on
         * the two sides always match.
         */
        public PdfViewerActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public PdfViewerActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public PdfViewerActivity_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }
    }
}
