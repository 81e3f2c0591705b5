/*
 * Binds notification entries to rows of item_notification. The adapter reads the caller's list
 * directly, so changes to that list appear only after the caller notifies the adapter. Each row
 * shows the title, the short description and a relative time derived from the push date, with a
 * white background when read and a light gray one otherwise. Row taps are passed, as an adapter
 * position, to the listener set through setClickListener.
 */
package zalvotia.event.user.ui.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.PushModel;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.TimeUtil;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ItemViewHolder> {
    /**
     * The same list object the fragment keeps. It is not copied, so getItemCount and binding
     * always reflect its current contents.
     */
    private List<PushModel> pushModels;
    private Context context;
    private NotificationAdapter.ItemClickListener mClickListener;

    public NotificationAdapter(Context context, List<PushModel> data) {
        this.context = context;
        this.pushModels = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.onBindData(pushModels.get(position));
    }

    @Override
    public int getItemCount() {
        return pushModels.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvDesc, tvTime;
        LinearLayout lnContainerNotice;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            lnContainerNotice = (LinearLayout) itemView.findViewById(R.id.lnContainerNotice);
        }

        public void onBindData(PushModel item) {
            tvTitle.setText(item.getTitle());
            tvDesc.setText(item.getShortDescription());

            // The push date is first formatted to a string by TimeUtil, then ISO8601.timeAgo turns
            // that string into relative text using the zone from ISO8601.getTimeZone.
            String timeAgo = TimeUtil.convertFullDateToString(item.getPushDate());
            timeAgo = ISO8601.timeAgo(timeAgo, ISO8601.getTimeZone(), context);
            tvTime.setText(timeAgo);

            // Both branches set the color, so a recycled holder never keeps the previous row's
            // read or unread background.
            if (item.isMarkAsRead()) {
                lnContainerNotice.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                lnContainerNotice.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light_one));
            }

            // The click listener is reset on every bind. getAdapterPosition is read at tap time,
            // so the position matches the row's current place in the list, not its place when it
            // was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Taps are ignored until setClickListener has been called.
                    if (mClickListener != null)
                        mClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    // allows clicks events to be caught
    void setClickListener(NotificationAdapter.ItemClickListener itemClickListener) {
        // Setting a new listener replaces the old one, and it applies to rows already bound
        // because they read this field when tapped.
        this.mClickListener = itemClickListener;
    }

}
