/*
 * Reads and writes per-showing booking data as JSON strings in the shared preferences; each key is
 * a prefix followed by the showing id.
 */
package zalvotia.event.user.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.model.TicketBookingFormAnswerSheet;
import zalvotia.event.user.modelView.TicketTypeItemViewModel;

/**
 * The booking in progress for a showing, kept in the shared preferences by showing id: the ticket types picked
 * and the answers to the order's common questions.
 */
public class OrderManager {
    /**
     * Key prefixes: for example, showing 42 stores its answers under
     * "commonTicketBookingFormAnswerSheet_42".
     */
    private static final String KEY_COMMON_ANSWER_SHEET = "commonTicketBookingFormAnswerSheet_";
    private static final String KEY_TICKET_TYPES = "ticketTypeItemViewModels_";

    /**
     * Returns null when nothing is stored for the showing, since a missing key reads back as an
     * empty string.
     */
    public static TicketBookingFormAnswerSheet getCommonTicketBookingFormAnswerSheet(Context context, int showingId) {
        String json = GeneralMethods.getStringSharedPreference(context, KEY_COMMON_ANSWER_SHEET + showingId);
        if (json == null || json.length() == 0) {
            return null;
        }
        return GeneralMethods.getGson().fromJson(json, TicketBookingFormAnswerSheet.class);
    }

    /**
     * Overwrites any earlier sheet for the same showing; apply() writes the preferences
     * asynchronously.
     */
    public static void saveCommonTicketBookingFormAnswerSheet(Context context, int showingId,
                                                              TicketBookingFormAnswerSheet answerSheet) {
        GeneralMethods.saveSharedPreference(context, KEY_COMMON_ANSWER_SHEET + showingId,
                GeneralMethods.getGson().toJson(answerSheet));
    }

    /**
     * Never returns null: a missing key, or JSON that parses to null, gives a new empty list.
     */
    public static List<TicketTypeItemViewModel> getLstTicketTypeViewModel(Context context, int showingId) {
        String json = GeneralMethods.getStringSharedPreference(context, KEY_TICKET_TYPES + showingId);
        List<TicketTypeItemViewModel> list = null;
        if (json != null && json.length() > 0) {
            // The shared Gson skips RealmObject's own fields, and the TypeToken keeps the element
            // type.
            list = GeneralMethods.getGson().fromJson(json, new TypeToken<List<TicketTypeItemViewModel>>() {
            }.getType());
        }
        return list != null ? list : new ArrayList<TicketTypeItemViewModel>();
    }
}
