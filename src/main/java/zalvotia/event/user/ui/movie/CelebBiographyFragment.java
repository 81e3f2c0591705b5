/*
 * Shows a celebrity's profile screen: avatar, name, occupations, a markdown biography, and a list
 * of movies the person directed or acted in. A fetch by personID fills the screen between skeleton
 * placeholders, and pull-to-refresh repeats it. Each successful fetch then loads the follow
 * summary, which sets the follower count and the follow button. Follow and unfollow taps update
 * the button and count at once and only then send the request, which goes through a debounce. A
 * failed request puts the button and count back. Two tabs scroll the page to the biography or to
 * the movie list.
 */
package zalvotia.event.user.ui.movie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.PersonResponse;
import zalvotia.event.user.api.response.SocialResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.FollowSummary;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MoviePerson;
import zalvotia.event.user.models.MovieModels.Person;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.movie.movieadapter.MovieListAdapter;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.utils.Debounce;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.views.NonScrollListView;

@EFragment(R.layout.fragment_celeb_biography)
public class CelebBiographyFragment extends BaseFragment {
    @ViewById
    NestedScrollView scrollCeleb;
    @ViewById(R.id.rlCelebProfile)
    RelativeLayout rlCelebProfile;
    @ViewById(R.id.rlMoviesHasJoined)
    RelativeLayout rlMoviesHasJoined;
    @ViewById(R.id.rlEventsHasJoined)
    RelativeLayout rlEventsHasJoined;
    @ViewById
    LinearLayout lnCelebInformationContainer;
    @ViewById
    LinearLayout lnMovieHasJoinTitle;
    @ViewById
    SwipeRefreshLayout swipeRefresh;
    @ViewById
    NonScrollListView nonScrollListMovie;
    @ViewById
    RecyclerView recyclerViewEventsHasJoined;
    @ViewById(R.id.tvViewMore)
    TextView tvViewMore;
    @ViewById(R.id.tvCelebInformation)
    TextView tvCelebInformation;
    @ViewById(R.id.tvCelebName)
    TextView tvCelebName;
    @ViewById(R.id.tvCelebRole)
    TextView tvCelebRole;
    @ViewById(R.id.tvNumOfFollower)
    TextView tvNumOfFollower;
    @ViewById(R.id.tvFollow)
    TextView tvFollow;
    @ViewById
    LinearLayout lnFollow;
    @ViewById
    ImageView imgFollow;
    @ViewById(R.id.imgAvatar)
    ImageView imgAvatar;
    @ViewById(R.id.bgOverlay)
    View bgOverlay;
    //Tab
    @ViewById(R.id.tvInformationTab)
    TextView tvInformationTab;
    @ViewById(R.id.tvMovieTab)
    TextView tvMovieTab;
    @ViewById(R.id.vInformationIndicator)
    View vInformationIndicator;
    @ViewById(R.id.vMovieIndicator)
    View vMovieIndicator;
    //Skeleton
    @ViewById(R.id.skCelebProfile)
    ShimmerFrameLayout skCelebProfile;
    @ViewById(R.id.skCelebInformation)
    ShimmerFrameLayout skCelebInformation;
    @ViewById(R.id.skListMovieHasJoined)
    ShimmerFrameLayout skListMovieHasJoined;
    //Data
    @FragmentArg
    String personID;
    /**
     * ID of the movie this screen was opened from; tapping that movie in the list goes back
     * instead of opening a new detail screen.
     */
    @FragmentArg
    String movieID;
    @FragmentArg
    boolean isActor;
    /**
     * Read only for its access token; an empty token sends a follow tap to the login screen.
     */
    @Pref
    protected SharePref_ mSharePref;

    private MovieListAdapter movieListAdapter;
    /**
     * Rebuilt from scratch on every successful load, directors first and then actors, so a refresh
     * never adds to an old list.
     */
    private List<Movie> listMovieByPerson = new ArrayList<>();
    /**
     * Each follow or unfollow request is passed through this debounce, built with 500.
     */
    private Debounce mDebounceFollow = new Debounce(500);
    /**
     * Follow state confirmed by the server, which can differ from the button while a request is
     * pending. It is set by the follow summary or by a successful follow or unfollow call, never
     * by the tap itself.
     */
    private boolean isFollowed = false;//Flag check show follow or Unfollow
    /**
     * Latest follow summary from the server. addLocalFollowers changes its follower count in
     * place, and a failed summary fetch reuses it.
     */
    private SocialResponse socialData;//Assign value when get data from API
    private Markwon markwon; //Renders markdown text.
    private Context mContext;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // The container's context is kept and used for colors, strings, API callbacks, and casts
        // to BaseActivity.
        mContext = viewGroup.getContext();

