/*
 * Lists the events the user holds tickets for, one RecyclerView row per OrderTicket, and lets the
 * user toggle each event's saved flag. The constructor and notifyDataSetChange build mLstEvent
 * from the tickets so that both lists share indexes, and onBindViewHolder reads the event from
 * mLstEvent and the showing from mOrderTickets at the same position. Tapping the save icon runs
 * checkRefreshTokenSetSaved, which may wait for CheckRefreshTokenTask before calling setSaved.
 * setSaved flips the flag on the Event object, updates the icon and starts SetSavedTask, passing
 * this adapter as the callback whose two methods are empty.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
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
import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.asynTask.CheckRefreshTokenTask;
import zalvotia.event.user.asynTask.SetSavedTask;
import zalvotia.event.user.customView.ShowingDialog;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.model.Showing;
import zalvotia.event.user.models.Venue;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

public class ReminderJoinEventAdapter extends RecyclerView.Adapter<ReminderJoinEventAdapter.ViewHolder> implements OnTaskComplete {
    /**
     * Events taken from mOrderTickets in the same order, so index i in both lists refers to the
     * same order.
     */
    private List<Event> mLstEvent;
    private List<OrderTicket> mOrderTickets;
    private Context mContext;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Device time zone, read once in the constructor and compared with each event's zone to decide
     * whether a UTC suffix is shown.
     */
    private String timeZone = "";

    public ReminderJoinEventAdapter(Context context, List<OrderTicket> orderTickets) {
        this.mOrderTickets = orderTickets;
        mLstEvent = new ArrayList<>();
        for (OrderTicket orderTicket : orderTickets) {
            mLstEvent.add(orderTicket.getEvent());
        }
        mContext = context;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageload) // resource or drawable
                .showImageForEmptyUri(R.drawable.imageload) // resource or drawable
                .showImageOnFail(R.drawable.imageload) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        timeZone = ISO8601.getCurrentTimeZone();
    }

    /**
     * Replaces the tickets and rebuilds mLstEvent from them before a full redraw, which keeps the
     * two lists index-aligned; a null list makes the for-each loop throw.
     */
    public void notifyDataSetChange(List<OrderTicket> orderTickets) {
        this.mOrderTickets = orderTickets;
        mLstEvent = new ArrayList<>();
        for (OrderTicket orderTicket : orderTickets) {
            mLstEvent.add(orderTicket.getEvent());
        }
        notifyDataSetChanged();
    }

    @Override
    public ReminderJoinEventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_reminder_joint_event, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mEventName.setText(mLstEvent.get(position).getName());


        // Formats with grouping and then turns each comma into a dot, so in a locale whose
        // grouping separator is a comma, 150000 formats as 150,000 and is shown as 150.000.
        final DecimalFormat df = new DecimalFormat("###,###");
        String minPrice = df.format(mLstEvent.get(position).getMinTicketPrice()).replaceAll(",", ".");

        // An event counts as free only when its maximum price is 0; otherwise the row shows the
        // R.string.from text, the formatted minimum price and the event currency.
        if (mLstEvent.get(position).getMaxTicketPrice() == 0) {
            holder.mEventPrice.setText(mContext.getResources().getString(R.string.free));
        } else {
            holder.mEventPrice.setText(mContext.getResources().getString(R.string.from) + " "
                    + minPrice + " " + mLstEvent.get(position).getCurrency());
        }

        final String eventDate;
        String timeZoneTmp;

        Showing lstShowing = mOrderTickets.get(position).getShowing();
        final String eventTimeZone = mLstEvent.get(position).getTimeZone();


        // The zone suffix is left blank when the event shares the device zone; otherwise "UTC " is
        // joined to the event's own zone string.
        if (eventTimeZone.equals(timeZone)) {
            timeZoneTmp = "";
        } else {
            timeZoneTmp = "UTC " + eventTimeZone;
        }

        final String startTime = lstShowing.getStartTime();
        boolean isEndUntilLate = lstShowing.isEndUntilLate();

        // A showing that ends at a set time on the same date shows its start date and time, and
        // one spanning several dates shows the start and end dates only. A showing that runs until
        // late shows its start date and time followed by the until-late text, with no zone suffix.
        if (!isEndUntilLate) {

            final String endTime = lstShowing.getEndTime();
            if (!ISO8601.isMultipleDate(startTime, endTime)) {
                eventDate = ISO8601.getDateFormat(startTime, "EE, MMM dd, hh:mm a", eventTimeZone);
                holder.mEventDate.setText(eventDate + " " + timeZoneTmp);
            } else {
                String startDate = ISO8601.getDateFormat(startTime, "EE, MMM dd", eventTimeZone);
                String endDate = ISO8601.getDateFormat(endTime, "EE, MMM dd", eventTimeZone);

                eventDate = startDate + " - " + endDate;
                holder.mEventDate.setText(eventDate + " " + timeZoneTmp);
            }
        } else {
            String startDate = ISO8601.getDateFormat(startTime, "EE, MMM dd, hh:mm a", eventTimeZone);
            holder.mEventDate.setText(startDate + " " + mContext.getResources().getString(R.string.until_late));
        }

        final String cover = mLstEvent.get(position).getCover() + "?w=755&h=290&mode=crop&anchor=topcenter";


        // The city row is hidden when the venue's city is null or empty.
        String cityName = mLstEvent.get(position).getVenue().getCity();
        if (cityName != null && cityName.length() > 0) {
            holder.txtCity.setText(mLstEvent.get(position).getVenue().getCity());
            holder.txtCity.setVisibility(View.VISIBLE);
        } else {
            holder.txtCity.setVisibility(View.GONE);
        }

        //set tag event
        holder.tagEventStage.setVisibility(View.GONE);


        // The icon follows the saved flag stored on the Event itself, which setSaved changes in
        // place, so a rebind shows the toggled state.
        if (mLstEvent.get(position).isSaved()) {
            holder.imgSaved.setImageResource(R.drawable.ic_saved_fullgreen);
        } else {
            holder.imgSaved.setImageResource(R.drawable.ic_saved);
        }

        //set venue name and address;
        Venue venue = mLstEvent.get(position).getVenue();
        String eventAddress = venue.getName() + " " +
                venue.getAddress();
        holder.txtEventAdress.setText(eventAddress);

        // The listener captures the position and holder from this bind and hands both on to the
        // save toggle.
        holder.imgSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRefreshTokenSetSaved(holder, position);
            }
        });
    }

    //check isRefreshToken. If it's true, will execute CheckRefreshTokenTask
    //else set event saved or un-saved
    private void checkRefreshTokenSetSaved(final ViewHolder holder, final int position) {
        // When the refresh check returns true, the toggle waits for CheckRefreshTokenTask; if the
        // task is cancelled the user is logged out, and setSaved still runs afterwards.
        boolean checkTimeRefreshToken = GeneralMethods.checkTimeRefreshToken(mContext);

        if (checkTimeRefreshToken){
            new CheckRefreshTokenTask(mContext, new OnTaskComplete() {
                @Override
                public void onTaskComplete() {
                    setSaved(holder, position);
                }

                @Override
                public void onTaskCancel() {
                    //logout
                    GeneralMethods.logOut(mContext);

                    setSaved(holder, position);
                }
            }).execute();
        } else {
            setSaved(holder, position);
        }
    }

    //send a request to server set event saved or un-saved
    private void setSaved(final ViewHolder holder, final int position){
        // With no stored access token, or an empty one, the sign-in popup opens and neither the
        // flag nor the server is touched.
        String accessToken = GeneralMethods.getStringSharedPreference(mContext,
                "accessToken");
        if (accessToken != null && accessToken.length() > 0) {
            String mode;
            // The mode tells SetSavedTask which request to send: an unsaved event sends postSaved
            // and a saved one sends deleteSaved.
            boolean isSaved = mLstEvent.get(position).isSaved();
            if (!isSaved) {
                mode = "postSaved";
            } else {
                mode = "deleteSaved";
            }

            // The flag and icon change before the request is sent, and the toast appears only when
            // saving, not when removing.
            mLstEvent.get(position).setSaved(!isSaved);
            if (mLstEvent.get(position).isSaved()){
                holder.imgSaved.setImageResource(R.drawable.ic_saved_fullgreen);
                Toast.makeText(mContext, mContext.getString(R.string.savedEvent), Toast.LENGTH_SHORT).show();
            }else {
                holder.imgSaved.setImageResource(R.drawable.ic_saved);
            }


            //send request to server
            new SetSavedTask(mContext, ReminderJoinEventAdapter.this).execute(mode, String.valueOf(mLstEvent.get(position).getE_id()));

        } else {
            ShowingDialog.showPopupSignIn(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mLstEvent != null ? mLstEvent.size() : 0;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lnlRoot;
        public TextView_Roboto_Medium_TK mEventName;
        public TextView_Roboto_Regular_TK mEventDate;
        public TextView_Roboto_Medium_TK mEventPrice, txtCity;
        public TextView_Roboto_Regular_TK txtEventAdress;
        public ImageView imgEvent, imgSaved, tagEventStage;

        public ViewHolder(View v) {
            super(v);
            lnlRoot = (LinearLayout) v.findViewById(R.id.lnlRoot);
            mEventName = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtEventName);
            mEventDate = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtEventDate);
            mEventPrice = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtEventPrice);
            txtCity = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtCity);
            txtEventAdress = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtEventAdress);
            imgEvent = (ImageView) v.findViewById(R.id.imgEvent);
            imgSaved = (ImageView) v.findViewById(R.id.btnSaved);
            tagEventStage = (ImageView) v.findViewById(R.id.tagEventStage);
        }
    }

    /**
     * This adapter is the OnTaskComplete passed to SetSavedTask; both callbacks are empty, so the
     * flag and icon set beforehand stay as they are.
     */
    @Override
    public void onTaskComplete() {
    }

    @Override
    public void onTaskCancel() {
    }
}
