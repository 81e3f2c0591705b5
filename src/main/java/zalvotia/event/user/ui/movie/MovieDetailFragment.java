/*
 * Shows one movie's detail screen. loadMovie first shows a skeleton and fetches the movie by
 * movieId. On success it stores the movie, starts loadFollowAndReviewSummary, fills the cast,
 * crew, studio and article lists, and renders titles, genres, the markdown description and the buy
 * button. It then attaches the scroll listener that toggles the collapsed app bar and highlights
 * the story or article tab. socialData holds the last follow/rating summary; the follower count,
 * the rating button labels and the rating update path all read it. Follow and unfollow change the
 * UI at once and send their request through one shared debounce. Ratings are made in another
 * activity and submitted here from its result (request code 1009), while an article screen result
 * (1008) can open showtimes.
 */
package zalvotia.event.user.ui.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.MovieResponse;
import zalvotia.event.user.api.response.SocialResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.Company;
import zalvotia.event.user.models.FollowSummary;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieGenres;
import zalvotia.event.user.models.MovieModels.MoviePerson;
import zalvotia.event.user.models.MovieModels.MoviePost;
import zalvotia.event.user.models.RatingDetail;
import zalvotia.event.user.models.ReviewSummary;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.movie.movieadapter.ActorAvatarListAdapter;
import zalvotia.event.user.ui.movie.movieadapter.FilmCrewListAdapter;
import zalvotia.event.user.ui.movie.movieadapter.MoviePostAdapter;
import zalvotia.event.user.ui.movie.movieadapter.StudioAndPublisherListAdapter;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.utils.Debounce;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.ScreenUtils;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.TimeUtil;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.views.seatview.Utils;

public class MovieDetailFragment extends BaseFragment {

    /**
     * Backing lists handed to the adapters in initialView. loadActor and loadArticle clear and
     * refill these same objects, so each adapter keeps seeing them. Assigning a new list to one of
     * these fields would leave its adapter showing the old one.
     */
    private List<MoviePerson> actorList = new ArrayList<>();
    private List<MoviePost> moviePosts = new ArrayList<>();
    private List<MoviePerson> filmCrewList = new ArrayList<>();
    private List<Company> studioList = new ArrayList<>();
    private List<Company> publisherList = new ArrayList<>();

    /**
     * Built once in onCreateView and used only by renderMovieDescription, so it must exist before
     * any description is rendered.
     */
    private Markwon markwon;

    private ActorAvatarListAdapter actorListAdapter;
    private MoviePostAdapter moviePostAdapter;
    private FilmCrewListAdapter filmCrewListAdapter;
    private StudioAndPublisherListAdapter studioAndPublisherListAdapter;

    /**
     * Views used throughout; they must be non-null by the time afterViews runs, since afterViews
     * and initialView dereference them straight away.
     */
    NestedScrollView mainScrollView;
    ImageView imgPoster;
    ImageView imgMovieAvatar;
    TextView tvMovieTime;
    TextView tvMovieAge;
    TextView tvMovieNamePrimary;
    TextView tvMovieNameSecondary;
    TextView tvMovieCategory;
    TextView tvMovieDescription;
    Button btnBuyTicket;
    TextView tvViewMore;
    View bgOverlay;
    LinearLayout lnMovieDescription;
    RecyclerView recycleViewDirectorAndActor;
    LinearLayout lnMovieDetailCardContainer;
    ImageView btnBack;
    ImageView btnPlay;
    TextView tvNotAvailable;
    LinearLayout lnTitle;
    ShimmerFrameLayout skeletonMovieDetailCard;
    ShimmerFrameLayout skeleton;
    LinearLayout lnContainer;
    LinearLayout lnlLayoutNoResult;
    LinearLayout lnRating;
    LinearLayout lnNoteRatingYet;
    TextView tvRating;
    TextView tvRatingCount;
    TextView tvRatingDescription;
    Button btnRating;
    Button btnRating1;

    LinearLayout lnStarring;
    View highlightArticle;
    View highlightStory;
    TextView tvStoryHeader;
    TextView tvArticleHeader;

    RelativeLayout collapsedAppbarContainer;
    TextView tvMovieNameAppbar;
    ImageView imgFollow;
    TextView tvFollow;
    TextView tvNumOfFollower;
    ImageView btnBackAppbar;
    RelativeLayout lnFollow;

    TextView tvArticle;
    RecyclerView recycleViewArticle;

    RecyclerView recycleViewFilmCrew;
    LinearLayout layFilmCrew;

    RecyclerView recycleViewStudioAndPublisher;

    LinearLayout lnArticle;

    /**
     * Sent as movie_id in every query here: movie, summary, follow and unfollow. The two flags
     * choose the navigation taken by back and onBuyTicketButtonClicked.
     */
    String movieId;
    boolean isFromTimeSection;
    boolean isFromNotification;

    /**
     * Poster height is screen width times this ratio. For example, a 1080 px wide screen gives
     * round(1080 * 0.6666…) = 720 px.
     */
    private static final double MOVIE_DETAIL_POSTER_RATIO = 0.6666666666666666;
    /**
     * Lines shown while the description is collapsed. It is also the threshold in
     * renderMovieDescription above which "see more" and the fade overlay appear.
     */
    private static int MOVIE_DESCRIPTION_MAX_LINE = 4;
    /**
     * Display duration passed to the rating result toasts.
     */
    private static final int CLOSE_POPUP_TIME = 5000;

