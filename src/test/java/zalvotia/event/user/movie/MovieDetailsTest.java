/*
 * Tests the movie details screens reached from the main screen's list or from a movie deep link,
 * each with a fresh backend. It covers the story, cast and rating summary, following a movie or a
 * cast member, the trailer, articles that lead to showtimes, and rating. Tests that write data log
 * in first and then check the backend's stored follows and reviews next to the screen. Screens
 * started for a result are launched by hand, and their results are passed back by hand.
 */
package zalvotia.event.user.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.movie.ArticleWebViewActivity_;
import zalvotia.event.user.ui.movie.MovieDetailsActivity_;
import zalvotia.event.user.ui.movie.MovieRatingActivity_;
import zalvotia.event.user.ui.movie.ViewVideoActivity_;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        ZalvoTiaApplication app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The main screen's movie list, with The River Song's details opened from its row. */
    private Activity riverSongFromTheList() {
        Activity main = Tap.deepLink("tbox://movies");
        // The details open inside the main screen, so tests read their texts from the main
        // activity.
        Tap.on(main, "The River Song (2026)");
        return main;
    }

    @SuppressWarnings("unchecked")
    private long follows(String objectId, long user) {
        // Counts the stored follow records for one object and one user, so a duplicate follow
        // would show up as 2.
        return ((List<Map<String, Object>>) backend.<List<Map<String, Object>>>get("movie_follows")).stream()
                .filter(f -> f.get("object_id").equals(objectId) && ((Number) f.get("user_id")).longValue() == user).count();
    }

    @Test
    public void aMovieRowOpensItsStoryCastCrewAndRatingSummary() {
        Activity main = riverSongFromTheList();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("A ferry girl on the Perfume River finds her father's lost songs."));
        assertTrue(texts.toString(), texts.contains("Mai Anh"));
        assertTrue(texts.toString(), texts.contains("Khoa Le"));
        assertTrue(texts.toString(), texts.contains("Sen Studio"));
        assertTrue(texts.toString(), texts.contains("8.5"));
    }

    @Test
    public void followingAMovieFromItsDeepLinkCountsTheFollower() {
        Session.logIn(backend);
        Activity details = Tap.deepLink("tbox://movie/river-song");
        assertTrue(details instanceof MovieDetailsActivity_);
        assertTrue(Screens.texts(details).contains("Follow"));
        details.findViewById(R.id.lnFollow).performClick();
        // One second of looper time plus settling lets the work the click started finish before
        // the store and screen are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.settle();
        assertEquals(1, follows("river-song", Session.USER));
        List<String> texts = Screens.texts(details);
        // After following, the button reads "Following" and the follower count shown is 2.
        assertTrue(texts.toString(), texts.contains("Following") && texts.contains("2"));
    }

    @Test
    public void playOpensTheTrailer() {
        Activity details = Tap.deepLink("tbox://movie/river-song");
        details.findViewById(R.id.btnPlay).performClick();
        Activity video = Screens.next(details);
        assertTrue(String.valueOf(video), video instanceof ViewVideoActivity_);
        // The trailer screen receives the movie's video id as an extra.
        assertEquals("rvrsong01", video.getIntent().getStringExtra("videoId"));
    }

    @Test
    public void anArticleOpensAndBuyingFromItShowsTheShowtimes() {
        Activity main = riverSongFromTheList();
        Tap.on(main, "The River Song: a review");
        // The article is started for a result, so the test launches the recorded intent itself and
        // later returns its result to the main screen.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity article = Screens.start(started);
        assertTrue(article instanceof ArticleWebViewActivity_);
        assertEquals("https://cinema.example/river-song-review",
                shadowOf(((ArticleWebViewActivity_) article).findViewById(R.id.webView) == null ? null
                        : (android.webkit.WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
        article.findViewById(R.id.btnBuyTicket).performClick();
        // The buy button's result goes back to the main screen, which then lists the movie's
        // showtimes with their cinema.
        shadowOf(main).receiveResult(started, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        Screens.settle();
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("Galaxy Nguyen Du"));
    }

    @Test
    public void ratingAMovieChangesItsSummary() {
        Session.logIn(backend);
        Activity main = riverSongFromTheList();
        main.findViewById(R.id.btnRating).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity rating = Screens.start(started);
        assertTrue(rating instanceof MovieRatingActivity_);
        ((RatingBar) rating.findViewById(R.id.rbRating)).setRating(5f);
        rating.findViewById(R.id.btnSubmit).performClick();
        shadowOf(main).receiveResult(started, shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
        Screens.settle();
        // 8, 9 and now 10: the summary the stand-in computed
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(List.of("9.0", "3", "Rate again")));
        // Exactly one review by this user with score 10 means the rating was stored once.
        assertEquals(1, backend.<List<Map<String, Object>>>get("movie_reviews").stream()
                .filter(r -> ((Number) r.get("user_id")).longValue() == Session.USER && ((Number) r.get("score")).intValue() == 10).count());
    }

    @Test
    public void aCastMemberOpensTheirProfileAndCanBeFollowed() {
        Session.logIn(backend);
        Activity main = riverSongFromTheList();
        Tap.on(main, "Mai Anh");
        // The profile shows the role and 2 followers before this user follows, and 3 after.
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(List.of("Actress", "2 followers")));
        Tap.on(main, "Follow");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.settle();
        assertEquals(1, follows("p-mai", Session.USER));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("3 followers"));
    }
}
