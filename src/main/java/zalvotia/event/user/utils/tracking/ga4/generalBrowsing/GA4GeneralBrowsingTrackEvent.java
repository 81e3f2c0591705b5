/*
 * Sends the GA4 events of browsing through GA4EventTrack.action: the fixed lists and a category's
 * list go out as "view_item_list" with a list id and a name, and searches go out as
 * "view_search_results" with the term.
 */
package zalvotia.event.user.utils.tracking.ga4.generalBrowsing;

import android.os.Bundle;

import zalvotia.event.user.utils.tracking.ga4.GA4EventTrack;

/**
 * GA4 events of browsing lists.
 */
public final class GA4GeneralBrowsingTrackEvent {

    private GA4GeneralBrowsingTrackEvent() {
    }

    public static void viewHotEventList() {
        viewItemList("hot_event", "Hot events");
    }

    public static void viewAllEventList() {
        viewItemList("all_event", "All events");
    }

    public static void viewMyTicket() {
        viewItemList("my_ticket", "My tickets");
    }

    /** The search results of {@code keyword}. */
    public static void viewSearchResult(String keyword) {
        Bundle params = new Bundle();
        // A null keyword is sent as an empty term, so the parameter is always present.
        params.putString("search_term", keyword == null ? "" : keyword);
        GA4EventTrack.action("view_search_results", params);
    }

    /** The event list of the category {@code categoryId}. */
    public static void viewEventList(String categoryId) {
        viewItemList(categoryId == null ? "" : categoryId, "Event list");
    }

    /**
     * Every list event goes through here; the id is what tells the category lists apart, since
     * they all share the name "Event list".
     */
    private static void viewItemList(String listId, String listName) {
        Bundle params = new Bundle();
        params.putString("item_list_id", listId);
        params.putString("item_list_name", listName);
        GA4EventTrack.action("view_item_list", params);
    }
}
