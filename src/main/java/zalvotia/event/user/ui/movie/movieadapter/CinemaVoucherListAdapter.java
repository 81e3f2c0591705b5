/*
 * Shows cinema voucher merchants in a RecyclerView, each row with a name, a description and an
 * icon, and passes the tapped Merchant object to the ItemListener given at construction. The
 * constructor copies the initial list into the adapter's own ArrayList. Later, setCinemaVouchers
 * adopts the caller's list directly and redraws all rows, and getCinemaVouchers returns whichever
 * list is current.
 */
package zalvotia.event.user.ui.movie.movieadapter;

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

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Merchant;

public class CinemaVoucherListAdapter extends RecyclerView.Adapter<CinemaVoucherListAdapter.CinemaVoucherHolder> {

    private List<Merchant> cinemaVouchers = new ArrayList<>();
    private Context mContext;
    private ItemListener itemListener;

    public interface ItemListener {
        void clickItem(Merchant merchant);
    }

    public List<Merchant> getCinemaVouchers() {
        return cinemaVouchers;
    }

    public void setCinemaVouchers(List<Merchant> merchantList) {
        // Keeps the caller's list itself rather than a copy, and notifyDataSetChanged then binds
        // every row again.
        this.cinemaVouchers = merchantList;
        notifyDataSetChanged();
    }

    public CinemaVoucherListAdapter(List<Merchant> merchantList,
                                    Context mContext,
                                    ItemListener itemListener) {
        this.mContext = mContext;
        // Copies the entries, so later changes to the caller's list do not reach this adapter; a
        // null list here makes addAll throw NullPointerException.
        this.cinemaVouchers.addAll(merchantList);
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public CinemaVoucherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; mContext is used only for the Glide loads.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_cinema_voucher, parent, false);
        return new CinemaVoucherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CinemaVoucherHolder holder, int position) {
        Merchant item = cinemaVouchers.get(position);
        // Null entries are skipped, so no data is bound for that row.
        if (item != null) {
            holder.onBindData(item, mContext);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so after setCinemaVouchers(null) the count
        // does not fail and no rows are shown.
        if (cinemaVouchers != null && cinemaVouchers.size() > 0) {
            return cinemaVouchers.size();
        }
        return 0;
    }

    class CinemaVoucherHolder extends RecyclerView.ViewHolder {
        private TextView tvVoucherName, tvVoucherDescription;
        private ImageView ivCinemaVoucherThumbnail;

        private CinemaVoucherHolder(@NonNull View itemView) {
            super(itemView);
            tvVoucherName = itemView.findViewById(R.id.tvVoucherName);
            tvVoucherDescription = itemView.findViewById(R.id.tvVoucherDescription);
            ivCinemaVoucherThumbnail = itemView.findViewById(R.id.ivCinemaVoucherThumbnail);

        }

        public void onBindData(Merchant merchant, Context mContext) {
            // An empty name or description hides its view with GONE, so the row collapses instead
            // of showing blank space.
            if (!TextUtils.isEmpty(merchant.getName())) {
                tvVoucherName.setVisibility(View.VISIBLE);
                tvVoucherName.setText(merchant.getName());
            } else {
                tvVoucherName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(merchant.getDescription())) {
                tvVoucherDescription.setVisibility(View.VISIBLE);
                tvVoucherDescription.setText(merchant.getDescription());
            } else {
                tvVoucherDescription.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(merchant.getIconUrl())) {
                Glide.with(mContext).load(merchant.getIconUrl()).into(ivCinemaVoucherThumbnail);
            }
            // The listener gets the Merchant captured at bind time rather than a position, so it
            // needs no lookup in the list.
            itemView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.clickItem(merchant);
                }
            });
        }
    }

    private static class ViewHolder {
        TextView tvVoucherName, tvVoucherDescription;
        ImageView ivVoucherUrl;
    }

}
