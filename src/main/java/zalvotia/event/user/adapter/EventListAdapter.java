/*
 * Binds a list of events to RecyclerView rows, filling in the name, price, date line, cover image,
 * city, highlight tag, saved icon and categories, and opens a native details screen or a web view
 * when a row is tapped. The third row (position 2) also hosts a rating prompt while
 * AppRateUtils.isShowRate allows it. Its two buttons share one adapter-wide flag: the first tap on
 * either button only rewrites the prompt, and a later tap records the choice. Tapping the save
 * icon may first run CheckRefreshTokenTask, then setSaved flips the event's saved flag and icon
 * and starts SetSavedTask with this adapter as the callback. The whole list is replaced through
 * notifyDataSetChange.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import zalvotia.event.user.appRateUtils.AppRateUtils;
import zalvotia.event.user.asynTask.CheckRefreshTokenTask;
import zalvotia.event.user.asynTask.SetSavedTask;
import zalvotia.event.user.customView.ShowingDialog;
import zalvotia.event.user.customView.TextView_Roboto_Light_TK;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Category;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.Showing;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> implements OnTaskComplete {
    private Context mContext;
    /**
     * The list reference is held as given, without a copy, so setSaved changes the caller's Event
     * objects; it may be null, and getItemCount then reports zero rows.
     */
    private List<Event> mLstEvent;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in the constructor. The imageload drawable is used while loading, for an empty
     * URI and on failure, and images are cached both in memory and on disk.
     */
    private DisplayImageOptions options;
    /**
     * Set only in the constructor from ISO8601.getCurrentTimeZone. onBindViewHolder compares it
     * with each event's zone to decide whether to append a "UTC <zone>" suffix to the date.
     */
    private String timeZone = "";
    /**
     * Shared by every row and both rating buttons rather than kept per holder. Once either button
     * has been tapped it stays true for the adapter's lifetime, so every later tap goes straight
     * to the final action.
     */
    private boolean isRateTouch = false;

    public EventListAdapter(Context context, List<Event> lstEvent) {
        mLstEvent = lstEvent;
        mContext = context;

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageload)
                .showImageForEmptyUri(R.drawable.imageload)
                .showImageOnFail(R.drawable.imageload)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        timeZone = ISO8601.getCurrentTimeZone();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lnlRoot;
        public FrameLayout lnlRate;
        public TextView_Roboto_Medium_TK mEventName;
        public TextView_Roboto_Regular_TK mEventDate;
        public TextView_Roboto_Medium_TK mEventPrice;
        public TextView_Roboto_Light_TK txtRateMessage;
        public TextView_Roboto_Medium_TK txtCity;
        public TextView_Roboto_Regular_TK txtCategory;
        public ImageView imgEvent;
        public ImageView imgSaved;
        public ImageView tagEventStage;
        public Button btnYes;
        public Button btnNotReally;


        /**
         * Looks up every child view once per holder, so binding does not search the view tree
         * again. The casts require row_eventlist to declare these exact view classes under these
         * IDs.
         */
        public ViewHolder(View v) {
            super(v);
            lnlRoot = (LinearLayout) v.findViewById(R.id.lnlRoot);
            lnlRate = (FrameLayout) v.findViewById(R.id.lnlRate);
            mEventName = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtEventName);
            mEventDate = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtEventDate);
            mEventPrice = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtEventPrice);
            txtRateMessage = (TextView_Roboto_Light_TK) v.findViewById(R.id.txtRateMessage);
            txtCity = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtCity);
            txtCategory = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtEventCategory);
            imgEvent = (ImageView) v.findViewById(R.id.imgEvent);
            imgSaved = (ImageView) v.findViewById(R.id.btnSaved);
            tagEventStage = (ImageView) v.findViewById(R.id.tagEventStage);
            btnYes = (Button) v.findViewById(R.id.btnYes);
            btnNotReally = (Button) v.findViewById(R.id.btnNotReally);
        }
    }

    /**
     * Swaps in the new list reference and redraws every row; passing null leaves the list showing
     * no rows.
     */
    public void notifyDataSetChange(List<Event> lstEvent) {
        mLstEvent = lstEvent;
        notifyDataSetChanged();
    }

    @Override
    public EventListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_eventlist, parent, false);
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself; parent is passed only so the layout params are resolved.
        final ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The rating panel appears only in the third row, and only while AppRateUtils.isShowRate
        // is true. GONE is set explicitly in every other case because a recycled holder keeps
        // whatever visibility it had before.
        if (AppRateUtils.isShowRate(mContext) && (position == 2)) {
            holder.lnlRate.setVisibility(View.VISIBLE);
        } else {
            holder.lnlRate.setVisibility(View.GONE);
        }

        // On the first tap the message changes to rateMessageWould and the buttons are relabelled.
        // A later tap calls AppRateUtils.notThanks and hides the panel. Tracking casts mContext to
        // AppCompatActivity, so the adapter must be created with such an activity.
        holder.btnNotReally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRateTouch) {
                    holder.txtRateMessage.setText(mContext.getString(R.string.rateMessageWould));
                    holder.btnNotReally.setText(mContext.getString(R.string.nothanks));
                    holder.btnYes.setText(mContext.getString(R.string.oksure));
                    isRateTouch = true;
                } else {
                    AppRateUtils.notThanks(mContext);
                    holder.lnlRate.setVisibility(View.GONE);
                }

                String strlabel = (isRateTouch) ? "NoRating" : "NoFeedback";

                TrackAnalyticUtils.trackCustomEvent((AppCompatActivity) mContext, "Rating", "clicked", strlabel);
            }
        });

        holder.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRateTouch) {
                    holder.txtRateMessage.setText(mContext.getString(R.string.rateMessageHow));
                    holder.btnYes.setText(mContext.getString(R.string.oksure));
                    holder.btnNotReally.setText(mContext.getString(R.string.nothanks));
                    isRateTouch = true;
                } else {
                    AppRateUtils.okSure(mContext);
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName().toString())));
                    holder.lnlRate.setVisibility(View.GONE);
                }

                String strlabel = (isRateTouch) ? "YesRating" : "YesFeedback";
                TrackAnalyticUtils.trackCustomEvent((AppCompatActivity) mContext, "Rating", "clicked", strlabel);
            }
        });

        holder.mEventName.setText(mLstEvent.get(position).getName());
        // The pattern groups thousands and drops fractional digits, and the grouping commas are
        // then turned into dots. For example, in a locale whose separator is a comma, 1500 becomes
        // "1,500" and then "1.500".
        DecimalFormat df = new DecimalFormat("###,###");
        String minPrice = df.format(mLstEvent.get(position).getMinTicketPrice()).replaceAll(",", ".");
        // Whether an event is free is decided by the maximum price, not the minimum. Otherwise the
        // text is the "from" string, the minimum price and the currency, for example a minimum of
        // 1500 THB gives "<from> 1.500 บาท", where THB is replaced by the Thai word.
        if (mLstEvent.get(position).getMaxTicketPrice() == 0) {
            holder.mEventPrice.setText(mContext.getResources().getString(R.string.free));
        } else {
            String currency = mLstEvent.get(position).getCurrency();
            if (currency.equals("THB")) {
                currency = "บาท";
            }

            holder.mEventPrice.setText(mContext.getResources().getString(R.string.from) + " " + minPrice + " " + currency);
        }

        // More than one showing shows the variousdates text, and exactly one is formatted in full.
        // A null or empty list sets nothing, so the date text from any earlier bind of this holder
        // stays.
        List<Showing> lstShowing = mLstEvent.get(position).getLstShowing();
        if (lstShowing != null) {
            if (lstShowing.size() > 1) {
                holder.mEventDate.setText(mContext.getResources().getString(R.string.variousdates));
            } else if (lstShowing.size() == 1) {
                String eventTimeZone = mLstEvent.get(position).getTimeZone();
                String timeZoneTmp = "";
                // The suffix is added only when the event's zone string differs from the adapter's
                // zone; if they differ and the event zone is Z, the suffix is "UTC Z".
                if (!eventTimeZone.equals(timeZone)) {
                    timeZoneTmp = "UTC " + eventTimeZone;
                }

                String startTime = lstShowing.get(0).getStartTime();
                boolean isEndUntilLate = lstShowing.get(0).isEndUntilLate();
                // There are three cases. A showing that starts and ends on one date shows that
                // date with its time. A showing spanning several dates shows a start and end date
                // range without times. An until-late showing shows the start date and time plus
                // until_late, with no zone suffix, and its end time is never read.
                if (!isEndUntilLate) {
                    String endTime = lstShowing.get(0).getEndTime();
                    if (!ISO8601.isMultipleDate(startTime, endTime)) {
                        String eventDate = ISO8601.getDateFormat(startTime, "EE, MMM dd, hh:mm a", eventTimeZone);
                        holder.mEventDate.setText(eventDate + " " + timeZoneTmp);
                    } else {
                        String startDate = ISO8601.getDateFormat(startTime, "EE, MMM dd", eventTimeZone);

                        String endDate = ISO8601.getDateFormat(endTime, "EE, MMM dd", eventTimeZone);
                        holder.mEventDate.setText(startDate + " - " + endDate + " " + timeZoneTmp);
                    }
                } else {
                    String startDate = ISO8601.getDateFormat(startTime, "EE, MMM dd, hh:mm a", eventTimeZone);
                    holder.mEventDate.setText(startDate + " " + mContext.getResources().getString(R.string.until_late));
                }
            }
        }

        // Fixed query parameters request a 755x290 crop anchored at the top centre, which assumes
        // getCover returns a URL without its own query string. This same string is later passed to
        // the details screen as eventCoverUri.
        final String uri = mLstEvent.get(position).getCover() + "?w=755&h=290&mode=crop&anchor=topcenter";
        imageLoader.displayImage(uri, holder.imgEvent, options);

        // getVenue must not be null here. The city is shown only when it is non-empty; otherwise
        // its view is hidden.
        String cityName = mLstEvent.get(position).getVenue().getCity();
        if (cityName != null && cityName.length() > 0) {
            holder.txtCity.setText(mLstEvent.get(position).getVenue().getCity());
            holder.txtCity.setVisibility(View.VISIBLE);
        } else {
            holder.txtCity.setVisibility(View.GONE);
        }

        // The tag is visible when the event is recommended or hot, and both branches set
        // ic_hightlight_hot, so either flag shows the same icon.
        if (mLstEvent.get(position).isRecommended() || mLstEvent.get(position).isHot()) {
            holder.tagEventStage.setVisibility(View.VISIBLE);
            if (mLstEvent.get(position).isRecommended()) {
                holder.tagEventStage.setImageResource(R.drawable.ic_hightlight_hot);
            } else {
                holder.tagEventStage.setImageResource(R.drawable.ic_hightlight_hot);
            }
        } else {
            holder.tagEventStage.setVisibility(View.GONE);
        }

        if (mLstEvent.get(position).isSaved()) {
            holder.imgSaved.setImageResource(R.drawable.ic_saved_fullgreen);
        } else {
            holder.imgSaved.setImageResource(R.drawable.ic_saved);
        }

        // Category names are joined with ", ", so Music and Jazz give "Music, Jazz"; an empty
        // category list leaves the text empty.
        String categories = "";
        for (Category category : mLstEvent.get(position).getLstCategory()) {
            if (categories.length() == 0) {
                categories = category.getName();
            } else {
                categories += ", " + category.getName();
            }
        }
        holder.txtCategory.setText(categories);

        // A tap does nothing but show a network error toast when offline. Otherwise it tracks an
        // "Event View" labelled "<id>-<name>". With no landing page URL it opens
        // EventDetailsActivity, whose address is "venue name, address", or the address alone when
        // the venue name is empty. With a landing page URL it opens EventDetailsWebView and passes
        // getFullUrl as both eventPath and fullUrl.
        holder.lnlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralMethods.isNetworkConnected(mContext)) {
                    Event event = mLstEvent.get(position);
                    TrackAnalyticUtils.track((AppCompatActivity) mContext, "Event View", mContext.getClass().getSimpleName(), (event.getE_id() + "-" + event.getName()));
                    if (event.getLandingPageUrl() == null) {
                        String eventAddress = "";
                        if (event.getVenue().getName().length() > 0) {
                            eventAddress = event.getVenue().getName() + ", " + event.getVenue().getAddress();
                        } else {
                            eventAddress = event.getVenue().getAddress();
                        }
                        Intent intent = new Intent(mContext, EventDetailsActivity.class);
                        intent.putExtra("eventId", event.getE_id());
                        intent.putExtra("eventTitle", event.getName());
                        intent.putExtra("eventAddress", eventAddress);
                        intent.putExtra("eventCoverUri", uri);
                        intent.putExtra("eventGroupID", event.getEventGroupId());

                        List<Showing> showings = event.getLstShowing();
                        // eventTime is added only when at least one showing exists, and it is
                        // built from the first showing alone.
                        if (showings != null && !showings.isEmpty()) {
                            boolean isUntilLate = showings.get(0).isEndUntilLate();
                            String startedTime = showings.get(0).getStartTime();
                            // This local variable shadows the adapter's timeZone field, so the
                            // event's own zone is used here.
                            String timeZone = event.getTimeZone();
                            String endTime = showings.get(0).getEndTime();
                            String eventTime = EventDetailsActivity.getEventTime(mContext, startedTime, endTime, timeZone, isUntilLate);

                            intent.putExtra("eventTime", eventTime);
                        }
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, EventDetailsWebView.class);
                        intent.putExtra("eventPath", event.getFullUrl());
                        intent.putExtra("fullUrl", event.getFullUrl());
                        intent.putExtra("eventTitle", event.getName());
                        intent.putExtra("eventSaved", event.isSaved());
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

    /**
     * When GeneralMethods.checkTimeRefreshToken returns true, the token refresh task runs first
     * and setSaved waits for its callback. On cancel the user is logged out and setSaved still
     * runs, so it then decides by whatever access token remains stored.
     */
    private void checkRefreshTokenSetSaved(final ViewHolder holder, final int position) {
        if (GeneralMethods.checkTimeRefreshToken(mContext)) {
            new CheckRefreshTokenTask(mContext, new OnTaskComplete() {
                @Override
                public void onTaskComplete() {
                    setSaved(holder, position);
                }

                @Override
                public void onTaskCancel() {
                    GeneralMethods.logOut(mContext);
                    setSaved(holder, position);
                }
            }).execute();
        } else {
            setSaved(holder, position);
        }
    }

    /**
     * Without a stored access token this shows the sign-in popup and changes nothing. Otherwise
     * the toggle happens locally before the request: the model flag and icon flip at once, a toast
     * appears only when saving, and the mode sent to SetSavedTask is postSaved for an unsaved
     * event or deleteSaved for a saved one.
     */
    private void setSaved(ViewHolder holder, int position) {
        String accessToken = GeneralMethods.getStringSharedPreference(mContext, "accessToken");

        if (accessToken != null && accessToken.length() > 0) {
            boolean isSaved = mLstEvent.get(position).isSaved();
            String mode;
            if (!isSaved) {
                mode = "postSaved";
            } else {
                mode = "deleteSaved";
            }
            mLstEvent.get(position).setSaved(!isSaved);

            if (mLstEvent.get(position).isSaved()) {
                holder.imgSaved.setImageResource(R.drawable.ic_saved_fullgreen);
                Toast.makeText(mContext, mContext.getString(R.string.savedEvent), Toast.LENGTH_SHORT).show();
            } else {
                holder.imgSaved.setImageResource(R.drawable.ic_saved);
            }
            new SetSavedTask(mContext, this).execute(mode, String.valueOf(mLstEvent.get(position).getE_id()));
        } else {
            ShowingDialog.showPopupSignIn(mContext);
        }
    }

    @Override
    public int getItemCount() {
        return (mLstEvent != null) ? mLstEvent.size() : 0;
    }


    /**
     * These are the callbacks for SetSavedTask. Both are empty, so the flag and icon set in
     * setSaved stay as toggled whichever one runs.
     */
    @Override
    public void onTaskComplete() {

    }

    @Override
    public void onTaskCancel() {

    }
}