    /**
     * Null until loadMovie succeeds and only replaced by a later success.
     */
    private Movie movie;
    /**
     * Last successful summary response. A failed reload keeps the previous value, and
     * addLocalFollowers edits its follower count in place.
     */
    private SocialResponse socialData;

    /**
     * Taken from the container in onCreateView. It is cast to BaseActivity in several places, so
     * the container's context must be one.
     */
    private Context mContext;

    /**
     * One Debounce is shared by followMovie and unFollowMovie, so both request paths go through
     * the same attempt gate.
     */
    private Debounce mDebounceFollow = new Debounce(500);
    /**
     * Follow state as last read by setupFollowSummary. The debounced lambdas compare against it
     * and skip a request that would not change that state.
     */
    boolean isFollowed = false;
    /**
     * Read for the access token (login check) and the language code (title order). It must be set
     * before those calls.
     */
    protected SharePref_ mSharePref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so container must be non-null here.
        mContext = container.getContext();
        // Markdown setup: strikethrough support, link colour, and images loaded through Glide on
        // the application context, so those loads follow the application lifecycle rather than
        // this fragment's.
        markwon = Markwon.builder(mContext)
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(MarkwonTheme.Builder builder) {
                        builder.linkColor(ContextCompat.getColor(mContext, R.color.blue_facebook));
                    }
                })
                .usePlugin(GlideImagesPlugin.create(ZalvoTiaApplication.getInstance().getApplicationContext()))
                .usePlugin(GlideImagesPlugin.create(Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public RequestBuilder<Drawable> load(AsyncDrawable drawable) {
                        return Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(drawable.getDestination());
                    }

                    @Override
                    public void cancel(Target<?> target) {
                        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).clear(target);
                    }
                }))
                .build();

        return null;
    }

    @Override
    protected void afterViews() {
        // Analytics event logged once per view setup.
        FireBaseManagement.logFireBaseEvent(mContext, "mdp");

        // A TextView set to marquee only scrolls its text while it is selected.
        tvMovieNamePrimary.setSelected(true);

        // Poster fills the screen width with height from MOVIE_DETAIL_POSTER_RATIO. requestLayout
        // makes the changed params take effect.
        imgPoster.getLayoutParams().width = ScreenUtils.getWidthScreen(mContext);
        imgPoster.getLayoutParams().height = (int) Math.round(ScreenUtils.getWidthScreen(mContext) * MOVIE_DETAIL_POSTER_RATIO);
        imgPoster.requestLayout();

        // The movie request is asynchronous, so initialView runs first and has created the
        // adapters before the success callback calls loadActor and loadArticle.
        loadMovie(movieId);
        initialView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application flag is set by redirectToLoginScreen. Coming back from login reloads the
        // summary so follow and rating state match the now signed-in user. The flag is then
        // cleared so this happens only once.
        if (ZalvoTiaApplication.isAuthentication()) {
            loadFollowAndReviewSummary(movieId);
            ZalvoTiaApplication.setAuthentication(false);
        }
    }

    /**
     * Fetches follow and review summary for the movie id. The call is kept in apiCalls along with
     * the fragment's other requests.
     */
    private void loadFollowAndReviewSummary(String id) {
        QueryContainerBuilder query = new QueryContainerBuilder();
        query.putVariable("movie_id", id);
        query.putVariable("type", "movie");

        Call<SocialResponse> followAndRatingSummary = ApiClientMovie.getServiceMovie().getFollowAndRatingSummary(query);
        apiCalls.add(followAndRatingSummary);

        followAndRatingSummary.enqueue(new ApiCallbackMovie<SocialResponse>(mContext) {
            @Override
            public void success(final SocialResponse data) {
                // Stored before rendering, because checkTextButtonRating and addLocalFollowers
                // read the field rather than the argument.
                socialData = data;
                setupReviewSummary(socialData);
                setupFollowSummary(socialData);
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                // On failure the previous socialData is rendered again. If there is none, this
                // gives "--" followers, an unfollowed button and the "be the first" rating note.
                setupReviewSummary(socialData);
                setupFollowSummary(socialData);
            }
        });
    }

    private void initialView() {
        // Hidden until the scroll passes 56 dp; see handelScroll.
        collapsedAppbarContainer.setVisibility(View.INVISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleViewDirectorAndActor.setLayoutManager(linearLayoutManager);
        actorListAdapter = new ActorAvatarListAdapter(mContext, actorList);
        // Tapping an avatar opens the biography of the person at that position, marked as an
        // actor.
        actorListAdapter.clickItemListener((position -> {
            CelebBiographyFragment fragment = CelebBiographyFragment_.builder().isActor(true).personID(actorList.get(position).getPerson().getId()).build();
            addFragment(fragment, true, true);
        }));
        recycleViewDirectorAndActor.setHasFixedSize(true);
        recycleViewDirectorAndActor.setAdapter(actorListAdapter);

        LinearLayoutManager linearLayoutManagerArticle = new LinearLayoutManager(getActivity());
        linearLayoutManagerArticle.setOrientation(RecyclerView.VERTICAL);
        recycleViewArticle.setLayoutManager(linearLayoutManagerArticle);
        moviePostAdapter = new MoviePostAdapter(mContext, moviePosts);
        // Opens the article with request code 1008. onActivityResult may answer that code by
        // opening showtimes.
        moviePostAdapter.clickItemListener(position -> {
            Logger.Debug("Click on Article position: " + position);
            ArticleWebViewActivity_.intent(mContext).moviePost(moviePosts.get(position)).movieName(tvMovieNamePrimary.getText().toString()).startForResult(1008);
        });
        recycleViewArticle.setHasFixedSize(true);
        recycleViewArticle.setAdapter(moviePostAdapter);

        initFilmCrew();

        initStudioAndPublisher();
    }

    /**
     * Vertical crew list, filled later by loadActor.
     */
    private void initFilmCrew(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleViewFilmCrew.setLayoutManager(linearLayoutManager);
        filmCrewListAdapter = new FilmCrewListAdapter(mContext, filmCrewList);
        recycleViewFilmCrew.setHasFixedSize(true);
        recycleViewFilmCrew.setAdapter(filmCrewListAdapter);
    }

    /**
     * Horizontal list backed by both the studio and publisher lists, which loadActor refills
     * together before one notify.
     */
    private void initStudioAndPublisher() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleViewStudioAndPublisher.setLayoutManager(linearLayoutManager);
        studioAndPublisherListAdapter = new StudioAndPublisherListAdapter(mContext, studioList, publisherList);
        recycleViewStudioAndPublisher.setHasFixedSize(true);
        recycleViewStudioAndPublisher.setAdapter(studioAndPublisherListAdapter);
    }

    /**
     * Picks which section tab is highlighted from the scroll position relative to lnArticle.
     */
    private void checkHighLightHeader() {
        Point childOffset = new Point();
        // childOffset.y becomes lnArticle's top inside the scroll content, summed over its
        // ancestors.
        getDeepChildOffset(mainScrollView, lnArticle.getParent(), lnArticle, childOffset);

        // Article wins once scrollY passes its top minus the app bar height, or when scrolled to
        // the very bottom, and only after layout has given a non-zero offset. Example: article at
        // 1500 with a 150 px bar switches after 1350. Bottom case: viewport 1800 and content 2400
        // give |1800 - 2400| = 600, so scrollY 600 counts as the end.
        if ((mainScrollView.getScrollY() > (childOffset.y - collapsedAppbarContainer.getHeight())
                || (Math.abs(mainScrollView.getScrollY()) == Math.abs(mainScrollView.getMeasuredHeight() - mainScrollView.getChildAt(0).getMeasuredHeight()))) && childOffset.y != 0) {

            highlightStory.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_medium));
            tvStoryHeader.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
            tvArticleHeader.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
            highlightArticle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_light));

        } else {
            tvStoryHeader.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
            highlightStory.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_light));

            highlightArticle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_medium));
            tvArticleHeader.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
        }
    }

    /**
     * Called after each successful movie load. setOnScrollChangeListener replaces any earlier
     * listener, so only one is active.
     */
    private void handelScroll() {
        mainScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            checkHighLightHeader();

            // The collapsed bar appears once scrolled past 56 dp. The visibility checks make the
            // change and the marquee selection happen only on transitions, not on every scroll
            // event.
            if (mainScrollView.getScrollY() > Utils.dp2px(mContext, 56)) {
                if (collapsedAppbarContainer.getVisibility() == View.INVISIBLE) {
                    collapsedAppbarContainer.setVisibility(View.VISIBLE);
                    tvMovieNameAppbar.setSelected(true);
                    Logger.Spam();
                }
            } else {
                if (collapsedAppbarContainer.getVisibility() == View.VISIBLE) {
                    collapsedAppbarContainer.setVisibility(View.INVISIBLE);
                    tvMovieNameAppbar.setSelected(false);
                    Logger.Spam();
                }
            }
        });
    }

    void back() {
        // When opened from a notification, starts MainActivity_ with isViewMovie using NEW_TASK
        // and CLEAR_TOP, then finishes the host activity instead of popping back.
        if (isFromNotification) {
            MainActivity_.intent(mContext)
                    .isViewMovie(true)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
            ((BaseActivity) mContext).finish();
        } else {
            ((BaseActivity) mContext).onBackPressed();
        }
    }

    void onBuyTicketButtonClicked() {
        // Three routes. From a notification it goes to the main screen as back does. From the time
        // section, back returns to the showtimes that opened this screen. Otherwise it opens
        // showtimes for this movie, but only once the skeleton is gone, meaning loadMovie has
        // answered.
        if (isFromNotification) {
            MainActivity_.intent(mContext)
                    .isViewMovie(true)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
            ((BaseActivity) mContext).finish();
        } else if (isFromTimeSection) {
            ((BaseActivity) mContext).onBackPressed();
        } else if (skeleton.getVisibility() == View.GONE) {
            FireBaseManagement.logEventScreenTransition(mContext, "cinelistbymv", mContext.getString(R.string.opm_buybox_value, "buybox", "go"));
            TimeSectionFragment fragment = TimeSectionFragment_.builder().movie(movie).isFromMovieDetail(true).build();
            addFragment(fragment, true, true);
        }
    }

    /**
     * Runs only with a loaded movie that has a trailer URL.
     */
    void playVideo() {
        if (movie != null && !TextUtils.isEmpty(movie.getTrailerUrl())) {
            String link = movie.getTrailerUrl();
            // The video id is everything after the first '=', so "watch?v=abc123" gives "abc123".
            // With no '=', indexOf gives -1 and the whole string is used.
            String youtubeId = link.substring(link.indexOf("=") + 1);

            ViewVideoActivity_.intent(mContext).videoId(youtubeId).start();
            ((BaseActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        }
    }

    void btnFollowClicked() {
        // Without an access token the user is sent to login. The follow state is then refreshed in
        // onResume.
        if (TextUtils.isEmpty(mSharePref.tboxAccessToken().getOr(""))) {
            redirectToLoginScreen();
        } else {
            // The current state is read from the button label, so setupFollowButtonStatus's text
            // decides whether the tap follows or unfollows.
            if (tvFollow.getText().toString().equals(getString(R.string.followed))) {
                unFollowMovie();
            } else {
                followMovie();
            }
        }
    }

    private void redirectToLoginScreen() {
        // Sets the application flag that onResume consumes to reload the summary after login.
        ZalvoTiaApplication.setAuthentication(true);
        LoginByPhoneActivity_.intent(mContext).flags(Intent.FLAG_ACTIVITY_NEW_TASK).isFromAuthScreen(true).isVerifyPhoneAfterLogin(false).start();
    }

    private void followMovie() {
        // The UI and follower count change at once. The request is sent through the debounce, and
        // the lambda checks isFollowed when it runs, so no follow is sent if the last known server
        // state is already followed.
        setupFollowButtonStatus(true);
        addLocalFollowers(1);
        mDebounceFollow.attempt(() -> {
            if (isFollowed) return;

            QueryContainerBuilder query = new QueryContainerBuilder();
            query.putVariable("movie_id", movieId);
            query.putVariable("type", "movie");

            ApiClientMovie.getServiceMovie().follow(query).enqueue(new FollowMovieCallback(this, mContext));
        });
    }

    private void unFollowMovie() {
        // Mirror of followMovie. The count drops by one at once, and no unfollow is sent if
        // isFollowed is already false.
        setupFollowButtonStatus(false);
        addLocalFollowers(-1);
        mDebounceFollow.attempt(() -> {
            if (!isFollowed) return;

            QueryContainerBuilder query = new QueryContainerBuilder();
            query.putVariable("movie_id", movieId);
            query.putVariable("type", "movie");

            ApiClientMovie.getServiceMovie().unFollow(query).enqueue(new UnfollowMovieCallback(this, mContext));
        });
    }

    /**
     * Adjusts the cached follower count by add and shows it. A result of zero or less shows a grey
     * "--". Example: count 0 with add 1 shows 1, and count 1 with add -1 stores 0 and shows "--".
     */
    final void addLocalFollowers(int add) {
        if (socialData != null && socialData.getData() != null && socialData.getData().getFollowSummary() != null) {
            int newCount = socialData.getData().getFollowSummary().getFollowerCount() + add;
            socialData.getData().getFollowSummary().setFollowerCount(newCount);

            if (newCount > 0) {
                tvNumOfFollower.setText(String.valueOf(socialData.getData().getFollowSummary().getFollowerCount()));
                tvNumOfFollower.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
            } else {
                tvNumOfFollower.setText("--");
                tvNumOfFollower.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
            }

        } else {
            // Without a cached summary nothing is stored. A follow shows 1 and an unfollow shows
            // "--".
            if (add > 0) {
                tvNumOfFollower.setText(String.valueOf(1));
                tvNumOfFollower.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
            } else {
                tvNumOfFollower.setText("--");
                tvNumOfFollower.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
            }
        }
    }

    void onViewMoreButtonPressed() {
        // Toggles by comparing the label. Expanding lifts the line limit and hides the fade
        // overlay, and collapsing restores four lines and the overlay. Any other label leaves
        // things unchanged.
        if (tvViewMore.getText().toString().equals(getString(R.string.movie_text_see_more))) {
            tvViewMore.setText(getString(R.string.collapse));
            tvMovieDescription.setMaxLines(Integer.MAX_VALUE);
            bgOverlay.setVisibility(View.GONE);
        } else if (tvViewMore.getText().toString().equals(getString(R.string.collapse))) {
            tvViewMore.setText(getString(R.string.movie_text_see_more));
            tvMovieDescription.setMaxLines(MOVIE_DESCRIPTION_MAX_LINE);
            bgOverlay.setVisibility(View.VISIBLE);
        }
    }

    private void updateView() {
        // The async response may arrive after the fragment's view is gone, so nothing is touched
        // then. movie is non-null here because the only caller sets it first.
        if (getView() == null) {
            return;
        }

        if (!TextUtils.isEmpty(movie.getImageUrl())) {
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(movie.getThumbnailUrl()).into(imgPoster);
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(movie.getThumbnailUrl()).into(imgMovieAvatar);
        }

        // With a description the title row shows and the markdown is rendered. Without one, the
        // title row and the description block are both hidden.
        if (!TextUtils.isEmpty(movie.getDescription())) {
            lnTitle.setVisibility(View.VISIBLE);
            renderMovieDescription(movie.getDescription());
        } else {
            lnMovieDescription.setVisibility(View.GONE);
            lnTitle.setVisibility(View.GONE);
        }

        tvMovieTime.setText(TimeUtil.convertNumberToMovieTimeFormat(movie.getLength(), mContext));
        // An empty age rating leaves the view's existing text.
        if (!TextUtils.isEmpty(movie.getAgeRate())) {
            tvMovieAge.setText(movie.getAgeRate());
        }

        setUpMovieName(movie);

        // Button state comes from the movie's isShowBuyButton, and genres are joined below.
        enableButtonPay(movie.isShowBuyButton());
        setMovieGenresText(movie.getMovieGenres());
    }

    /**
     * Enabled shows the green buy label. Disabled is grey, and its label depends on the opening
     * date.
     */
    private void enableButtonPay(boolean enable) {
        btnBuyTicket.setEnabled(enable);
        if (enable) {
            btnBuyTicket.setText(getString(R.string.movie_text_buy_ticket));
            btnBuyTicket.setBackgroundResource(R.drawable.button_green_corner_full);

        } else {
            btnBuyTicket.setBackgroundResource(R.drawable.button_gray_corner_full);
            // "Not available" when there is no opening date or ISO8601.compareToCurrentDate
            // returns 2. Any other result shows "booking closed".
            if (TextUtils.isEmpty(movie.getOpeningDate()) || ISO8601.compareToCurrentDate(movie.getOpeningDate()) == 2) {
                btnBuyTicket.setText(getString(R.string.movies_detail_not_available));
            } else {
                btnBuyTicket.setText(getString(R.string.movies_detail_booking_close));
            }
        }
    }

    /**
     * Four cases: only the local title, only the English title, neither, or both. With neither,
     * both title views are hidden and the app bar title is not changed.
     */
    private void setUpMovieName(Movie movieNew) {
        if (!TextUtils.isEmpty(movieNew.getTitle()) && TextUtils.isEmpty(movieNew.getTitleEn())) {
            tvMovieNamePrimary.setVisibility(View.VISIBLE);
            tvMovieNamePrimary.setText(movieNew.getTitle());
            tvMovieNameSecondary.setVisibility(View.GONE);

            tvMovieNameAppbar.setText(movieNew.getTitle());

        } else if (TextUtils.isEmpty(movieNew.getTitle()) && !TextUtils.isEmpty(movieNew.getTitleEn())) {
            tvMovieNamePrimary.setVisibility(View.VISIBLE);
            tvMovieNamePrimary.setText(movieNew.getTitleEn());
            tvMovieNameSecondary.setVisibility(View.GONE);

            tvMovieNameAppbar.setText(movieNew.getTitleEn());

        } else if (TextUtils.isEmpty(movieNew.getTitle()) && TextUtils.isEmpty(movieNew.getTitleEn())) {
            tvMovieNamePrimary.setVisibility(View.GONE);
            tvMovieNameSecondary.setVisibility(View.GONE);

        } else {
            // With both titles, the "vi" language puts the local title first and the English title
            // second, and any other language swaps them. When an opening year is present, the
            // second line is movie_with_opening_year formatted with the other title and that year.
            if (GeneralMethods.getLanguageCode(mSharePref).equals("vi")) {
                tvMovieNamePrimary.setVisibility(View.VISIBLE);
                tvMovieNamePrimary.setText(movieNew.getTitle());
                tvMovieNameSecondary.setVisibility(View.VISIBLE);

                tvMovieNameAppbar.setText(movieNew.getTitle());

                String title;
                if (TextUtils.isEmpty(movieNew.getOpeningYear())) {
                    title = movieNew.getTitleEn();
                } else {
                    title = ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.movie_with_opening_year, movieNew.getTitleEn(), movieNew.getOpeningYear());
                }
                tvMovieNameSecondary.setText(title);

            } else {
                tvMovieNamePrimary.setVisibility(View.VISIBLE);
                tvMovieNamePrimary.setText(movieNew.getTitleEn());
                tvMovieNameSecondary.setVisibility(View.VISIBLE);

                tvMovieNameAppbar.setText(movieNew.getTitleEn());

                String title;
                if (TextUtils.isEmpty(movieNew.getOpeningYear())) {
                    title = movieNew.getTitle();
                } else {
                    title = ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.movie_with_opening_year, movieNew.getTitle(), movieNew.getOpeningYear());
                }

                tvMovieNameSecondary.setText(title);
            }
        }
    }

    /**
     * Names are joined with "/", so Action and Drama give "Action/Drama". A null or empty list
     * hides the view.
     */
    private void setMovieGenresText(List<MovieGenres> movieGenresList) {
        if (movieGenresList != null && movieGenresList.size() > 0) {
            StringBuilder movieGenresBuilder = new StringBuilder();
            for (MovieGenres gameCategory : movieGenresList) {
                movieGenresBuilder.append(gameCategory.getName());
                // The slash is skipped only after the item that indexOf places last.
                if (movieGenresList.indexOf(gameCategory) != movieGenresList.size() - 1) {
                    movieGenresBuilder.append("/");
                }
            }
            tvMovieCategory.setText(movieGenresBuilder.toString());
            tvMovieCategory.setVisibility(View.VISIBLE);
        } else {
            tvMovieCategory.setVisibility(View.GONE);
        }
    }

    private void setupReviewSummary(SocialResponse data) {
        // Three cases, checked in order. A loaded movie with review summary disabled shows the
        // "after 7 days" note. Otherwise a review summary in the response shows the score and
        // count. If neither applies, the "be the first reviewer" note shows.
        if (movie != null && !movie.isEnableReviewSummary()) {
            lnNoteRatingYet.setVisibility(View.VISIBLE);
            lnRating.setVisibility(View.GONE);
            tvRatingDescription.setText(getString(R.string.rating_will_have_after_7_days));
        } else if (data != null && data.getData() != null && data.getData().getReviewSummary() != null) {
            ReviewSummary reviewSummary = data.getData().getReviewSummary();

            lnNoteRatingYet.setVisibility(View.GONE);
            lnRating.setVisibility(View.VISIBLE);

            // One decimal place, so an average of 8.46 shows as "8.5"; the separator follows the
            // default locale.
            tvRating.setText(String.format("%.1f", reviewSummary.getAverageScore()));
            tvRatingCount.setText(String.valueOf(reviewSummary.getReviewCount()));
        } else {
            lnNoteRatingYet.setVisibility(View.VISIBLE);
            lnRating.setVisibility(View.GONE);
            tvRatingDescription.setText(getString(R.string.be_the_1st_reviewer));
        }

        // Button labels depend on socialData rather than this argument.
        checkTextButtonRating();
    }

    private void checkTextButtonRating() {
        // An existing rating by the user makes both rating buttons read "re-rate".
        if (socialData != null && socialData.getData() != null && socialData.getData().getRatingDetail() != null) {
            btnRating.setText(getString(R.string.re_rate));
            btnRating1.setText(getString(R.string.re_rate));
        } else {
            btnRating.setText(getString(R.string.rate));
            btnRating1.setText(getString(R.string.rate));
        }
    }

    private void setupFollowSummary(SocialResponse socialData) {
        // The count shows only when it is above zero; otherwise a grey "--".
        if (socialData != null && socialData.getData() != null && socialData.getData().getFollowSummary() != null && socialData.getData().getFollowSummary().getFollowerCount() > 0) {
            FollowSummary followSummary = socialData.getData().getFollowSummary();
            tvNumOfFollower.setText(String.valueOf(followSummary.getFollowerCount()));
            tvNumOfFollower.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
        } else {
            tvNumOfFollower.setText("--");
            tvNumOfFollower.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
        }

        // A relationship object in the response is what marks the movie as followed. It sets both
        // isFollowed and the button look.
        if (socialData == null || socialData.getData() == null || socialData.getData().getRelationship() == null) {
            isFollowed = false;
            setupFollowButtonStatus(false);
        } else {
            isFollowed = true;
            setupFollowButtonStatus(true);
        }
    }

    /**
     * false gives the green "follow" style with an outline heart. true gives the grey "followed"
     * style with a filled heart, and that label is what btnFollowClicked checks.
     */
    final void setupFollowButtonStatus(boolean status) {
        if (status == false) {
            tvFollow.setText(getString(R.string.profile_follow));
            lnFollow.setBackgroundResource(R.drawable.bg_stroke_green_round_16dp);
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(R.drawable.icon_heart_stroke).into(imgFollow);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.green_light));
        } else {
            tvFollow.setText(getString(R.string.followed));
            lnFollow.setBackgroundResource(R.drawable.bg_stroke_gray_round_16dp);
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(R.drawable.icon_heart_green).into(imgFollow);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
        }
    }

    private void renderMovieDescription(String movieDescription) {
        // Skips rendering when the fragment is detached or the views are missing.
        if (getActivity() == null || lnMovieDescription == null) {
            return;
        }

        if (TextUtils.isEmpty(movieDescription)) {
            lnMovieDescription.setVisibility(View.GONE);
            return;
        }

        markwon.setMarkdown(tvMovieDescription, movieDescription);

        // The line count is only known after layout, so the check is posted to run afterwards. For
        // example, six rendered lines exceed four, which shows "see more" with the overlay and
        // resets the label on every render.
        tvMovieDescription.post(() -> {
            if (tvMovieDescription.getLineCount() > MOVIE_DESCRIPTION_MAX_LINE) {
                tvViewMore.setVisibility(View.VISIBLE);
                tvViewMore.setText(getString(R.string.movie_text_see_more));
                bgOverlay.setVisibility(View.VISIBLE);
            } else {
                tvViewMore.setVisibility(View.GONE);
                bgOverlay.setVisibility(View.GONE);
            }
        });
    }

    private void loadMovie(String movieId) {
        // The skeleton covers the content until either callback hides it.
        shownHideSkeleton(true);
        QueryContainerBuilder query = new QueryContainerBuilder();
        query.putVariable("movie_id", movieId);
        query.putVariable("type", "movie");
        ApiClientMovie.getServiceMovie().getMovieByID(query).enqueue(new ApiCallbackMovie<MovieResponse>(mContext) {
            @Override
            public void success(final MovieResponse response) {
                shownHideSkeleton(false);
                // The summary load starts on any success, even when the response has no movie.
                loadFollowAndReviewSummary(MovieDetailFragment.this.movieId);
                if (response != null && response.getData() != null && response.getData().getMovie() != null) {
                    movie = response.getData().getMovie();
                    // loadActor also fills crew, studios and publishers, so those lists stay empty
                    // for a movie without actors.
                    if (movie.getActors() != null && movie.getActors().size() > 0) {
                        loadActor(movie);
                    } else if (lnStarring != null) {
                        lnStarring.setVisibility(View.GONE);
                    }
                    // The avatar row is hidden only when there are neither directors nor actors.
                    if (((movie.getDirectors() == null || movie.getDirectors().size() == 0))
                            && (movie.getActors() == null || movie.getActors().size() == 0)
                            && recycleViewDirectorAndActor != null) {
                        recycleViewDirectorAndActor.setVisibility(View.GONE);
                    }
                    // Articles are filled before updateView. The scroll listener and an immediate
                    // highlight check follow. Before layout that check sees offset 0, so the story
                    // tab is highlighted.
                    loadArticle(movie);
                    updateView();
                    handelScroll();
                    checkHighLightHeader();
                }

            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                // Errors are shown in a dialog whose button does nothing more.
                shownHideSkeleton(false);
                ((BaseActivity) mContext).showDialogError(mContext.getString(R.string.dialog_auth_title), false, GeneralMethods.getListErrorStringFromResponse(errors), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // do nothing
                    }
                });
            }
        });
    }

    /**
     * Swaps the skeleton and the content. It does nothing if either view is missing.
     */
    private void shownHideSkeleton(boolean shown) {
        if (lnContainer != null && skeleton != null) {
            if (shown) {
                skeleton.setVisibility(View.VISIBLE);
                lnContainer.setVisibility(View.GONE);
            } else {
                skeleton.setVisibility(View.GONE);
                lnContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refills every list behind the cast, crew and studio adapters. getFilmCrew, getProducers and
     * getPublishers must return non-null lists, since addAll throws on null.
     */
    private void loadActor(Movie movie) {
        actorList.clear();
        actorList.addAll(movie.getActors());
        actorListAdapter.notifyDataSetChanged();

        filmCrewList.clear();
        filmCrewList.addAll(movie.getFilmCrew());
        filmCrewListAdapter.notifyDataSetChanged();

        studioList.clear();
        studioList.addAll(movie.getProducers());
        publisherList.clear();
        publisherList.addAll(movie.getPublishers());
        studioAndPublisherListAdapter.notifyDataSetChanged();

        // Sections are only made visible here; hiding is done in loadMovie's success path.
        if (actorList.size() > 0) {
            if (lnStarring != null) {
                lnStarring.setVisibility(View.VISIBLE);
                recycleViewDirectorAndActor.setVisibility(View.VISIBLE);
            }
        }

        if(filmCrewList.size() > 0){
            if(layFilmCrew != null){
                layFilmCrew.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the article list and sets the header count, e.g. three posts give R.string.article
     * formatted with 3. Null or empty posts show the empty state.
     */
    private void loadArticle(Movie movie) {
        if (movie != null && movie.getMoviePosts() != null && movie.getMoviePosts().size() > 0) {
            moviePosts.clear();
            moviePosts.addAll(movie.getMoviePosts());
            moviePostAdapter.notifyDataSetChanged();
            // The inner else is reached only when lnArticle is null, because the list was just
            // filled from a non-empty source.
            if (moviePosts.size() > 0 && lnArticle != null) {
                tvArticle.setText(getString(R.string.article, moviePosts.size()));
                recycleViewArticle.setVisibility(View.VISIBLE);
                lnlLayoutNoResult.setVisibility(View.GONE);
            } else {
                showNoArticle();
            }
        } else {
            showNoArticle();
        }
    }

    /**
     * Empty state: a count of 0, the list hidden, and the no-result layout showing the "no
     * article" text.
     */
    private void showNoArticle() {
        tvArticle.setText(getString(R.string.article, 0));
        recycleViewArticle.setVisibility(View.GONE);
        lnlLayoutNoResult.setVisibility(View.VISIBLE);
        tvNotAvailable.setText(getString(R.string.no_article));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1008 comes from the article screen. An OK result with article_buy_ticket true opens
        // showtimes for this movie.
        if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean isOpenTimeSectionFragment = data.getBooleanExtra("article_buy_ticket", false);
                if (isOpenTimeSectionFragment) {
                    TimeSectionFragment fragment = TimeSectionFragment_.builder().movie(movie).isFromMovieDetail(true).build();
                    addFragment(fragment, true, false);
                }
            }
        } else if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean isCreate = data.getBooleanExtra("is_create_rating", false);
                RatingDetail ratingDetail = GeneralMethods.transformJsonStringToObject(data.getStringExtra("rating_for_submit"), RatingDetail.class);
                if (ratingDetail != null) {
                    // Both rating buttons stay disabled until the submit callback re-enables them,
                    // so a second submit cannot start meanwhile.
                    setButtonRatingEnable(false);
                    submitRating(ratingDetail, isCreate);
                }
            }
        }
    }

    /**
     * Tab taps scroll so the section starts just below the collapsed app bar.
     */
    void pressStoryHeader() {
        Logger.Spam();
        scrollToView(mainScrollView, lnTitle);
    }

    void pressArticleHeader() {
        Logger.Spam();
        scrollToView(mainScrollView, lnArticle);
    }

    private void scrollToView(NestedScrollView scrollViewParent, View view) {
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // Target y is the view's offset minus the app bar height. For example, an offset of 1500
        // with a 150 px bar scrolls to 1350.
        scrollViewParent.smoothScrollTo(0, childOffset.y - collapsedAppbarContainer.getHeight());
    }

    /**
     * Adds child's left and top, then repeats with the parent as the child until the parent is
     * mainParent. The result is the view's position in the scroll content. Example: top 300 inside
     * a container at 1200, inside the scroll view's child at 0, gives y = 1500. view must be a
     * descendant of mainParent, or the walk reaches a parent that is not a ViewGroup and the cast
     * fails.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, Point accumulatedOffset) {
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();

        final ViewGroup parentGroup = (ViewGroup) parent;
        if (parentGroup.equals(mainParent)) {
            return;
        }

        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Both rating buttons share the same path.
     */
    void btnRatingClicked() {
        openRatingActivity();
    }

    void btnRating1Clicked() {
        openRatingActivity();
    }

    private void openRatingActivity() {
        // Without a token the user is sent to login. Otherwise the user's existing rating, or
        // null, is passed on so the rating screen can edit it, and the screen opens with code
        // 1009.
        if (TextUtils.isEmpty(mSharePref.tboxAccessToken().getOr(""))) {
            redirectToLoginScreen();
        } else {
            RatingDetail ratingDetail = null;
            if (socialData != null && socialData.getData() != null) {
                ratingDetail = socialData.getData().getRatingDetail();
            }
            FireBaseManagement.logEventScreenTransition(getActivity(), "rating", getString(R.string.opm_movie_rating));
            MovieRatingActivity_.intent(mContext).movie(movie).ratingDetail(ratingDetail).startForResult(1009);
        }
    }

    private void setButtonRatingEnable(boolean isEnable) {
        btnRating.setEnabled(isEnable);
        btnRating1.setEnabled(isEnable);
    }

    /**
     * Shows a loading toast, then creates or updates the rating. Both paths re-enable the rating
     * buttons on either outcome.
     */
    private void submitRating(RatingDetail ratingToSubmit, boolean isCreate) {
        ToastUtils.showCustomToastWithGifIcon(mContext, false, getString(R.string.sending_rating), "", R.drawable.circle_loading, null);

        if (isCreate) {
            QueryContainerBuilder query = new QueryContainerBuilder();
            // Create sends the whole rating from the rating screen as input.
            query.putVariable("input", ratingToSubmit);
            ApiClientMovie.getServiceMovie().createRating(query).enqueue(new ApiCallbackMovie<SocialResponse>(mContext) {
                @Override
                public void success(final SocialResponse response) {
                    // On success the summary is reloaded now and once more 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadFollowAndReviewSummary(movieId);
                        }
                    }, 500L);
                    loadFollowAndReviewSummary(movieId);
                    setButtonRatingEnable(true);
                    ToastUtils.showToastInfo(mContext, true, getString(R.string.send_rating_successfully), CLOSE_POPUP_TIME);
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> errors) {
                    setButtonRatingEnable(true);
                    ToastUtils.showCustomToast(mContext, true, getString(R.string.fail_to_send_rating), getString(R.string.movie_try_again), R.drawable.icon_warning, CLOSE_POPUP_TIME, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry action resends the same rating as a create.
                            submitRating(ratingToSubmit, true);
                        }
                    });
                }
            });
        } else {
            QueryContainerBuilder query = new QueryContainerBuilder();
            // Update sends only score and content, plus the id of the user's existing rating.
            // socialData must hold a rating detail here, or reading the id throws.
            RatingDetail ratingDetail = new RatingDetail();
            ratingDetail.setScore(ratingToSubmit.getScore());
            ratingDetail.setContent(ratingToSubmit.getContent());
            query.putVariable("input", ratingDetail);
            query.putVariable("id", socialData.getData().getRatingDetail().getId());

            ApiClientMovie.getServiceMovie().updateRating(query).enqueue(new ApiCallbackMovie<SocialResponse>(mContext) {
                @Override
                public void success(final SocialResponse response) {
                    loadFollowAndReviewSummary(movieId);
                    setButtonRatingEnable(true);
                    ToastUtils.showToastInfo(mContext, true, getString(R.string.send_rating_successfully), CLOSE_POPUP_TIME);
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> errors) {
                    setButtonRatingEnable(true);
                    ToastUtils.showCustomToast(mContext, true, getString(R.string.fail_to_send_rating), getString(R.string.movie_try_again), R.drawable.icon_warning, CLOSE_POPUP_TIME, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry action resends the same rating as an update.
                            submitRating(ratingToSubmit, false);
                        }
                    });
                }
            });

        }
    }

}
