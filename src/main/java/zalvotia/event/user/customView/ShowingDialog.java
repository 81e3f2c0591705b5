/*
 * Builds and shows simple alert dialogs, each with only an OK button that dismisses it.
 */
package zalvotia.event.user.customView;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import zalvotia.event.user.R;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.model.Seat;
import zalvotia.event.user.model.Ticket;
import zalvotia.event.user.utils.ISO8601;

/**
 * Small dialogs of the older event screens.
 */
public class ShowingDialog {

    /**
     * Tells the user to log in first (saving an event needs an account).
     */
    public static AlertDialog showPopupSignIn(Context context) {
        // show() both builds and displays the dialog, and returns it so the caller can dismiss it.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_auth_title)
                .setMessage(R.string.login)
                .setPositiveButton(R.string.dialog_btn_ok, null)
                .show();
    }

    /**
     * Shows an order's event, showing time and the ticket at the given position.
     */
    public static AlertDialog showOrderInfo(FragmentActivity activity, OrderTicket orderTicket, int position) {
        Event event = orderTicket.getEvent();
        StringBuilder message = new StringBuilder();
        message.append(event.getName());
        // The venue line is added only when the event has a venue.
        if (event.getVenue() != null) {
            message.append("\n").append(event.getVenue().getName()).append(", ").append(event.getVenue().getAddress());
        }
        // The start time is formatted in the event's own time zone, not the device's.
        message.append("\n").append(ISO8601.getDateFormat(orderTicket.getShowing().getStartTime(),
                ISO8601.DATE_TIME_FORMAT, event.getTimeZone()));
        // position indexes the order's ticket list and has to be in range.
        Ticket ticket = orderTicket.getTicketList().get(position);
        message.append("\n").append(ticket.getTicketType());
        Seat seat = ticket.getSeat();
        if (seat != null) {
            // The row and the number are joined with no separator; for example, row "B" and number
            // 12 show as B12.
            message.append("\n").append(seat.getSeat_row()).append(seat.getNumber());
        }
        // The order code is used as the dialog title.
        return new AlertDialog.Builder(activity)
                .setTitle(orderTicket.getOrderCode())
                .setMessage(message.toString())
                .setPositiveButton(R.string.dialog_btn_ok, null)
                .show();
    }
}
