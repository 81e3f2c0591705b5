/*
 * Builds the movie rating screen on top of MovieRatingActivity. Before the base class's onCreate
 * runs, it puts the launch extras and a SharePref_ into the base class's fields. It then inflates
 * activity_rating_movie, binds the layout's views and click handlers, and calls afterViews. An
 * OnViewChangedNotifier drives view binding: onCreate briefly installs this instance's notifier so
 * init_ registers the activity as a listener, and each setContentView overload fires it. The
 * nested IntentBuilder_ is the launch side, and it packs the same three extra keys that
 * injectExtras_ reads back, with model objects wrapped by Parceler.
 */
package zalvotia.event.user.ui.movie;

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
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.RatingDetail;
import zalvotia.event.user.utils.SharePref_;

public final class MovieRatingActivity_ extends MovieRatingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is installed as the current notifier
     * (see onCreate) are told when a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These key values must stay equal to the literal strings used in injectExtras_ and
     * IntentBuilder_, which do not refer to the constants, so changing a constant alone does not
     * change the key actually used.
     */
    public final static String MOVIE_EXTRA = "movie";
    public final static String RATING_DETAIL_EXTRA = "ratingDetail";
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whatever was installed before, so it can be restored once
        // super.onCreate has finished; registration in init_ reaches this activity's notifier only
        // while it is installed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mSharePref and the extras-backed fields (movie,
        // ratingDetail, isViewAccount) are already set when the base class's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; it triggers onViewChanged, so during
        // super.onCreate the view fields are still null and afterViews has not run.
        setContentView(R.layout.activity_rating_movie);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view in the layout, or a
        // ClassCastException surfaces at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is attached lets onViewChanged find the views; the other
        // two overloads follow the same order.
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

    /**
     * Bean cache keyed by class; getBean returns null for a class never put, and putBean replaces
     * any earlier bean for that class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Entry points for launching this activity; each returns a builder that records where the
     * launch came from, so startForResult can route the result back to that caller.
     */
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
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; btnSubmit and the close button get
        // listeners only when they are found.
        tvMovieNamePrimary = hasViews.internalFindViewById(R.id.tvMovieNamePrimary);
        tvScore = hasViews.internalFindViewById(R.id.tvScore);
        tvRatingDescription = hasViews.internalFindViewById(R.id.tvRatingDescription);
        imgSubichaRating = hasViews.internalFindViewById(R.id.imgSubichaRating);
        rbRating = hasViews.internalFindViewById(R.id.rbRating);
        btnSubmit = hasViews.internalFindViewById(R.id.btnSubmit);
        guideRating = hasViews.internalFindViewById(R.id.guideRating);
        View view_closeButton = hasViews.internalFindViewById(R.id.closeButton);
        if (btnSubmit!= null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieRatingActivity_.this.onButtonSubmitClicked();
                }

            });

        }
        if (view_closeButton!= null) {
            view_closeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieRatingActivity_.this.onCloseButtonClicked();
                }

            });

        }
        // Runs after every field above is bound, so afterViews can use them.
        afterViews();
    }

    private void injectExtras_() {
        // Only keys present in the extras overwrite fields; absent keys leave the fields at their
        // current values, such as their defaults on first creation.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isViewAccount")) {
                isViewAccount = ((boolean) extras_.getBoolean("isViewAccount"));
            }
            if (extras_.containsKey("movie")) {
                // Parcels.unwrap reverses the Parcels.wrap done in IntentBuilder_.movie and gives
                // back a Movie.
                movie = Parcels.unwrap(extras_.getParcelable("movie"));
            }
            if (extras_.containsKey("ratingDetail")) {
                ratingDetail = Parcels.unwrap(extras_.getParcelable("ratingDetail"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras means a replacement Intent updates movie, ratingDetail and
        // isViewAccount, but only for the keys it carries.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two is set, by the matching constructor; startForResult checks them
         * to decide who starts the activity.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MovieRatingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, which the last fallbacks in
            // startForResult and the returned PostActivityStarter use.
            super(fragment.getActivity(), MovieRatingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MovieRatingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then platform fragment, then an Activity
            // context. A plain Context cannot receive results, so the last case falls back to
            // startActivity and requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ isViewAccount(boolean isViewAccount) {
            // Keys here must match the ones read in injectExtras_.
            return super.extra("isViewAccount", isViewAccount);
        }

        public IntentBuilder_ movie(Movie movie) {
            // Wrapping lets a Movie travel in the Bundle as a Parcelable; the receiver unwraps it
            // under the same key.
            return super.extra("movie", Parcels.wrap(movie));
        }

        public IntentBuilder_ ratingDetail(RatingDetail ratingDetail) {
            return super.extra("ratingDetail", Parcels.wrap(ratingDetail));
        }

    }

}
