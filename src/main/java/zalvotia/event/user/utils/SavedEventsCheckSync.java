package zalvotia.event.user.utils;

import java.util.List;

/**
 * Ids of the events saved or unsaved outside the event list, for the list to bring itself up to date.
 */
public class SavedEventsCheckSync {
    public static List<Integer> lstSavedEventSynced;
}
