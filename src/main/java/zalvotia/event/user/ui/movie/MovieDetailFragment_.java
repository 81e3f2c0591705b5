/*
 * Wraps MovieDetailFragment so it receives its movie id and origin flags, binds the detail
 * screen's views and routes taps to the base class's handlers. onCreate swaps in this instance's
 * OnViewChangedNotifier around init_ and super.onCreate, so the registration made in init_ lands
 * on that notifier. onViewCreated then fires it, and onViewChanged assigns every view field,
 * attaches listeners to the views that exist and calls afterViews(). onDestroyView drops all those
 * references again, and callers such as MovieDetailsActivity create the fragment through
 * FragmentBuilder_, whose keys injectFragmentArguments_ reads.
 */
package zalvotia.event.user.ui.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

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

 public final  class MovieDetailFragment_
    extends MovieDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
				
{
	
	
			/**
			 * These argument keys belong to this class only: CelebBiographyFragment_ uses
			 * "movieID" with a capital D, so a bundle built for one fragment does not carry a
			 * movie id into the other.
			 */
			public static final String IS_FROM_NOTIFICATION_ARG = "isFromNotification";
			public static final String IS_FROM_TIME_SECTION_ARG = "isFromTimeSection";
			public static final String MOVIE_ID_ARG = "movieId";
	/**
	 * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null whenever
	 * it is null.
	 */
	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Class-keyed store behind getBean and putBean: getBean returns null for a class never put,
	 * and a second putBean for the same class replaces the first.
	 */
	private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

	@Override
	@SuppressWarnings("unchecked")
		public <T
			extends View> T internalFindViewById(int id) {
		// The cast to T is unchecked, so a mismatch between a field's type and the view at that id
		// only surfaces as a ClassCastException where the result is assigned.
		return((contentView_ == null)?(null):(T) contentView_.findViewById(id));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Registration in init_ targets the current notifier, so this instance's notifier is
		// installed first and the earlier one is restored after super.onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
				// Argument fields such as movieId are injected before super.onCreate, so the base
				// onCreate already sees them.
				init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				// Falls back to inflating fragment_movie_detail only when the base class returns
				// no view; attachToRoot is false because the framework adds the returned view to
				// container.
				contentView_ = super.onCreateView(inflater, container, savedInstanceState);
				if (contentView_ == null) {
					contentView_ = inflater.inflate(R.layout.fragment_movie_detail, container, false);
				}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Every field bound in onViewChanged is cleared here, so a fragment kept on the back stack
		// does not retain the destroyed hierarchy; a new view lifecycle rebinds them.
		contentView_ = null;
			imgPoster = null;
			btnPlay = null;
			tvMovieDescription = null;
			btnBuyTicket = null;
			tvMovieNamePrimary = null;
			tvMovieAge = null;
			tvMovieTime = null;
			btnBack = null;
			btnBackAppbar = null;
			tvMovieNameAppbar = null;
			mainScrollView = null;
			collapsedAppbarContainer = null;
			lnTitle = null;
			lnStarring = null;
			lnContainer = null;
			skeleton= null;
			lnNoteRatingYet = null;
			lnRating = null;
			tvRating = null;
			tvRatingCount = null;
			tvNumOfFollower = null;
			btnRating = null;
			btnRating1 = null;
			skeletonMovieDetailCard= null;
			lnMovieDetailCardContainer = null;
			imgMovieAvatar = null;
			tvMovieNameSecondary = null;
			tvMovieCategory = null;
			tvViewMore = null;
			bgOverlay = null;
			recycleViewArticle = null;
			lnArticle = null;
			tvArticle = null;
			lnMovieDescription = null;
			lnlLayoutNoResult = null;
			tvNotAvailable = null;
			tvStoryHeader = null;
			tvArticleHeader = null;
			highlightStory = null;
			highlightArticle = null;
			tvRatingDescription = null;
			tvFollow = null;
			lnFollow = null;
			imgFollow = null;
			recycleViewDirectorAndActor = null;
			recycleViewFilmCrew = null;
			recycleViewStudioAndPublisher = null;
			layFilmCrew = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged through the notifier; it must come after super.onViewCreated and is
		// the only path in this class that reaches afterViews().
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	private void init_(Bundle savedInstanceState) {
		
		// mSharePref is built from getActivity(), which is available here because the fragment is
		// attached by the time onCreate runs.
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
		// Some field names differ from their ids: imgPoster reads imgMoviePoster, btnBackAppbar
		// reads btnBackGreen and tvMovieNameAppbar reads tvCollapsedMovieAppbar, so renaming
		// either side needs the other kept in step.
		imgPoster = hasViews.internalFindViewById(R.id.imgMoviePoster);
			btnPlay = hasViews.internalFindViewById(R.id.btnPlay);
			tvMovieDescription = hasViews.internalFindViewById(R.id.tvMovieDescription);
			btnBuyTicket = hasViews.internalFindViewById(R.id.btnBuyTicket);
			tvMovieNamePrimary = hasViews.internalFindViewById(R.id.tvMovieNamePrimary);
			tvMovieAge = hasViews.internalFindViewById(R.id.tvMovieAge);
			tvMovieTime = hasViews.internalFindViewById(R.id.tvMovieTime);
			btnBack = hasViews.internalFindViewById(R.id.btnBack);
			btnBackAppbar = hasViews.internalFindViewById(R.id.btnBackGreen);
			tvMovieNameAppbar = hasViews.internalFindViewById(R.id.tvCollapsedMovieAppbar);
			mainScrollView = hasViews.internalFindViewById(R.id.mainScrollView);
			collapsedAppbarContainer = hasViews.internalFindViewById(R.id.collapsedAppbarContainer);
			lnTitle = hasViews.internalFindViewById(R.id.lnTitle);
			lnStarring = hasViews.internalFindViewById(R.id.lnStarring);
			lnContainer = hasViews.internalFindViewById(R.id.lnContainer);
			skeleton= hasViews.internalFindViewById(R.id.skeleton);
			lnNoteRatingYet = hasViews.internalFindViewById(R.id.lnNoteRatingYet);
			lnRating = hasViews.internalFindViewById(R.id.lnRating);
			tvRating = hasViews.internalFindViewById(R.id.tvRating);
			tvRatingCount = hasViews.internalFindViewById(R.id.tvRatingCount);
			tvNumOfFollower = hasViews.internalFindViewById(R.id.tvNumOfFollower);
			btnRating = hasViews.internalFindViewById(R.id.btnRating);
			btnRating1 = hasViews.internalFindViewById(R.id.btnRating1);
			skeletonMovieDetailCard= hasViews.internalFindViewById(R.id.skeletonMovieDetailCard);
			lnMovieDetailCardContainer = hasViews.internalFindViewById(R.id.lnMovieDetailCardContainer);
			imgMovieAvatar = hasViews.internalFindViewById(R.id.imgMovieAvatar);
			tvMovieNameSecondary = hasViews.internalFindViewById(R.id.tvMovieNameSecondary);
			tvMovieCategory = hasViews.internalFindViewById(R.id.tvMovieCategory);
			tvViewMore = hasViews.internalFindViewById(R.id.tvViewMore);
			bgOverlay = hasViews.internalFindViewById(R.id.bgOverlay);
			recycleViewArticle = hasViews.internalFindViewById(R.id.recycleViewArticle);
			lnArticle = hasViews.internalFindViewById(R.id.lnArticle);
			tvArticle = hasViews.internalFindViewById(R.id.tvArticle);
			lnMovieDescription = hasViews.internalFindViewById(R.id.lnMovieDescription);
			lnlLayoutNoResult = hasViews.internalFindViewById(R.id.lnlLayoutNoResult);
			tvNotAvailable = hasViews.internalFindViewById(R.id.tvNotAvailable);
			tvStoryHeader = hasViews.internalFindViewById(R.id.tvStoryHeader);
			tvArticleHeader = hasViews.internalFindViewById(R.id.tvArticleHeader);
			highlightStory = hasViews.internalFindViewById(R.id.highlightStory);
			highlightArticle = hasViews.internalFindViewById(R.id.highlightArticle);
			tvRatingDescription = hasViews.internalFindViewById(R.id.tvRatingDescription);
			tvFollow = hasViews.internalFindViewById(R.id.tvFollow);
			lnFollow = hasViews.internalFindViewById(R.id.lnFollow);
			imgFollow = hasViews.internalFindViewById(R.id.imgFollow);
			recycleViewDirectorAndActor = hasViews.internalFindViewById(R.id.recycleViewDirectorAndActor);
			recycleViewFilmCrew = hasViews.internalFindViewById(R.id.recycleViewFilmCrew);
			recycleViewStudioAndPublisher = hasViews.internalFindViewById(R.id.recycleViewStudioAndPublisher);
			layFilmCrew = hasViews.internalFindViewById(R.id.layFilmCrew);
		// The two header containers are found only to take click listeners and are not stored.
		View view_storyHeaderPress= hasViews.internalFindViewById(R.id.lnStoryHeader);
		View view_articleHeaderPress= hasViews.internalFindViewById(R.id.lnArticleHeader);
		// The header back button and the collapsed app bar back button both call back(), so either
		// one gives the same result.
		if (btnBack!= null) {
			btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.back();
				}

			}
			);
		}
		if (btnBackAppbar!= null) {
			btnBackAppbar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.back();
				}

			}
			);
		}
		if (btnBuyTicket!= null) {
			btnBuyTicket.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.onBuyTicketButtonClicked();
				}

			}
			);
		}
		if (btnPlay!= null) {
			btnPlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.playVideo();
				}

			}
			);
		}
		// Taps anywhere on the follow container, not on a single button, go to btnFollowClicked.
		if (lnFollow!= null) {
			lnFollow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.btnFollowClicked();
				}

			}
			);
		}
		if (tvViewMore!= null) {
			tvViewMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.onViewMoreButtonPressed();
				}

			}
			);
		}
		if (view_storyHeaderPress!= null) {
			view_storyHeaderPress.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.pressStoryHeader();
				}

			}
			);
		}
		if (view_articleHeaderPress!= null) {
			view_articleHeaderPress.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.pressArticleHeader();
				}

			}
			);
		}
		// btnRating and btnRating1 go to separate handlers, btnRatingClicked and
		// btnRating1Clicked.
		if (btnRating!= null) {
			btnRating.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.btnRatingClicked();
				}

			}
			);
		}
		if (btnRating1!= null) {
			btnRating1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MovieDetailFragment_.this.btnRating1Clicked();
				}

			}
			);
		}
		// Last step, after all the fields and listeners are set, so afterViews can use them.
		afterViews();
	}

	private void injectFragmentArguments_() {
		Bundle args__ = getArguments();
		if (args__!= null) {
			// A missing key leaves its field at the current value; for example, a builder that
			// never calls isFromTimeSection leaves isFromTimeSection unchanged.
			if (args__ .containsKey(MOVIE_ID_ARG)) {
				movieId = args__ .getString(MOVIE_ID_ARG);
			}
				if (args__ .containsKey(IS_FROM_TIME_SECTION_ARG)) {
					isFromTimeSection = args__ .getBoolean(IS_FROM_TIME_SECTION_ARG);
			}
				if (args__ .containsKey(IS_FROM_NOTIFICATION_ARG)) {
					isFromNotification = args__ .getBoolean(IS_FROM_NOTIFICATION_ARG);
			}
		}
	}

	public static class FragmentBuilder_
	    extends FragmentBuilder<FragmentBuilder_, MovieDetailFragment>
	{	

		@Override
		public MovieDetailFragment build() {
			// Creates the wrapping subclass so the lifecycle and binding above apply, while
			// returning it as the base type.
			MovieDetailFragment_ fragment_ = new MovieDetailFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
				public FragmentBuilder_ movieId(String movieId) {
					args.putString(MOVIE_ID_ARG, movieId);
					return this;
				}
				public FragmentBuilder_ isFromTimeSection(boolean isFromTimeSection) {
					args.putBoolean(IS_FROM_TIME_SECTION_ARG, isFromTimeSection);
					return this;
				}
				public FragmentBuilder_ isFromNotification(boolean isFromNotification) {
					args.putBoolean(IS_FROM_NOTIFICATION_ARG, isFromNotification);
					return this;
				}
	}

}
