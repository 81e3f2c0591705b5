/*
 * Shows selectable days in a RecyclerView. Each MovieDate row gets its weekday and day-of-month
 * text, a highlighted style when isChosen is set, and a promo badge when the date appears in the
 * coupon settings from RemoteConfigManager. Taps are reported to an optional ItemListener by
 * adapter position. The adapter only reads the chosen flag, so the caller must update that flag
 * and refresh the list.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieDate;
import zalvotia.event.user.singleton.RemoteConfigManager;

public class ChooseDayAdapter extends RecyclerView.Adapter<ChooseDayAdapter.ItemDayViewHolder> {

    private Context context;
    private List<MovieDate> listDay;
    private ItemListener itemListener;

    public interface ItemListener {
        void clickItem(int position);
    }

    public ChooseDayAdapter(Context context, List<MovieDate> listDay) {
        this.context = context;
        this.listDay = listDay;
    }

    @NonNull
    @Override
    public ItemDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_day, parent, false);
        return new ItemDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemDayViewHolder holder, int position) {
        holder.onBindData(listDay.get(position));
    }

    @Override
    public int getItemCount() {
        return listDay.size();
    }

    /**
     * Returns true only when coupon information exists, is enabled and has at least one showing
     * date, and one of those strings equals this date formatted as yyyy-MM-dd in the default
     * locale. The match is exact string equality, so entries must use the same zero-padded form: a
     * month of 3 must be written as 03.
     */
    private boolean isPromoDate(MovieDate movieDate) {
        if (RemoteConfigManager.getInstance().getCouponInformation() != null
                && RemoteConfigManager.getInstance().getCouponInformation().getShowingDates() != null
                && RemoteConfigManager.getInstance().getCouponInformation().getShowingDates().size() > 0
                && RemoteConfigManager.getInstance().getCouponInformation().isEnable()) {
            for (String dateString : RemoteConfigManager.getInstance().getCouponInformation().getShowingDates()) {
                // The date is formatted again for every listed entry, and the first match returns
                // at once.
                if (dateString.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(movieDate.getDate()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public class ItemDayViewHolder extends RecyclerView.ViewHolder {
        TextView tvDayOfWeek;
        TextView tvDayOfMonth;
        LinearLayout lnPickDayContainer;
        CardView carViewChooseDay, cardPromo;

        ItemDayViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View itemView) {
            tvDayOfWeek = itemView.findViewById(R.id.tvDayOfWeek);
            tvDayOfMonth = itemView.findViewById(R.id.tvDayOfMonth);
            lnPickDayContainer = itemView.findViewById(R.id.lnPickDayContainer);
            carViewChooseDay = itemView.findViewById(R.id.carViewChooseDay);
            cardPromo = itemView.findViewById(R.id.cardPromo);
        }

        /**
         * Every state below is set on both branches, so a recycled holder never keeps the previous
         * day's colors, corner radius or promo badge.
         */
        public void onBindData(MovieDate movieDate) {
            if (!TextUtils.isEmpty(movieDate.getDayOfWeek())) {
                tvDayOfWeek.setText(movieDate.getDayOfWeek());
            }

            if (!TextUtils.isEmpty(movieDate.getDayOfMonth())) {
                tvDayOfMonth.setText(movieDate.getDayOfMonth());
            }

            // A chosen day gets a green background, white text and rounded card corners sized by
            // the dialog_padding_top dimension; an unchosen day resets to a transparent
            // background, gray and black text, and square corners.
            if (movieDate.isChosen()) {
                lnPickDayContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.green_light));
                tvDayOfMonth.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvDayOfWeek.setTextColor(ContextCompat.getColor(context, R.color.white));
                carViewChooseDay.setRadius(context.getResources().getDimensionPixelOffset(R.dimen.dialog_padding_top));
            } else {
                lnPickDayContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                tvDayOfMonth.setTextColor(ContextCompat.getColor(context, R.color.black_light));
                tvDayOfWeek.setTextColor(ContextCompat.getColor(context, R.color.gray_medium));
                carViewChooseDay.setRadius(0);
            }
            // The position is read at tap time, so it stays correct after list changes, and it can
            // be NO_POSITION during a removal.
            lnPickDayContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.clickItem(getAdapterPosition());
                    }
                }
            });
            if (isPromoDate(movieDate)) {
                cardPromo.setVisibility(View.VISIBLE);
            } else {
                cardPromo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The listener is looked up on each tap, so setting it after binding still takes effect.
     */
    public void clickItemListener(ItemListener listener) {
        itemListener = listener;
    }

}
