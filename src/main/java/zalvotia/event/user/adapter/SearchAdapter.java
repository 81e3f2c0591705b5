/*
 * Binds search-result events into RecyclerView rows, each showing the event name, the venue name
 * and address, and a day-and-month badge taken from the event's first showing. onBindViewHolder
 * parses that start time with ISO8601 and pads the day. It formats the month in the event's own
 * GMT offset, using a numeric month with a literal prefix when the device language is Vietnamese.
 * notifyDataSetChange swaps in the new list reference and redraws every row.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private List<Event> mLstEvent;
    private Context mContext;

    private String timeZone = "";
    /**
     * Month pattern used for any language other than Vietnamese: the short month name in the
     * default locale, upper-cased at bind time.
     */
    private String monthFormat = "MMM";

    //create view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView_Roboto_Medium_TK txtEventName, txtDay, txtMonth;
        public TextView_Roboto_Regular_TK txtVenueName;

        public ViewHolder(View v) {
            super(v);
            txtEventName = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtEventName);
            txtDay = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtDay);
            txtMonth = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtMonth);
            txtVenueName = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtVenueName);
        }
    }

    public SearchAdapter(Context context, List<Event> lstEvent) {
        this.mLstEvent = lstEvent;
        this.mContext = context;
        timeZone = ISO8601.getCurrentTimeZone();
    }

    public void notifyDataSetChange(List<Event> lstEvent) {
        this.mLstEvent = lstEvent;
        notifyDataSetChanged();
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //set event name
        holder.txtEventName.setText(mLstEvent.get(position).getName());

        //set venue name
        holder.txtVenueName.setText(mLstEvent.get(position).getVenue().getName() + ", " +
                mLstEvent.get(position).getVenue().getAddress());

        //get date
        String startTime = mLstEvent.get(position).getLstShowing().get(0).getStartTime();
        // Only the first showing's start time is used, so an event with an empty showing list
        // makes get(0) throw. The day comes from this calendar as parsed, while the month below is
        // formatted in the event's zone.
        Calendar calendar = ISO8601.getCalendarTime(startTime);

        //set day
        holder.txtDay.setText(GeneralMethods.pad(calendar.get(Calendar.DAY_OF_MONTH)));

        //get date
        Date date = calendar.getTime();

        boolean isEn = true;
        // Only the language code "vi" switches to the numeric month pattern; every other language
        // gets the short month name.
        if (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().equals("vi")) {
            isEn = false;
        }

        String format = isEn ? this.monthFormat : "'Th\u00e1ng' M";

        //set month
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The pattern is formatted in the zone "GMT" plus the event's zone string, so the month
        // follows the event's offset rather than the device's; Java's TimeZone maps an ID it
        // cannot parse to GMT.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + mLstEvent.get(position).getTimeZone()));

        // This local hides the monthFormat field, so from here on the name holds the formatted
        // month text, not the pattern.
        String monthFormat = simpleDateFormat.format(date);

        // Vietnamese text is lower-cased with only its first character upper-cased, while other
        // text is upper-cased in full, e.g. Mar becomes MAR.
        if (!isEn) {
            StringBuilder rackingSystemSb = new StringBuilder(monthFormat.toLowerCase());
            rackingSystemSb.setCharAt(0, Character.toUpperCase(monthFormat.charAt(0)));
            holder.txtMonth.setText(rackingSystemSb);
        } else {
            holder.txtMonth.setText(monthFormat.toUpperCase());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mLstEvent != null ? mLstEvent.size() : 0;
    }
}
