/*
 * Shows a list of events in a RecyclerView, one item_list_event row per event. The adapter keeps
 * the list it is given and reads it on every bind, so callers that change that list must notify
 * the adapter themselves. Each row is filled by its view holder's onBindData, which derives the
 * badges, category text, location, price and date from the event, and row taps are reported by
 * adapter position through an optional ItemClickListener.
 */
package zalvotia.event.user.ui.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.Category;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.EventType;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NumberUtils;

public class EventListAdapter
  extends RecyclerView.Adapter<EventListAdapter.ItemEventViewHolder> {

  /**
   * Held by reference; getItemCount and onBindViewHolder read it directly.
   */
  private List<Event> eventResponse;

  private ItemClickListener mClickListener;

  private Context context;

  EventListAdapter(Context context, List<Event> eventResponse) {
    this.context = context;
    this.eventResponse = eventResponse;
  }


  // inflates the row layout from xml when needed
  @NonNull
  @Override
  public ItemEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_list_event, parent, false);
    return new ItemEventViewHolder(view);
  }

  // binds the event data to the views in each row

  @Override
  public void onBindViewHolder(@NonNull ItemEventViewHolder holder, int position) {
    holder.onBindData(eventResponse.get(position));

  }

  // total number of rows
  @Override
  public int getItemCount() {
    return eventResponse.size();
  }


  // stores and recycles views as they are scrolled off screen
  public class ItemEventViewHolder extends RecyclerView.ViewHolder {
    ImageView imgBanner;

    ImageView imgHot;

    TextView tvName;

    TextView tvTime;

    TextView tvCategories;

    TextView tvLocation;

    TextView tvFee;

    LinearLayout llBadgeLiveStream;

    ItemEventViewHolder(View itemView) {
      super(itemView);
      imgBanner = itemView.findViewById(R.id.imgBanner);
      imgHot = itemView.findViewById(R.id.imgHot);
      tvName = itemView.findViewById(R.id.tvName);
      tvTime = itemView.findViewById(R.id.tvTime);
      tvCategories = itemView.findViewById(R.id.tvCategories);
      tvLocation = itemView.findViewById(R.id.tvLocation);
      tvFee = itemView.findViewById(R.id.tvFee);
      llBadgeLiveStream = itemView.findViewById(R.id.liveStreamBadge);
    }

    /**
     * Holders are reused, so the badge, hot icon, categories, location and fee are set on every
     * bind; the banner image is loaded only when a cover URL is present.
     */
    @SuppressLint("NewApi")
    public void onBindData(Event event) {

      tvName.setText(event.getName());

      if (event.getEventType() == EventType.LIVE_STREAM) {
        llBadgeLiveStream.setVisibility(View.VISIBLE);
      } else {
        llBadgeLiveStream.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(event.getCover())) {
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
          .load(event.getCover()).into(imgBanner);
      }

      if (event.isHot()) {
        imgHot.setVisibility(View.VISIBLE);
      } else {
        imgHot.setVisibility(View.GONE);
      }

      StringBuilder builder = new StringBuilder();

      // For categories "Music" and "Live" the builder holds "Music, Live, " and the text becomes
      // "music, live"; no categories give an empty string.
      for (Category item : event.getCategories()) {
        builder.append(item.getName()).append(", ");
      }
      // drop the trailing ", "
      tvCategories.setText(builder.length() == 0 ? "" : builder.toString().toLowerCase().substring(0, builder.toString().length() - 2));

      // A missing or empty city falls back to the OtherLocations string.
      if (!TextUtils.isEmpty(event.getVenue().getCity())) {
        tvLocation.setText(event.getVenue().getCity());
      } else {
        tvLocation.setText(context.getString(R.string.OtherLocations));
      }

      // An event counts as free only when both minimum and maximum prices are zero; otherwise the
      // text is From, the minimum price from NumberUtils.formatMoneyNotRound, then the currency.
      if (event.getMinTicketPrice() == 0 && event.getMaxTicketPrice() == 0) {
        tvFee.setText(context.getString(R.string.free));
      } else {
        tvFee.setText(context.getString(R.string.From) + " " + NumberUtils.formatMoneyNotRound(event.getMinTicketPrice(), 0) + " " + event.getCurrency());
      }

      // Several showings give the variousDate text and exactly one gives its start date in the
      // event's time zone, upper-cased; with none, tvTime is not set here.
      if (event.getShowings().size() > 1) {
        tvTime.setText(context.getString(R.string.variousDate));
      } else if (event.getShowings().size() == 1) {
        tvTime.setText(ISO8601.getDateFormat(event.getShowings().get(0).getStartTime(), "EE, MMM dd, yyyy", event.getTimeZone()).toUpperCase());
      }

      // The position is read at tap time with getAdapterPosition, so it reflects moves since
      // binding, and the listener is also read then, so setClickListener may be called after rows
      // are bound.
      itemView.setOnClickListener(view -> {
        if (mClickListener != null) {
          mClickListener.onItemClick(getAdapterPosition());
        }
      });
    }
  }

  // allows clicks events to be caught
  void setClickListener(ItemClickListener itemClickListener) {
    this.mClickListener = itemClickListener;
  }

  // receives the adapter position of a clicked row
  public interface ItemClickListener {
    void onItemClick(int position);
  }
}
