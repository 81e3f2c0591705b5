/*
 * RecyclerView adapter for the livestream comment list: one header row at position 0, then one row
 * per comment. The header uses the date row, which shows the start time of the event's first
 * showing only while the stream status is IDLE and is otherwise shrunk to a hidden 1-pixel row.
 * Positions from 1 map to the comment at position minus one. setEvent and setStartTimeEndTime feed
 * the header, and the comment list is held by reference, so changes to it appear only after a
 * notify call.
 */
package zalvotia.event.user.ui.livestream;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Author;
import zalvotia.event.user.models.CommentObject;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.LiveStreamStatus;
import zalvotia.event.user.models.Showing;
import zalvotia.event.user.utils.ISO8601;

public class CommentListAdapter extends RecyclerView.Adapter {
    /**
     * View type for comment rows; 0 means the header.
     */
    private final int VIEW_ITEM_COMMENT = 1;

    private List<CommentObject> mComments;
    private Context mContext;
    private Event mEvent;
    /**
     * Null until setStartTimeEndTime is called. Null is not IDLE, so the header stays hidden until
     * then.
     */
    private LiveStreamStatus mStatus;

    CommentListAdapter(Context context, Event event, List<CommentObject> comments) {
        this.mContext = context;
        mComments = comments;
        this.mEvent = event;
    }

    public Event getEvent() {
        return mEvent;
    }

    public void setEvent(Event rxEvent) {
        this.mEvent = rxEvent;
        // Only the header row depends on the event, so only position 0 is rebound.
        notifyItemChanged(0);
    }

    /**
     * Stores the status without notifying, so the header reflects it only when it is next bound.
     */
    void setStartTimeEndTime(LiveStreamStatus status) {
        this.mStatus = status;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list only position 0 exists, and every position gets the header
        // type.
        if (mComments != null && mComments.size() != 0 && position > 0) {
            return VIEW_ITEM_COMMENT;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM_COMMENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_comment_live_stream, parent, false);
            return new CommentViewHolder(v, mContext);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_comment_live_stream, parent, false);
        return new DateTimeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            // Shifts past the header, e.g. position 3 shows the comment at index 2.
            CommentObject dataComment = mComments.get(position - 1);

            if (dataComment.getAuthor() != null) {
                Author author = dataComment.getAuthor();
                ((CommentViewHolder) holder).tvNameComment.setText(author.getName());
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.subicha_default_avatar);
                options.error(R.drawable.subicha_default_avatar);
                Glide.with(mContext)
                        .setDefaultRequestOptions(options)
                        .load(author.getImageUrl())
                        .into(((CommentViewHolder) holder).ivAvatarComment);
            }
            ((CommentViewHolder) holder).tvContentComment.setText(dataComment.getContent());

        } else {
            ((DateTimeViewHolder) holder).itemView.setVisibility(View.GONE);
            ((DateTimeViewHolder) holder).itemView.getLayoutParams().height = 1;
            // The header is collapsed first, so a recycled row or an early return leaves it
            // hidden. Only IDLE with a non-empty start time makes it visible.
            if (mStatus != LiveStreamStatus.IDLE) {
                ((DateTimeViewHolder) holder).itemView.setVisibility(View.GONE);
                ((DateTimeViewHolder) holder).itemView.getLayoutParams().height = 1;
            } else {
                // Without an event or a first showing, there is no start time and the header stays
                // collapsed.
                if (mEvent == null || mEvent.getShowings() == null || mEvent.getShowings().isEmpty()
                        || mEvent.getShowings().get(0) == null) {
                    return;
                }
                Showing showing = mEvent.getShowings().get(0);
                String startTime = showing.getStartTime();
                // The start time goes to the ISO8601 helper with the pattern "HH:mm, dd/MM/yyyy"
                // and the offset "+07:00".
                if (!TextUtils.isEmpty(startTime)) {
                    ((DateTimeViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                    // New wrap-content params replace the 1-pixel height set above and undo the
                    // collapse.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ((DateTimeViewHolder) holder).itemView.setLayoutParams(params);
                    ((DateTimeViewHolder) holder).tvEventTime.setText(mContext.getResources().getString(R.string.start_time_live_stream));
                    ((DateTimeViewHolder) holder).tvExpireDateTime.setText(ISO8601.getDateFormatFromGMT(startTime, "HH:mm, dd/MM/yyyy", "+07:00"));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is always at least one row, for the header, e.g. 5 comments give 6 rows.
        return (mComments != null && mComments.size() > 0) ? mComments.size() + 1 : 1;
    }

    /**
     * Holds the header row's start-time label and the formatted time text.
     */
    public static class DateTimeViewHolder extends RecyclerView.ViewHolder {
        TextView tvExpireDateTime;
        TextView tvEventTime;

        private DateTimeViewHolder(View v) {
            super(v);
            tvExpireDateTime = v.findViewById(R.id.tvExpireDateTime);
            tvEventTime = v.findViewById(R.id.tvEventDateTime);
        }
    }

    /**
     * Holds one comment row: author name, content and a circular avatar.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView tvNameComment;
        TextView tvContentComment;
        CircleImageView ivAvatarComment;

        private CommentViewHolder(View v, Context context) {
            super(v);
            tvNameComment = v.findViewById(R.id.tvNameComment);
            tvContentComment = v.findViewById(R.id.tvContentComment);
            ivAvatarComment = v.findViewById(R.id.imgItemAvatar);
            // Comment width is 2/3 of the shorter screen side
            int widthRotationDevice = Resources.getSystem().getDisplayMetrics().widthPixels;
            int heightRotationDevice = Resources.getSystem().getDisplayMetrics().heightPixels;

            // The row is inflated with its parent, so it already has layout params to resize.
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // For example, a 1080 by 2340 display gives 720 px in either orientation, because the
            // system display metrics are used.
            params.width = (int) ((Math.min(widthRotationDevice, heightRotationDevice)) * 2.0 / 3.0);
        }
    }
}
