/*
 * Holds one selectable day for display: the Context constructor turns a Date into a localized
 * weekday label (or the "today" label) and a two-digit day of month, and starts the entry
 * unchosen. The other two constructors either set all four fields directly or leave them at their
 * defaults.
 */
package zalvotia.event.user.models;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lombok.Data;
import zalvotia.event.user.R;

@Data
public class MovieDate {
    Date date;
    String dayOfWeek;
    String dayOfMonth;
    boolean isChosen;

    public MovieDate(Date date, String dayOfWeek, String dayOfMonth, boolean isChosen) {
        this.date = date;
        this.dayOfWeek = dayOfWeek;
        this.dayOfMonth = dayOfMonth;
        this.isChosen = isChosen;
    }

    public MovieDate() {
    }

    public MovieDate(Date date, Context context) {
        this.date = date;
        // format date to check
        SimpleDateFormat formatDATE = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String s1 = formatDATE.format(date);
        String s2 = formatDATE.format(Calendar.getInstance().getTime());

        // A separate Calendar is needed because the weekday and day of month are read from the
        // given date, not from now.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Today's label takes priority over the weekday name; any other date goes through the
        // switch on DAY_OF_WEEK, whose seven cases cover every value Calendar returns.
        if (s1.equals(s2))
            this.dayOfWeek = context.getString(R.string.today);
        else {
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    this.dayOfWeek = context.getString(R.string.sunday);
                    break;
                case Calendar.MONDAY:
                    this.dayOfWeek = context.getString(R.string.monday);
                    break;
                case Calendar.TUESDAY:
                    this.dayOfWeek = context.getString(R.string.tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    this.dayOfWeek = context.getString(R.string.wednesday);
                    break;
                case Calendar.THURSDAY:
                    this.dayOfWeek = context.getString(R.string.thursday);
                    break;
                case Calendar.FRIDAY:
                    this.dayOfWeek = context.getString(R.string.friday);
                    break;
                case Calendar.SATURDAY:
                    this.dayOfWeek = context.getString(R.string.saturday);
                    break;
            }
        }
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Pads single digits: day 5 gives "5", length 1, so "05"; day 15 stays "15". The char plus
        // String concatenation yields a String.
        this.dayOfMonth = day.length() < 2 ? '0' + day : day;
        this.isChosen = false;
    }
}
