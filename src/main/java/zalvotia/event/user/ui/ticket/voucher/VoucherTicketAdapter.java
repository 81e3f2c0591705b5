/*
 * Binds voucher items into list rows. The adapter inflates one item_voucher_ticket_list row per
 * entry in the inherited ticket list, and each view holder fills in the name, merchant, expiry
 * text and images from its voucher. Rows for vouchers that are invalid or used are dimmed, and
 * used ones show a check mark. Taps go back to the inherited click handling with the row's current
 * position.
 */
package zalvotia.event.user.ui.ticket.voucher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.ui.ticket.adapter.TicketAdapter;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.SharePref_;

public class VoucherTicketAdapter extends TicketAdapter<VoucherTicketAdapter.VoucherViewHolder, Voucher> {

    /**
     * Passes the untyped list straight to the base class, and rows are later read from the
     * inherited mTickets and handed to bindData, so its entries are expected to be Voucher
     * objects.
     */
    public VoucherTicketAdapter(Context context, List vouchers, SharePref_ sharePref) {
        super(context, vouchers, sharePref);
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_voucher_ticket_list, parent, false);
        return new VoucherViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        // Recycled holders are rebound here, which is why bindData sets the merchant views and the
        // alpha in every branch rather than only when a value is present.
        holder.bindData(mTickets.get(position));
    }

    @Override
    public int getItemCount() {
        return mTickets.size();
    }

    public class VoucherViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        TextView tvMerchantName;

        TextView tvExpires;

        ImageView ivVoucher;

        ImageView ivMerchant;

        ImageView ivChecked;

        public VoucherViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMerchantName = (TextView) view.findViewById(R.id.tvMerchantName);
            tvExpires = (TextView) view.findViewById(R.id.tvExpires);
            ivVoucher = (ImageView) view.findViewById(R.id.ivIcon);
            ivMerchant = (ImageView) view.findViewById(R.id.ivMerchantIcon);
            ivChecked = (ImageView) view.findViewById(R.id.ivChecked);
        }

        public void bindData(Voucher voucher) {
            if (voucher == null) {
                return;
            }
            tvName.setText(voucher.getName());
            // One set of options serves both images: the square placeholder shows while loading
            // and also replaces a failed load.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_place_holder_square);
            options.error(R.drawable.ic_place_holder_square);

            if (!TextUtils.isEmpty(voucher.getImageUrl())) {
                // Glide is given the application context, so these loads are tied to the
                // application's lifecycle rather than to the hosting screen's.
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                        .setDefaultRequestOptions(options)
                        .load(voucher.getImageUrl()).into(ivVoucher);
            }

            Merchant merchant = voucher.getMerchant();
            if (merchant != null) {
                tvMerchantName.setText(merchant.getName());
                if (!TextUtils.isEmpty(merchant.getIconUrl())) {
                    Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                            .setDefaultRequestOptions(options)
                            .load(merchant.getIconUrl())
                            .into(ivMerchant);
                } else {
                    // With no icon URL the view is still reset, so a recycled row does not keep
                    // showing the previous merchant's icon.
                    clearMerchantIcon();
                }
            } else {
                tvMerchantName.setText(null);
                clearMerchantIcon();
            }

            tvExpires.setText(ISO8601.voucherExpiresAt(voucher.getExpiredAt(),
                    ZalvoTiaApplication.getInstance().getApplicationContext()));

            // Only a voucher that is both valid and unused is drawn at full opacity, so a valid
            // but used voucher and an unused but invalid one both get 0.5.
            if (voucher.isValid() && !voucher.isUsed()) {
                itemView.setAlpha(1f);
            }else{
                itemView.setAlpha(0.5f);
            }

            // INVISIBLE rather than GONE keeps the check mark's space, so row layouts line up
            // whether or not the voucher was used.
            ivChecked.setVisibility(voucher.isUsed() ? View.VISIBLE : View.INVISIBLE);

            // The position is read when the tap happens, not captured at bind time, so it follows
            // later shifts in the list. Nothing is reported when no listener is set.
            itemView.setOnClickListener(view -> {
                if (mClickListener != null) {
                    clickItem(getAdapterPosition());
                }
            });
        }

        /**
         * Cancels any pending Glide load into the merchant icon before blanking it. Without the
         * clear, an in-flight request started for a previously bound row could still land after
         * the drawable is set to null.
         */
        private void clearMerchantIcon() {
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).clear(ivMerchant);
            ivMerchant.setImageDrawable(null);
        }
    }
}
