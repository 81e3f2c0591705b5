/*
 * Shows a time-range filter screen and returns the chosen range to the caller as a result Intent.
 * The screen offers a list of preset ranges (all time, today, tomorrow, next week, this month) and
 * two date pickers for a custom range. Tapping a preset fills timeShowFilter, fromDateChoose and
 * toDateChoose and closes at once. For a custom range, the start picker only stores state, and
 * closing happens when an end date is set. The date fields (fDay/fMonth/fYear, tDay/tMonth/tYear)
 * and the ISO strings are shared between popUpDate and onDateSet, and modeDate tells onDateSet
 * which picker opened.
 */
package zalvotia.event.user.ui.filter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.TimeFilter;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.utils.ISO8601;

/**
 * Acts as its own DatePickerDialog listener, so both the start and end pickers report to
 * onDateSet, which branches on modeDate.
 */
public class TimeFilterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    RecyclerView rvTime;
    LinearLayout lnStartTime;
    LinearLayout lnEndTime;
    TextView tvStart;
    TextView tvTo;

    /**
     * Holds the rows shown by the adapter. The adapter holds this same list, so flipping a row's
     * choose flag here shows up after notifyDataSetChanged.
     */
    private List<TimeFilter> timeFilters = new ArrayList<>();
    private TimeFilterAdapter adapter;
    /**
     * Index of the row that is currently ticked. It starts at 0, which matches the first row ("all
     * time") being created as chosen in initData.
     */
    private int oldPos;

    private static final int FROM = 0;
    private static final int TO = 1;

    /**
     * Year, month and day last shown in each picker. Month is zero-based, as in Calendar and
     * DatePicker.
     */
    private int fDay, fMonth, fYear;
    private int tDay, tMonth, tYear;
    /**
     * Custom start and end dates from the pickers, in the string form ISO8601.fromCalendarSing
     * gives. An empty string means that side has not been picked yet.
     */
    private String fromDateIso = "";
    private String toDateIso = "";
    private int modeDate;
    /**
     * Values returned to the caller by sendData. Both range ends stay empty for "all time".
     */
    private String fromDateChoose = "";
    private String toDateChoose = "";
    private String timeShowFilter = "";

    private int siteId;

    /**
     * Runs after the views are bound. initData must fill timeFilters before initView hands the
     * list to the adapter. siteId falls back to 1 when no country type is stored, and initDateTime
     * needs it for its zone suffix.
     */
    @Override
    protected void afterViews() {
        siteId = mSharePref.typeCountry().getOr(1);
        initData();
        initView();
        initDateTime();
    }

    /**
     * Seeds both date labels and both pickers' year/month/day with the current date, as seen in
     * the site's time zone. The current time is formatted, then the site's zone text is appended,
     * then it is parsed back. If parsing fails, the labels keep their layout text and the fields
     * stay 0, so popUpDate later falls back to the device's current date.
     */
    private void initDateTime() {
        Calendar cal = GregorianCalendar.getInstance();
        try {
            Calendar fCal = ISO8601.toCalendar(
                    ISO8601.fromCalendarSing(cal) + ISO8601.getTimeZoneBySiteId(siteId),
                    ISO8601.getTimeZoneBySiteId(siteId)
            );
            Calendar tCal = ISO8601.toCalendar(
                    ISO8601.fromCalendarSing(cal) + ISO8601.getTimeZoneBySiteId(siteId),
                    ISO8601.getTimeZoneBySiteId(siteId)
            );
            tvStart.setText(ISO8601.getDateFormat(ISO8601.fromCalendarSing(fCal)
                    , "MMM dd, yyyy", ISO8601.getTimeZone()));
            tvTo.setText(ISO8601.getDateFormat(ISO8601.fromCalendarSing(tCal)
                    , "MMM dd, yyyy", ISO8601.getTimeZone()));
            tDay = tCal.get(Calendar.DAY_OF_MONTH);
            tMonth = tCal.get(Calendar.MONTH);
            tYear = tCal.get(Calendar.YEAR);
            fDay = fCal.get(Calendar.DAY_OF_MONTH);
            fMonth = fCal.get(Calendar.MONTH);
            fYear = fCal.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTime.setLayoutManager(layoutManager);
        adapter = new TimeFilterAdapter(this, timeFilters);
        rvTime.setHasFixedSize(true);
        rvTime.setAdapter(adapter);
        // Handles a tap on a preset row. The adapter never reports the last row ("other time"), so
        // only ids 1 to 5 reach the switch.
        adapter.setClickListener(new TimeFilterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Moves the tick from the previous row to the tapped one before redrawing. If the
                // same row is tapped again, it stays ticked.
                timeFilters.get(oldPos).setChoose(false);
                timeFilters.get(pos).setChoose(true);
                oldPos = pos;
                adapter.notifyDataSetChanged();
                // Each case starts from the device's current time; cases 3 to 5 change this
                // Calendar in place before formatting it.
                Calendar mCal = GregorianCalendar.getInstance();
                switch (timeFilters.get(pos).getId()) {
                    case 1:
                        timeShowFilter = getString(R.string.allTime);
                        fromDateChoose = "";
                        toDateChoose = "";
                        break;
                    case 2:
                        timeShowFilter = getString(R.string.today);
                        fromDateChoose = ISO8601.fromCalendarSing(mCal);
                        toDateChoose = ISO8601.fromCalendarSing(mCal);
                        break;
                    case 3:
                        timeShowFilter = getString(R.string.tomorrow);
                        mCal.add(Calendar.DATE, 1);
                        fromDateChoose = ISO8601.fromCalendarSing(mCal);
                        toDateChoose = ISO8601.fromCalendarSing(mCal);
                        break;
                    case 4:
                        timeShowFilter = getString(R.string.nextWeek);
                        // Moves a week ahead, then starts the range on that week's Monday and ends
                        // it on its Saturday. Which dates these are depends on the Calendar's
                        // first day of the week, because setting DAY_OF_WEEK stays within the
                        // current calendar week.
                        mCal.add(Calendar.WEEK_OF_MONTH, 1);
                        mCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        fromDateChoose = ISO8601.fromCalendarSing(mCal);
                        mCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        toDateChoose = ISO8601.fromCalendarSing(mCal);
                        break;
                    case 5:
                        timeShowFilter = getString(R.string.thisMonth);
                        fromDateChoose = ISO8601.fromCalendarSing(mCal);
                        // Runs from today to the last day of the current month. For example, on
                        // Feb 10 of a leap year the range ends on Feb 29, because getActualMaximum
                        // accounts for month length.
                        mCal.set(Calendar.DAY_OF_MONTH, mCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                        toDateChoose = ISO8601.fromCalendarSing(mCal);
                        break;
                }
                sendData();
            }
        });
    }

    /**
     * Hands the label and both range ends back under the keys "name_time", "from_time" and
     * "end_time" with RESULT_OK, then closes the screen.
     */
    private void sendData() {
        Intent intent = new Intent();
        intent.putExtra("name_time", timeShowFilter);
        intent.putExtra("from_time",fromDateChoose);
        intent.putExtra("end_time",toDateChoose);
        setResult(Activity.RESULT_OK, intent);
        back();
    }

    /**
     * Ids 1 to 6 are the values the click switch in initView branches on. Only the first row
     * starts chosen, which matches oldPos starting at 0.
     */
    private void initData() {
        timeFilters.add(new TimeFilter(1, getString(R.string.allTime), true));
        timeFilters.add(new TimeFilter(2, getString(R.string.today), false));
        timeFilters.add(new TimeFilter(3, getString(R.string.tomorrow), false));
        timeFilters.add(new TimeFilter(4, getString(R.string.nextWeek), false));
        timeFilters.add(new TimeFilter(5, getString(R.string.thisMonth), false));
        timeFilters.add(new TimeFilter(6, getString(R.string.timeOther), false));
    }

    /**
     * Finishes the screen and plays a slide-out-to-the-right transition; it is used both by the
     * back button and after a result is set.
     */
    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    void chooseTimeStart() {
        popUpDate(FROM);
    }

    void chooseTimeTo() {
        popUpDate(TO);
    }

    /**
     * Opens a date picker for the given side, seeded from the stored fields. A field that is still
     * 0 falls back to today's value. When the other side has already been picked, its ISO string
     * is parsed in the site's time zone and used as a bound; if parsing fails, the bound stays at
     * the current time.
     */
    private void popUpDate(int mode) {
        modeDate = mode;
        final Calendar calendar = Calendar.getInstance();
        Calendar fCal = calendar;
        Calendar tCal = calendar;
        if (mode == FROM) {
            //---------Cài max min time for từ ngày
            if (toDateIso.length() > 0) {
                try {
                    tCal = ISO8601.toCalendar(
                            toDateIso + ISO8601.getTimeZoneBySiteId(siteId),
                            ISO8601.getTimeZoneBySiteId(siteId)
                    );
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            fYear = fYear == 0 ? fYear = calendar.get(Calendar.YEAR) : fYear; // Get current year
            fMonth = fMonth == 0 ? fMonth = calendar.get(Calendar.MONTH) : fMonth; // Get current month
            fDay = fDay == 0 ? fDay = calendar.get(Calendar.DAY_OF_MONTH) : fDay;
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, this, fYear, fMonth, fDay);
            if (!fromDateIso.isEmpty())
                dialog.getDatePicker().setMaxDate(tCal.getTimeInMillis());
            dialog.show();
        }
        if (mode == TO) {
            //----------Cài max min time cho đến ngày
            if (fromDateIso.length() > 0) {
                try {
                    fCal = ISO8601.toCalendar(
                            fromDateIso + ISO8601.getTimeZoneBySiteId(siteId),
                            ISO8601.getTimeZoneBySiteId(siteId)
                    );
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            tYear = tYear == 0 ? tYear = calendar.get(Calendar.YEAR) : tYear; // Get current year
            tMonth = tMonth == 0 ? tMonth = calendar.get(Calendar.MONTH) : tMonth; // Get current month
            tDay = tDay == 0 ? tDay = calendar.get(Calendar.DAY_OF_MONTH) : tDay;
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, this, tYear, tMonth, tDay);
            if (!toDateIso.isEmpty())
                dialog.getDatePicker().setMinDate(fCal.getTimeInMillis());
            dialog.show();
        }
    }

    /**
     * Stores the picked date for the side named by modeDate and updates its label. If the other
     * side is still empty, it gets the same date, so a one-sided pick becomes a single-day range.
     * Only picking the end date builds the "start - end" label, sets the returned range and closes
     * the screen. Picking the start only updates state and waits for an end date.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Starts from the current time and replaces only year, month and day, so the time of day
        // is kept in the ISO strings.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        if (modeDate == FROM) {
            fYear = year;
            fMonth = month;
            fDay = day;
            tvStart.setText(ISO8601.getDateFormat(ISO8601.fromCalendarSing(calendar)
                    , "MMM dd, yyyy", ISO8601.getTimeZone()));
            fromDateIso = ISO8601.fromCalendarSing(calendar);
            if (toDateIso.length() == 0) {
                toDateIso = fromDateIso;
                tvTo.setText(ISO8601.getDateFormat(ISO8601.fromCalendarSing(calendar)
                        , "MMM dd, yyyy", ISO8601.getTimeZone()));
            }
        } else {
            tYear = year;
            tMonth = month;
            tDay = day;
            tvTo.setText(ISO8601.getDateFormat(ISO8601.fromCalendarSing(calendar)
                    , "MMM dd, yyyy", ISO8601.getTimeZone()));
            toDateIso = ISO8601.fromCalendarSing(calendar);
            if (fromDateIso.length() == 0) {
                fromDateIso = toDateIso;
                tvStart.setText(ISO8601.getDateFormat(ISO8601.fromCalendarSing(calendar)
                        , "MMM dd, yyyy", ISO8601.getTimeZone()));
            }

            // Both strings are re-parsed in the site's time zone, so that the label and the
            // returned values are formatted from the same Calendars. If either parse fails,
            // nothing is sent and the screen stays open.
            try {
                Calendar fCal = ISO8601.toCalendar(
                        fromDateIso + ISO8601.getTimeZoneBySiteId(siteId),
                        ISO8601.getTimeZoneBySiteId(siteId)
                );
                Calendar tCal = ISO8601.toCalendar(
                        toDateIso + ISO8601.getTimeZoneBySiteId(siteId),
                        ISO8601.getTimeZoneBySiteId(siteId)
                );
                timeShowFilter = ISO8601.getDateFormat(ISO8601.fromCalendarSing(fCal), "MMM dd, yyyy", ISO8601.getTimeZone())
                        + " - " +
                        ISO8601.getDateFormat(ISO8601.fromCalendarSing(tCal), "MMM dd, yyyy", ISO8601.getTimeZone());
                fromDateChoose = ISO8601.fromCalendarSing(fCal);
                toDateChoose = ISO8601.fromCalendarSing(tCal);
                sendData();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