        // The Markwon instance must exist before afterViews runs, because the first load renders
        // the biography through it.
        markwon = Markwon.builder(mContext)
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        // Links in the biography use this color instead of the theme default.
                        int linkColor = ContextCompat.getColor(mContext, R.color.blue_facebook);
                        builder.linkColor(linkColor);
                    }
                })
                .usePlugin(GlideImagesPlugin.create(ZalvoTiaApplication.getInstance().getApplicationContext()))
                .usePlugin(GlideImagesPlugin.create(Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        return Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                                .load(drawable.getDestination());
                    }

                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).clear(target);
                    }
                }))
                .build();
        return null;
    }

    @Override
    protected void afterViews() {
        // The first load runs here, after the views are bound, because its callbacks write to
        // them.
        loadPerson();
        swipeRefresh.setColorSchemeResources(R.color.green_medium,
                R.color.green_medium,
                R.color.green_medium);

        SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same full load again; the success and failure paths both stop
                // the spinner.
                loadPerson();
            }
        };
        swipeRefresh.setOnRefreshListener(listener);
    }

    private void renderCelebInformation(String celebInformation) {
        // An empty biography returns early, so the text and the view-more state from the last
        // render stay as they were.
        if (TextUtils.isEmpty(celebInformation)) {
            return;
        }
        markwon.setMarkdown(tvCelebInformation, celebInformation);
        // The line count only exists after the TextView has been laid out, so the check is posted
        // to run after layout. For example, six lines shows "see more" with the overlay, and three
        // lines hides both.
        tvCelebInformation.post(new Runnable() {
            @Override
            public void run() {
                if (tvCelebInformation.getLineCount() > 4) {
                    tvViewMore.setText(getString(R.string.movie_text_see_more));
                    bgOverlay.setVisibility(View.VISIBLE);
                } else {
                    tvViewMore.setVisibility(View.GONE);
                    bgOverlay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets both tabs to the inactive look; each tab handler calls this first and then highlights
     * only itself.
     */
    private void unselectedAllTab() {
        //Deselect
        vInformationIndicator.setBackgroundResource(R.color.gray_light_two);
        vMovieIndicator.setBackgroundResource(R.color.gray_light_two);
        //Text color
        tvInformationTab.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium_1));
        tvMovieTab.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium_1));
    }

    @Click
    void onInformationTabPressed() {
        unselectedAllTab();
        vInformationIndicator.setBackgroundResource(R.color.green_light);
        tvInformationTab.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
        scrollToCelebInformation();
    }

    @Click
    void onMovieTabPressed() {
        unselectedAllTab();
        vMovieIndicator.setBackgroundResource(R.color.green_light);
        tvMovieTab.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
        scrollToMovie();
    }

    @Click
    void onViewMoreButtonPressed() {
        // The expand state is read from the label text. "See more" expands to unlimited lines and
        // hides the overlay. "Collapse" goes back to 4 lines, shows the overlay again and scrolls
        // back to the biography. Any other label does nothing.
        if (tvViewMore.getText().toString().equals(getString(R.string.movie_text_see_more))) {
            tvViewMore.setText(getString(R.string.collapse));
            tvCelebInformation.setMaxLines(Integer.MAX_VALUE);
            bgOverlay.setVisibility(View.GONE);
        } else if (tvViewMore.getText().toString().equals(getString(R.string.collapse))) {
            tvViewMore.setText(getString(R.string.movie_text_see_more));
            tvCelebInformation.setMaxLines(4);
            bgOverlay.setVisibility(View.VISIBLE);
            scrollToCelebInformation();
        }
    }

    @Click
    void onBack() {
        ((BaseActivity) mContext).onBackPressed();
    }

    @Click
    void btnFollowClicked() {
        // A missing access token is read as an empty string, so a user who is not logged in goes
        // to login and nothing is sent.
        if (TextUtils.isEmpty(mSharePref.tboxAccessToken().getOr(""))) {
            redirectToLoginScreen();
            return;
        }

        // The button label decides the action: "followed" means the tap unfollows, anything else
        // means it follows.
        String followTitle = tvFollow.getText().toString();
        if (followTitle.equals(getString(R.string.followed))) {
            unFollowCeleb();
        } else {
            followCeleb();
        }
    }

    //Scrolling
    private final void scrollToMovie() {
        // Posted so that rlMoviesHasJoined.getTop() is read after any pending layout pass; reading
        // it sooner could give an old position.
        scrollCeleb.post(new Runnable() {
            @Override
            public void run() {
                scrollCeleb.smoothScrollTo(0, rlMoviesHasJoined.getTop());
            }
        });
    }

    private final void scrollToCelebInformation() {
        scrollCeleb.post(new Runnable() {
            @Override
            public void run() {
                scrollCeleb.smoothScrollTo(0, lnCelebInformationContainer.getTop());
            }
        });
    }

    /**
     * Show skeleton or cover it
     */
    private void setSkeletonVisibility(boolean shouldShow) {
        if (skCelebProfile == null || skCelebInformation == null
                || skListMovieHasJoined == null || nonScrollListMovie == null
                || rlCelebProfile == null || lnCelebInformationContainer == null) {
            return;
        }

        if (shouldShow) {
            skCelebProfile.setVisibility(View.VISIBLE);
            skCelebInformation.setVisibility(View.VISIBLE);
            skListMovieHasJoined.setVisibility(View.VISIBLE);
            nonScrollListMovie.setVisibility(View.GONE);
            rlCelebProfile.setVisibility(View.GONE);
            lnCelebInformationContainer.setVisibility(View.GONE);
        } else {
            skCelebProfile.setVisibility(View.GONE);
            skCelebInformation.setVisibility(View.GONE);
            skListMovieHasJoined.setVisibility(View.GONE);
            nonScrollListMovie.setVisibility(View.VISIBLE);
            rlCelebProfile.setVisibility(View.VISIBLE);
            lnCelebInformationContainer.setVisibility(View.VISIBLE);
        }
    }

    //Call API SECTION
    private void loadPerson() {
        // The skeletons cover the content until the callback removes them, on success and on
        // failure alike.
        setSkeletonVisibility(true);
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("person_id", personID);
        ApiClientMovie.getServiceMovie().getPersonByID(queryContainerBuilder).enqueue(new ApiCallbackMovie<PersonResponse>(mContext) {
            @Override
            public void success(PersonResponse response) {
                swipeRefresh.setRefreshing(false);
                setSkeletonVisibility(false);

                // The follow summary is requested on every success, even when the response has no
                // person and the rest of this method returns early.
                loadCelebFollow(personID);

                if (response == null || response.getData() == null || response.getData().getPerson() == null) {
                    return;
                }

                Person personResponse = response.getData().getPerson();

                //Setup data
                renderCelebInformation(personResponse.getDescription());

                // Avatar, name and role are set only when their values are non-empty, so a blank
                // field keeps the layout's current text or image.
                if (!TextUtils.isEmpty(personResponse.getThumbnailUrl())) {
                    Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                            .load(personResponse.getThumbnailUrl())
                            .into(imgAvatar);
                }

                if (!TextUtils.isEmpty(personResponse.getName())) {
                    tvCelebName.setText(personResponse.getName());
                }

                if (personResponse.getOccupations().size() > 0) {
                    // Occupations are joined with ", ", so ["Actor", "Singer"] shows as "Actor,
                    // Singer".
                    String occupations = zalvotia.event.user.utils.TextUtils.join(", ", personResponse.getOccupations());
                    tvCelebRole.setText(occupations);
                }

                //Setup movies the person directed or acted in
                listMovieByPerson = new ArrayList<>();
                if (personResponse.getDirectors() != null && personResponse.getDirectors().size() > 0) {
                    for (Movie movie : personResponse.getDirectors()) {
                        // A compareToCurrentDate result of 2 marks the movie as not showing; any
                        // other result marks it as showing. Actors' movies below use the same
                        // rule.
                        if (ISO8601.compareToCurrentDate(movie.getOpeningDate()) == 2) {
                            movie.setShowingMovie(false);
                        } else {
                            movie.setShowingMovie(true);
                        }
                        listMovieByPerson.add(movie);
                    }
                }

                if (personResponse.getActors() != null && personResponse.getActors().size() > 0) {
                    for (MoviePerson moviePerson : personResponse.getActors()) {
                        Movie movie = moviePerson.getMovie();
                        if (ISO8601.compareToCurrentDate(movie.getOpeningDate()) == 2) {
                            movie.setShowingMovie(false);
                        } else {
                            movie.setShowingMovie(true);
                        }
                        listMovieByPerson.add(movie);
                    }
                }

                // A new adapter is made on every load and its click listener is attached again by
                // handleClickMovieHasJoin. That call must come after the adapter is built, or it
                // would act on a null or old adapter.
                movieListAdapter = new MovieListAdapter(listMovieByPerson, mContext);
                // Nested scrolling is turned off so the outer NestedScrollView handles the
                // scrolling for the list.
                nonScrollListMovie.setNestedScrollingEnabled(false);
                nonScrollListMovie.setAdapter(movieListAdapter);

                // The section title is shown only when at least one directed or acted movie came
                // back.
                if (listMovieByPerson.size() > 0) {
                    lnMovieHasJoinTitle.setVisibility(View.VISIBLE);
                } else {
                    lnMovieHasJoinTitle.setVisibility(View.GONE);
                }
                handleClickMovieHasJoin();
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                // On failure the skeleton is removed and an error dialog lists the returned
                // errors; the previous content stays in place.
                setSkeletonVisibility(false);
                swipeRefresh.setRefreshing(false);
                ((BaseActivity) mContext).showDialogError(mContext.getString(R.string.dialog_auth_title),
                        false, GeneralMethods.getListErrorStringFromResponse(errors),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
            }
        });
    }

    private void handleClickMovieHasJoin() {
        movieListAdapter.clickItemListener(new MovieListAdapter.ItemListener() {
            @Override
            public void clickItem(Movie movie, int pos) {
                // The analytics event includes the tapped position, formatted into a string
                // resource, and the movie ID.
                FireBaseManagement.logEventScreenTransition(mContext, "mdp",
                        mContext.getString(R.string.opm_upcmv_value, pos), movie.getId());

                // Tapping the movie this screen was opened from goes back to it instead of pushing
                // a second detail screen for the same movie.
                if (movie.getId().equals(movieID)) {
                    onBack();
                } else {
                    openMovieDetail(movie.getId());
                }
            }

            @Override
            public void clickBuyTicket(Movie movie, int pos) {
                FireBaseManagement.logEventScreenTransition(
                        mContext,
                        "cinelistbymv",
                        mContext.getString(R.string.opm_upcmv_value, pos)
                );
                // The tapped movie object itself, not only its ID, is passed to the showtime
                // screen.
                openTimeSectionByMovie(movie);
            }
        });
    }

    private void openMovieDetail(String movieID) {
        addFragment(MovieDetailFragment_.builder().movieId(movieID).build(), true, true);
    }

    private void openTimeSectionByMovie(Movie movie) {
        addFragment(TimeSectionFragment_.builder().movie(movie).build(), true, true);
    }

    private void loadCelebFollow(String celebID) {
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("movie_id", celebID);
        queryContainerBuilder.putVariable("type", "celeb");

        ApiClientMovie.getServiceMovie().getFollowAndRatingSummary(queryContainerBuilder).
                enqueue(new ApiCallbackMovie<SocialResponse>(mContext) {
                    @Override
                    public void success(SocialResponse response) {
                        // The response is cached before rendering, so later follow taps can change
                        // its follower count in place.
                        socialData = response;
                        setupFollowSummary(socialData);
                    }

                    @Override
                    public void failure(List<MovieBaseResponse.Errors> errors) {
                        // On failure the last cached summary is shown again. If none has loaded
                        // yet, null is passed, which gives "no followers" and an unfollowed
                        // button.
                        setupFollowSummary(socialData);
                    }
                });
    }

    private void followCeleb() {

        // The UI changes before any request is sent, so the tap shows at once; the failure
        // callback undoes both changes.
        setupFollowButtonStatus(true);
        addLocalFollowers(1);

        mDebounceFollow.attempt(new Runnable() {
            @Override
            public void run() {
                // When the runnable runs, isFollowed holds the server state. If the server already
                // shows this user as following (for example, after quick follow, unfollow, follow
                // taps), no request is sent.
                if (isFollowed) {
                    return;
                }
                QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
                queryContainerBuilder.putVariable("movie_id", personID);
                queryContainerBuilder.putVariable("type", "celeb");

                ApiClientMovie.getServiceMovie().follow(queryContainerBuilder).
                        enqueue(new ApiCallbackMovie<SocialResponse>(mContext) {
                            @Override
                            public void success(SocialResponse response) {
                                // Only a confirmed success changes isFollowed, so a later unfollow
                                // knows there is a server-side follow to remove.
                                isFollowed = true;
                            }

                            @Override
                            public void failure(List<MovieBaseResponse.Errors> errors) {
                                // Undoes the early UI change: the button goes back to "follow" and
                                // the count drops by one.
                                setupFollowButtonStatus(false);
                                addLocalFollowers(-1);
                            }
                        });
            }
        });
    }

    private void unFollowCeleb() {

        setupFollowButtonStatus(false);
        addLocalFollowers(-1);

        mDebounceFollow.attempt(new Runnable() {
            @Override
            public void run() {
                // Same check as in followCeleb: with no confirmed follow on the server there is
                // nothing to remove, so no request is sent.
                if (!isFollowed) {
                    return;
                }
                QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
                queryContainerBuilder.putVariable("movie_id", personID);
                queryContainerBuilder.putVariable("type", "celeb");

                ApiClientMovie.getServiceMovie().unFollow(queryContainerBuilder).
                        enqueue(new ApiCallbackMovie<SocialResponse>(mContext) {
                            @Override
                            public void success(SocialResponse response) {
                                isFollowed = false;
                            }

                            @Override
                            public void failure(List<MovieBaseResponse.Errors> errors) {
                                setupFollowButtonStatus(true);
                                addLocalFollowers(1);
                            }
                        });
            }
        });
    }

    private void redirectToLoginScreen() {
        // The application's authentication flag is set before the login activity starts.
        ZalvoTiaApplication.setAuthentication(true);
        LoginByPhoneActivity_.intent(mContext)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .isFromAuthScreen(true)
                .isVerifyPhoneAfterLogin(false)
                .start();
    }

    private void setupFollowButtonStatus(boolean isFollowing) {
        // false shows the green-outlined "follow" button with an empty heart; true shows the gray
        // "followed" button with a filled green heart.
        if (!isFollowing) {
            tvFollow.setText(getString(R.string.profile_follow));
            lnFollow.setBackgroundResource(R.drawable.bg_stroke_green_round_16dp);
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                    .load(R.drawable.icon_heart_stroke).into(imgFollow);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.green_light));
        } else {
            tvFollow.setText(getString(R.string.followed));
            lnFollow.setBackgroundResource(R.drawable.bg_stroke_gray_round_16dp);
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                    .load(R.drawable.icon_heart_green).into(imgFollow);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.gray_medium));
        }
    }

    private void addLocalFollowers(int numberFollows) {
        // With no cached summary, the count cannot be adjusted. A positive change shows "1
        // follower" and any other change shows "no followers", and nothing is stored.
        if (socialData == null || socialData.getData() == null
                || socialData.getData().getFollowSummary() == null) {
            if (numberFollows > 0) {
                tvNumOfFollower.setText(String.format(
                        getString(R.string.have_follow_celeb),
                        1));
            } else {
                tvNumOfFollower.setText(getString(R.string.no_follow_celeb));
            }
        } else {
            // The adjusted count is written back to the cached summary so later taps build on it.
            // For example, 3 followers plus a follow becomes 4 and shows 4; a later failed follow
            // brings it back to 3.
            int followerCount = socialData.getData().getFollowSummary().getFollowerCount();
            followerCount += numberFollows;
            socialData.getData().getFollowSummary().setFollowerCount(followerCount);

            // Zero or a negative count both show the "no followers" text instead of a number.
            if (followerCount > 0) {
                tvNumOfFollower.setText(String.format(
                        getString(R.string.have_follow_celeb),
                        socialData.getData().getFollowSummary().getFollowerCount()));
            } else {
                tvNumOfFollower.setText(getString(R.string.no_follow_celeb));
            }

        }
    }

    /**
     * - Show follow summary from the API data.
     * - Show follow button state.
     */
    private void setupFollowSummary(SocialResponse response) {
        //Show follow summary
        if (response == null || response.getData() == null ||
                response.getData().getFollowSummary() == null || response.getData().getFollowSummary().getFollowerCount() <= 0) {
            tvNumOfFollower.setText(getString(R.string.no_follow_celeb));
        } else {
            FollowSummary followSummary = response.getData().getFollowSummary();
            tvNumOfFollower.setText(String.format(getString(R.string.have_follow_celeb), followSummary.getFollowerCount()));
        }

        //Show button
        if (response == null || response.getData() == null || response.getData().getRelationship() == null) {
            isFollowed = false;
            setupFollowButtonStatus(false);
        } else {
            isFollowed = true;
            setupFollowButtonStatus(true);
        }
    }
}
