/*
 * Runs event search from an explore link with a categories query, through the search screen, its
 * category and time pickers, and the result list. searchFromLink hands the link to the hub, waits
 * out its delay and starts the search screen it requested. results starts the result screen a
 * search requested, and shownEvents gathers every row's texts by scrolling each row into view.
 * Pickers are started for a result and their answer is fed back through returnResult; each test
 * then checks the rows shown, the query the backend received or the saved keyword history.
 */
package zalvotia.event.user.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.category.ChooseCategoryActivity_;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.ui.filter.TimeFilterActivity_;
import zalvotia.event.user.ui.search.SearchEventActivity_;
import zalvotia.event.user.ui.search.SearchEventResultActivity_;

/** C4: searching events from the category link, by keyword, categories and a date range. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    private static Activity searchFromLink(String link) {
        // Built the way Android delivers a tapped link: a view intent with the link as data, aimed
        // at the hub.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHubActivity.class);
        Screens.start(view);
        // the hub opens the home first, then the link's screen after a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the search screen's intent was recorded, so it is started here to get the activity
        // the tests drive.
        return Screens.start(Screens.started(SearchEventActivity_.class));
    }

    /** The texts of every row of the result list, scrolling down through it. */
    private static List<String> shownEvents(Activity result) {
        RecyclerView list = result.findViewById(R.id.rvEventSearch);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only rows near its viewport, so each row is scrolled to before
            // its view holder is read; without that, far rows would return null.
            list.scrollToPosition(i);
            Screens.settle();
            shown.addAll(Screens.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return shown;
    }

    private Activity results() {
        return Screens.start(Screens.started(SearchEventResultActivity_.class));
    }

    /** Ends the started-for-result screen and hands its result back, as Android would. */
    private static void returnResult(Activity from, Intent request, Activity picker) {
        // The picker's own result code and intent are passed back, so the search screen receives
        // exactly what the picker set.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
    }

    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.edtSearch)).setText(keyword);
        // Clicking runs the search with whatever keyword the field holds; the date test passes an
        // empty one.
        screen.findViewById(R.id.btnVisible).performClick();
        Screens.settle();
    }

    @Test
    public void categoryLinkListsTheEventsOfThatCategoryEachOnItsDay() {
        searchFromLink("https://tixhub.example/explore?categories=1");

        List<String> shown = shownEvents(results());
        assertTrue(shown.toString(), shown.containsAll(List.of("Saigon Jazz Night", "Hanoi Rock Festival",
                "Jazz Guitar Workshop", "Year-End Live Concert")));
        // the jazz night starts at 19:30 on Dec 20 in Ho Chi Minh City
        assertEquals("SUN, DEC 20, 2026", shown.get(shown.indexOf("Saigon Jazz Night") + 1));
        assertFalse(shown.contains("Hamlet on the River"));
        // The category id from the link is forwarded unchanged as the categories query of the
        // events request.
        assertEquals("1", backend.lastCall("GET", "/v1.0/events").query("categories"));
    }

    @Test
    public void keywordWithChosenCategoriesFindsTheMatchingEventAndIsKeptInTheHistory() {
        Activity search = searchFromLink("https://tixhub.example/explore?categories=1");
        // Takes the result screen that the link's own search requested, leaving results() below to
        // return the one from this search.
        Screens.started(SearchEventResultActivity_.class);

        search.findViewById(R.id.chooseCategory).performClick();
        Screens.settle();
        Intent request = shadowOf(search).getNextStartedActivityForResult().intent;
        Activity categories = Screens.start(request);
        RecyclerView grid = categories.findViewById(R.id.rvCategory);
        // Four categories are listed; position 3 is the fourth, whose name Workshops shows on the
        // search screen once the pick is returned.
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rlImageTableContainer).performClick();
        // Done sets the picker's result, which returnResult then hands back.
        categories.findViewById(R.id.btnDone).performClick();
        returnResult(search, request, categories);
        assertTrue(Screens.texts(search).contains("Workshops"));

        search(search, "jazz");

        List<String> shown = shownEvents(results());
        assertTrue(shown.toString(), shown.contains("Jazz Guitar Workshop"));
        // With Workshops picked, the keyword matches the workshop only, not the jazz night.
        assertFalse(shown.contains("Saigon Jazz Night"));
        String history = ((ZalvoTiaApplication) RuntimeEnvironment.getApplication()).getSharePref().listKeyWordSearch().get();
        assertTrue(history, history.contains("jazz"));
    }

    @Test
    public void dateRangeKeepsTheEventsOnThoseDays() {
        // the user's phone is in Vietnam
        TimeZone zone = TimeZone.getDefault();
        // Picked dates are turned into query times in the default zone, so the zone is fixed here
        // and restored in finally, leaving other tests unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        try {
            pickDatesAndSearch();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void pickDatesAndSearch() {
        Activity search = searchFromLink("https://tixhub.example/explore?categories=1");
        Screens.started(SearchEventResultActivity_.class);

        search.findViewById(R.id.chooseTime).performClick();
        Screens.settle();
        Intent request = shadowOf(search).getNextStartedActivityForResult().intent;
        TimeFilterActivity_ time = (TimeFilterActivity_) Screens.start(request);
        // Each field is clicked before its onDateSet call, which the test makes directly instead
        // of through a dialog.
        time.findViewById(R.id.lnStartTime).performClick();
        // Months are zero-based here: 11 is December and, below, 0 is January, matching the from
        // and to prefixes asserted later.
        time.onDateSet(null, 2026, 11, 15);
        time.findViewById(R.id.lnEndTime).performClick();
        time.onDateSet(null, 2027, 0, 4);
        returnResult(search, request, time);

        // An empty keyword searches by the picked dates and the link's category alone.
        search(search, "");

        List<String> shown = shownEvents(results());
        Backend.Call call = backend.lastCall("GET", "/v1.0/events");
        assertTrue(call.query("from").startsWith("2026-12-15"));
        assertTrue(call.query("to").startsWith("2027-01-04"));
        // Only events inside the range remain; the workshop and the rock festival fall outside it.
        assertTrue(shown.toString(), shown.containsAll(List.of("Saigon Jazz Night", "Year-End Live Concert")));
        assertFalse(shown.contains("Jazz Guitar Workshop"));
        assertFalse(shown.contains("Hanoi Rock Festival"));
    }

    @Test
    public void searchWithoutMatchesShowsNoResult() {
        Activity search = searchFromLink("https://tixhub.example/explore?categories=2");
        Screens.started(SearchEventResultActivity_.class);

        search(search, "marathon");

        Activity result = results();
        // Category 2 with this keyword yields no row, so the empty layout replaces the result
        // list.
        assertEquals(View.VISIBLE, result.findViewById(R.id.lnlLayoutNoResult).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.scrollSearchResult).getVisibility());
    }
}
