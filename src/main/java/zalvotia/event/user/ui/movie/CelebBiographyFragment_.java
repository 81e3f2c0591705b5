/*
 * Wraps CelebBiographyFragment so that it reads its launch arguments, binds its views by id and
 * connects click handlers before control passes to afterViews(). onCreate installs this instance's
 * OnViewChangedNotifier, then runs init_, which sets the preferences, registers this fragment as a
 * listener and injects the arguments, and then puts the previous notifier back. onViewCreated
 * later fires that notifier, which calls onViewChanged to assign the view fields and listeners.
 * onDestroyView nulls every bound view, and the nested FragmentBuilder_ packs the same argument
 * keys into a Bundle that injectFragmentArguments_ reads back.
 */
package zalvotia.event.user.ui.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.views.NonScrollListView;

 public final  class CelebBiographyFragment_
    extends CelebBiographyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
				
{
	
	
			/**
			 * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_; the writer and
			 * the reader must use the same constant, or the value is quietly ignored.
			 */
			public static final String IS_ACTOR_ARG = "isActor";
			public static final String MOVIE_ID_ARG = "movieID";
			public static final String PERSON_ID_ARG = "personID";
	/**
	 * Root view of the current view lifecycle: it is null before onCreateView and after
	 * onDestroyView, so internalFindViewById returns null in those windows.
	 */
	private View contentView_;

	/**
	 * Per-instance notifier that holds this fragment as its listener once init_ has registered it;
	 * firing it in onViewCreated is what triggers onViewChanged.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

	@Override
	@SuppressWarnings("unchecked")
		public <T
			extends View> T internalFindViewById(int id) {
		// The cast to T is unchecked, so binding an id to a field of the wrong view type only
		// fails with ClassCastException where the result is assigned.
		return((contentView_ == null)?(null):(T) contentView_.findViewById(id));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The static registration in init_ goes to whichever notifier is current, so this one is
		// swapped in first and the previous one is restored afterwards, which leaves other
		// registrations untouched.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
				// Runs before super.onCreate, so the argument fields and mSharePref are already
				// set when the base onCreate executes.
				init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				// The base class may supply its own view; the layout is inflated only when it
				// returns null, and it is not attached to container because the framework adds the
				// returned view.
				contentView_ = super.onCreateView(inflater, container, savedInstanceState);
				if (contentView_ == null) {
					contentView_ = inflater.inflate(R.layout.fragment_celeb_biography, container, false);
				}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the root and every bound view releases the old hierarchy while the fragment
		// instance may live on, for example on the back stack; the next onViewChanged rebinds them
		// all.
		contentView_ = null;
			imgAvatar = null;
			tvCelebName = null;
			tvInformationTab = null;
			tvCelebInformation = null;
			tvCelebRole = null;
			recyclerViewEventsHasJoined = null;
			nonScrollListMovie = null;
			tvMovieTab = null;
			vInformationIndicator = null;
			vMovieIndicator = null;
			tvViewMore = null;
			bgOverlay = null;
			scrollCeleb = null;
			rlMoviesHasJoined = null;
			rlEventsHasJoined = null;
			rlCelebProfile = null;
			lnCelebInformationContainer = null;
			skCelebProfile= null;
			skCelebInformation= null;
			skListMovieHasJoined= null;
			lnMovieHasJoinTitle = null;
			swipeRefresh= null;
			tvFollow = null;
			lnFollow = null;
			imgFollow = null;
			tvNumOfFollower = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must follow super.onViewCreated; this call runs onViewChanged, which binds the fields
		// and ends by calling afterViews().
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	private void init_(Bundle savedInstanceState) {
		
		mSharePref = new SharePref_(getActivity());
	OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
	}

		public static FragmentBuilder_ builder() {
			return new FragmentBuilder_();
		}

	@SuppressWarnings("unchecked")
	@Override
		public <T> T getBean(Class<T> beanClass) {
		return ((T) beans_.get(beanClass));
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A lookup yields null when the layout lacks the id; the fields are assigned regardless,
		// while the click listeners below are attached only to views that exist.
		imgAvatar = hasViews.internalFindViewById(R.id.imgAvatar);
			tvCelebName = hasViews.internalFindViewById(R.id.tvCelebName);
			tvInformationTab = hasViews.internalFindViewById(R.id.tvInformationTab);
			tvCelebInformation= hasViews.internalFindViewById(R.id.tvCelebInformation);
			tvCelebRole = hasViews.internalFindViewById(R.id.tvCelebRole);
			recyclerViewEventsHasJoined = hasViews.internalFindViewById(R.id.recyclerViewEventsHasJoined);
			nonScrollListMovie = hasViews.internalFindViewById(R.id.nonScrollListMovie);
			tvMovieTab = hasViews.internalFindViewById(R.id.tvMovieTab);
			vInformationIndicator = hasViews.internalFindViewById(R.id.vInformationIndicator);
			vMovieIndicator = hasViews.internalFindViewById(R.id.vMovieIndicator);
			tvViewMore = hasViews.internalFindViewById(R.id.tvViewMore);
			bgOverlay = hasViews.internalFindViewById(R.id.bgOverlay);
			scrollCeleb = hasViews.internalFindViewById(R.id.scrollCeleb);
			rlMoviesHasJoined = hasViews.internalFindViewById(R.id.rlMoviesHasJoined);
			rlEventsHasJoined = hasViews.internalFindViewById(R.id.rlEventsHasJoined);
			rlCelebProfile = hasViews.internalFindViewById(R.id.rlCelebProfile);
			lnCelebInformationContainer = hasViews.internalFindViewById(R.id.lnCelebInformationContainer);
			skCelebProfile= hasViews.internalFindViewById(R.id.skCelebProfile);
			skCelebInformation= hasViews.internalFindViewById(R.id.skCelebInformation);
			skListMovieHasJoined= hasViews.internalFindViewById(R.id.skListMovieHasJoined);
			lnMovieHasJoinTitle = hasViews.internalFindViewById(R.id.lnMovieHasJoinTitle);
			swipeRefresh= hasViews.internalFindViewById(R.id.swipeRefresh);
			tvFollow = hasViews.internalFindViewById(R.id.tvFollow);
			lnFollow = hasViews.internalFindViewById(R.id.lnFollow);
			imgFollow = hasViews.internalFindViewById(R.id.imgFollow);
			tvNumOfFollower = hasViews.internalFindViewById(R.id.tvNumOfFollower);
		// These views are looked up only to receive click listeners and are not kept in fields.
		View view_onInformationTabPressed = hasViews.internalFindViewById(R.id.onInformationTabPressed);
		View view_onMovieTabPressed = hasViews.internalFindViewById(R.id.onMovieTabPressed);
		View view_onViewMoreButtonPressed = hasViews.internalFindViewById(R.id.onViewMoreButtonPressed);
		View view_onBack = hasViews.internalFindViewById(R.id.onBack);
		View view_btnFollow = hasViews.internalFindViewById(R.id.btnFollow);
		if (view_onInformationTabPressed!= null) {
			view_onInformationTabPressed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CelebBiographyFragment_.this.onInformationTabPressed();
				}

			}
			);
		}
		if (view_onMovieTabPressed!= null) {
			view_onMovieTabPressed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CelebBiographyFragment_.this.onMovieTabPressed();
				}

			}
			);
		}
		if (view_onViewMoreButtonPressed!= null) {
			view_onViewMoreButtonPressed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CelebBiographyFragment_.this.onViewMoreButtonPressed();
				}

			}
			);
		}
		if (view_onBack!= null) {
			view_onBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CelebBiographyFragment_.this.onBack();
				}

			}
			);
		}
		if (view_btnFollow!= null) {
			view_btnFollow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CelebBiographyFragment_.this.btnFollowClicked();
				}

			}
			);
		}
		// Called last, so afterViews can rely on every view field and click handler being in
		// place.
		afterViews();
	}

	private void injectFragmentArguments_() {
		Bundle args__ = getArguments();
		if (args__!= null) {
			// Only keys present in the bundle overwrite fields; for example,
			// builder().personID("p1").build() sets personID alone and leaves isActor and movieID
			// at their initial values.
			if (args__ .containsKey(PERSON_ID_ARG)) {
				personID = args__ .getString(PERSON_ID_ARG);
			}
				if (args__ .containsKey(IS_ACTOR_ARG)) {
					isActor = args__ .getBoolean(IS_ACTOR_ARG);
			}
				if (args__ .containsKey(MOVIE_ID_ARG)) {
					movieID = args__ .getString(MOVIE_ID_ARG);
			}
		}
	}

	public static class FragmentBuilder_
	    extends FragmentBuilder<FragmentBuilder_, CelebBiographyFragment>
	{	

		@Override
		public CelebBiographyFragment build() {
			// Instantiates the wrapping subclass so that the lifecycle hooks above run, even
			// though the return type is the base fragment.
			CelebBiographyFragment_ fragment_ = new CelebBiographyFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
				public FragmentBuilder_ personID(String personID) {
					args.putString(PERSON_ID_ARG, personID);
					return this;
				}
				public FragmentBuilder_ isActor(boolean isActor) {
					args.putBoolean(IS_ACTOR_ARG, isActor);
					return this;
				}
				public FragmentBuilder_ movieID(String movieID) {
					args.putString(MOVIE_ID_ARG, movieID);
					return this;
				}
	}

}
