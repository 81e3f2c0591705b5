/*
 * Binds a list of gifts into a picker row. Each cell shows the gift icon, a possibly shortened
 * name, and its price or a free label. The cell whose position equals positionSelected gets a
 * green ring and every other cell a gray one. The owner sets the selected position and issues the
 * notify calls itself. The adapter only reports taps through OnItemClickListener and never changes
 * its own selection.
 */
package zalvotia.event.user.ui.livestream.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.GiftResponse;
import zalvotia.event.user.utils.EventUtils;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.GiftViewHolder> {

    private Context mContext;
    private List<GiftResponse> mListGifts;
    private GiftListAdapter.OnItemClickListener mListener;
    /**
     * -1 means no cell gets the green ring, since adapter positions start at 0.
     */
    private int positionSelected = -1;

    public List<GiftResponse> getListGifts() {
        return mListGifts;
    }

    /**
     * Swaps only the list reference; the caller must notify the adapter before the change shows on
     * screen.
     */
    void setListGifts(List<GiftResponse> mListGifts) {
        this.mListGifts = mListGifts;
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    /**
     * Only stores the index; the caller must notify both the old and new positions so both rings
     * are redrawn.
     */
    void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }

    GiftListAdapter(Context mContext, List<GiftResponse> mListGifts, OnItemClickListener mListener) {
        this.mContext = mContext;
        this.mListGifts = mListGifts;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_gift, viewGroup, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder giftViewHolder, int position) {
        // A null entry leaves the holder untouched, so a recycled view keeps whatever it last
        // showed and its last click listener.
        GiftResponse item = mListGifts.get(position);
        if (item != null) {

            Glide.with(mContext)
                    .load(item.getIcon())
                    .into(giftViewHolder.ivGiftIcon);
            if (!TextUtils.isEmpty(item.getName())) {
                // Names longer than 10 characters are cut to their first 7 and passed through the
                // sub_gift_name format; e.g. a 12-character name shows only characters 0 to 6,
                // while a 10-character name is shown whole.
                if (item.getName().length() > 10) {
                    giftViewHolder.tvGiftName.setText(String.format(mContext.getResources().getString(R.string.sub_gift_name), item.getName().substring(0, 7)));
                } else {
                    giftViewHolder.tvGiftName.setText(item.getName());
                }
            }
            // A price of zero or below shows the gift_free text instead of a formatted number.
            if (item.getPrice() > 0) {
                giftViewHolder.tvGiftPrice.setText(EventUtils.formatNumberReaction((mContext), Double.valueOf(item.getPrice())));
            } else {
                giftViewHolder.tvGiftPrice.setText(mContext.getResources().getString(R.string.gift_free));
            }

            if (position == positionSelected) {
                giftViewHolder.flIcon.setBackgroundResource(R.drawable.bg_stroke_circle_green);
            } else {
                giftViewHolder.flIcon.setBackgroundResource(R.drawable.bg_stroke_circle_gray);
            }

            // The lambda captures item and position from this bind, so a tap reports the values
            // from the holder's latest bind.
            giftViewHolder.itemView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onItemClick(item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no cells instead of throwing.
        if (mListGifts != null && mListGifts.size() > 0) {
            return mListGifts.size();
        } else {
            return 0;
        }
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGiftIcon;
        TextView tvGiftName;
        TextView tvGiftPrice;
        View flIcon;

        private GiftViewHolder(View view) {
            super(view);
            this.ivGiftIcon = (ImageView) view.findViewById(R.id.ivGiftIcon);
            this.tvGiftName = view.findViewById(R.id.tvGiftName);
            this.tvGiftPrice = view.findViewById(R.id.tvGiftPrice);
            this.flIcon = view.findViewById(R.id.layItemGift);
        }
    }

    /**
     * Receives the tapped gift and its position; the receiver decides whether the selection
     * changes.
     */
    public interface OnItemClickListener {
        void onItemClick(GiftResponse item, int positionSelected);
    }
}
