/*
 * Shows a list of events as RecyclerView cards, each with name, price, date, cover, city,
 * categories and a save toggle. onBindViewHolder builds all of a row's text from the Event at that
 * position and wires two clicks. A tap on the card opens either the native details screen or a web
 * view. A tap on the save icon goes through checkRefreshTokenSetSaved, then setSaved, which flips
 * the event's saved flag and its icon locally before SetSavedTask sends the change. mLstEvent is
 * shared by binding and both click paths, so it must stay index-aligned with what the RecyclerView
 * shows.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

import zalvotia.event.user.EventDetailsActivity;
import zalvotia.event.user.EventDetailsWebView;
import zalvotia.event.user.R;
import zalvotia.event.user.asynTask.CheckRefreshTokenTask;
import zalvotia.event.user.asynTask.SetSavedTask;
import zalvotia.event.user.customView.ShowingDialog;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Category;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.Showing;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

/**
 * The adapter registers itself as the OnTaskComplete listener of SetSavedTask in setSaved.
 */
public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ViewHolder> implements OnTaskComplete {

    private Context mContext;
    private List<Event> mLstEvent;
    /**
     * Built once in the constructor so every row shares the same placeholder and caching setup.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Read once at construction and compared with each event's time zone to decide whether a date
     * needs a "UTC ..." suffix.
     */
    private String timeZone = "";

    public FilterListAdapter(Context context, List<Event> lstEvent) {
        mLstEvent = lstEvent;
        mContext = context;
        // The same imageload drawable stands for loading, empty URI and failure, and images are
        // cached both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageload)
                .showImageForEmptyUri(R.drawable.imageload)
                .showImageOnFail(R.drawable.imageload)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        timeZone = ISO8601.getCurrentTimeZone();
    }

    /**
     * Swaps in a new list reference, not a copy, and redraws every row; later edits to the
     * caller's list reach the adapter directly.
     */
    public void notifyDataSetChange(List<Event> lstEvent) {
        mLstEvent = lstEvent;
        notifyDataSetChanged();
    }

    @Override
    public FilterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filterlist, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every field is reset on each bind because holders are recycled; a branch that skips a
        // setter would show the previous event's value.
        holder.mEventName.setText(mLstEvent.get(position).getName());


        // The pattern has no fraction digits, so the minimum price is rounded to a whole number.
        // With comma grouping, 1500000 becomes "1,500,000", then "1.500.000" after the replace.
        DecimalFormat df = new DecimalFormat("###,###");
        String minPrice = df.format(mLstEvent.get(position).getMinTicketPrice())
                .replaceAll(",", ".");
        // Free is decided by the maximum price being zero, while the displayed amount comes from
        // the minimum price.
        if (mLstEvent.get(position).getMaxTicketPrice() == 0) {
            holder.mEventPrice.setText(mContext.getResources().getString(R.string.free));
        } else {
            holder.mEventPrice.setText(new StringBuilder(mContext.getResources().getString(R.string.from)).append(" ").append(minPrice).append(" ").append(mLstEvent.get(position).getCurrency()).toString());
        }

        List<Showing> lstShowing = mLstEvent.get(position).getLstShowing();
        if (lstShowing != null) {
            // More than one showing collapses to the "various dates" text; exactly one gets a
            // formatted date. A null list leaves the date text as it was.
            if (lstShowing.size() > 1) {
                holder.mEventDate.setText(mContext.getResources().getString(R.string.variousdates));
            }else if (lstShowing.size() == 1){
                String eventDate;
                String timeZoneTmp = "";
                String eventTimeZone = mLstEvent.get(position).getTimeZone();
                // getTimeZone() must not be null here, since equals is called on it. When it
                // matches the device value no suffix is shown; otherwise a zone value Z yields the
                // suffix "UTC Z".
                if (eventTimeZone.equals(timeZone)){
                    timeZoneTmp = "";
                } else {
                    timeZoneTmp = new StringBuilder().append("UTC ").append(eventTimeZone).toString();
                }

                String startTime = lstShowing.get(0).getStartTime();
                boolean isEndUntilLate = lstShowing.get(0).isEndUntilLate();
                if (isEndUntilLate == false){
                    String endTime = lstShowing.get(0).getEndTime();
                    // A showing that stays within one day shows its start date and time. One that
                    // spans several days shows only the two dates, as "start - end".
                    if (ISO8601.isMultipleDate(startTime, endTime) == false) {
                        eventDate = ISO8601.getDateFormat(startTime, "EE, MMM dd, hh:mm a", eventTimeZone);
                        holder.mEventDate.setText(new StringBuilder().append(eventDate).append(" ").append(timeZoneTmp).toString());
                    } else {
                        String startDate = ISO8601.getDateFormat(startTime, "EE, MMM dd", eventTimeZone);
                        String endDate = ISO8601.getDateFormat(endTime, "EE, MMM dd", eventTimeZone);
                        holder.mEventDate.setText(new StringBuilder().append(startDate).append(" - ").append(endDate).append(" ").append(timeZoneTmp).toString());
                    }
                } else {
                    // Showings marked as ending late have no end time to format, so the start is
                    // followed by the "until late" text.
                    String startDate = ISO8601.getDateFormat(startTime, "EE, MMM dd, hh:mm a", eventTimeZone);
                    holder.mEventDate.setText(new StringBuilder().append(startDate).append(" ").append(mContext.getResources().getString(R.string.until_late)).toString());
                }
            }
        }

        // Fixed size and crop query parameters are appended to the cover URL. The same string is
        // later handed to the details screen as eventCoverUri.
        final String uri = new StringBuilder().append(mLstEvent.get(position).getCover()).append("?w=755&h=290&mode=crop&anchor=topcenter").toString();
        imageLoader.displayImage(uri, holder.imgEvent, options);

        // getVenue() must not be null. An empty or null city hides the view instead of leaving a
        // blank line.
        String cityName = mLstEvent.get(position).getVenue().getCity();
        if (cityName != null && cityName.length() > 0) {
            holder.txtCity.setText(mLstEvent.get(position).getVenue().getCity());
            holder.txtCity.setVisibility(View.VISIBLE);
        } else {
            holder.txtCity.setVisibility(View.GONE);
        }

        // The stage tag is hidden on every row.
        holder.tagEventStage.setVisibility(View.GONE);

        if (mLstEvent.get(position).isSaved()) {
            holder.imgSaved.setImageResource(R.drawable.ic_saved_fullgreen);
        } else {
            holder.imgSaved.setImageResource(R.drawable.ic_saved);
        }

        // Joins the category names with ", ", e.g. Music and Jazz give "Music, Jazz"; an empty
        // list gives an empty string.
        String categories = "";
        for(Category category : mLstEvent.get(position).getLstCategory()){
            if (categories.length() == 0){
                categories = category.getName();
            } else {
                categories = new StringBuilder().append(categories).append(", ").append(category.getName()).toString();
            }
        }
        holder.txtCategory.setText(categories);

        // position is captured when the row is bound, so the click reads mLstEvent at that index
        // at click time.
        holder.lnlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralMethods.isNetworkConnected(mContext)) {
                    Event event = mLstEvent.get(position);
                    //--Track view event
                    TrackAnalyticUtils.track((AppCompatActivity) mContext, "Event View", mContext.getClass().getSimpleName(), new StringBuilder().append(event.getE_id()).append("-").append(event.getName()).toString());

                    // Events without a landing page URL open the native details screen; the rest
                    // open the web view with the full URL.
                    if (event.getLandingPageUrl() == null) {
                        // The address becomes "Venue name, address", or just the address when the
                        // venue name is empty.
                        String eventAddress = event.getVenue().getName().length() > 0 ? event.getVenue().getName() + ", " : "";
                        eventAddress += event.getVenue().getAddress();
                        Intent intent = new Intent(mContext, EventDetailsActivity.class);
                        intent.putExtra("eventId", event.getE_id());
                        intent.putExtra("eventTitle", event.getName());
                        intent.putExtra("eventAddress", eventAddress);
                        intent.putExtra("eventCoverUri", uri);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, EventDetailsWebView.class);
                        // The full URL is sent under both the eventPath and fullUrl keys.
                        intent.putExtra("eventPath", event.getFullUrl());
                        intent.putExtra("fullUrl", event.getFullUrl());
                        intent.putExtra("eventSaved", event.isSaved());
                        intent.putExtra("eventTitle", event.getName());
                        intent.putExtra("eventId", event.getE_id());
                        mContext.startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, R.string.msg_network_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.imgSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRefreshTokenSetSaved(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return (mLstEvent != null) ? mLstEvent.size() : 0;
    }

    /**
     * Neither callback does anything, so the result of SetSavedTask does not change the row after
     * the local toggle.
     */
    @Override
    public void onTaskComplete() {

    }

    @Override
    public void onTaskCancel() {

    }

    /**
     * Looks up the row_filterlist views once per holder. The casts require those ids to be views
     * of the matching custom types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lnlRoot;
        public TextView_Roboto_Medium_TK mEventName;
        public TextView_Roboto_Regular_TK mEventDate;
        public TextView_Roboto_Medium_TK mEventPrice;
        public TextView_Roboto_Medium_TK txtCity;
        public TextView_Roboto_Regular_TK txtCategory;
        public ImageView imgEvent;
        public ImageView imgSaved;
        public ImageView tagEventStage;

        public ViewHolder(View v) {
            super(v);
            lnlRoot = (LinearLayout) v.findViewById(R.id.lnlRoot);
            mEventName = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtEventName);
            mEventDate = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtEventDate);
            mEventPrice = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtEventPrice);
            txtCity = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtCity);
            txtCategory = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtEventCategory);
            imgEvent = (ImageView) v.findViewById(R.id.imgEvent);
            imgSaved = (ImageView) v.findViewById(R.id.btnSaved);
            tagEventStage = (ImageView) v.findViewById(R.id.tagEventStage);
        }
    }

    /**
     * When checkTimeRefreshToken reports true, the token task runs first and setSaved runs from
     * its callback; otherwise setSaved runs straight away.
     */
    private void checkRefreshTokenSetSaved(final ViewHolder holder, final int position) {
        if (GeneralMethods.checkTimeRefreshToken(mContext) == true) {
            new CheckRefreshTokenTask(mContext, new OnTaskComplete() {
                @Override
                public void onTaskComplete() {
                    setSaved(holder, position);
                }

                @Override
                public void onTaskCancel() {
                    // setSaved still runs after logOut. It re-reads the stored access token, so
                    // what logOut leaves there decides between toggling and the sign-in popup.
                    GeneralMethods.logOut(mContext);
                    setSaved(holder, position);
                }
            }).execute();
        } else {
            setSaved(holder, position);
        }
    }

    /**
     * Set the saved of event
     * Check the user's state signin
     */
    private void setSaved(final ViewHolder holder, final int position) {
        // A missing or empty access token means the user is treated as signed out, and the sign-in
        // popup is shown instead.
        String accessToken = GeneralMethods.getStringSharedPreference(mContext, "accessToken");
        if (accessToken != null && accessToken.length() > 0) {
            boolean isSaved = mLstEvent.get(position).isSaved();
            String mode;
            // The mode is taken from the state before the flip: an unsaved event sends postSaved,
            // a saved one sends deleteSaved.
            if (isSaved == false) {
                mode = "postSaved";
            } else {
                mode = "deleteSaved";
            }
            // The flag and icon change before the request is sent. The toast only appears when the
            // event becomes saved.
            mLstEvent.get(position).setSaved(!isSaved);
            if (mLstEvent.get(position).isSaved()) {
                holder.imgSaved.setImageResource(R.drawable.ic_saved_fullgreen);
                Toast.makeText(mContext, mContext.getString(R.string.savedEvent), Toast.LENGTH_SHORT).show();
            } else {
                holder.imgSaved.setImageResource(R.drawable.ic_saved);
            }

            // The event id is passed to the task as a string, alongside the mode.
            new SetSavedTask(mContext, this).execute(mode, String.valueOf(mLstEvent.get(position).getE_id()));
        } else {
            ShowingDialog.showPopupSignIn(mContext);
        }
    }
}
