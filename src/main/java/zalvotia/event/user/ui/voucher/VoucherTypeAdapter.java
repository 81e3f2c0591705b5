/*
 * RecyclerView adapter listing voucher types, each row with a quantity stepper. The adapter keeps
 * its own list whose elements are the caller's VoucherType objects. The up and down buttons change
 * numberSelected on those objects directly, log an add_to_cart or remove_from_cart Firebase event,
 * redraw the stepper through updateUIButtonUpAndDown, and hand the whole list to the listener's
 * enablePay. Because getListVoucherTypes returns that same list, callers read the current
 * selections from it.
 */
package zalvotia.event.user.ui.voucher;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.VoucherType;
import zalvotia.event.user.models.tracking.MovieOrderTrack;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.NumberUtils;

public class VoucherTypeAdapter extends RecyclerView.Adapter<VoucherTypeAdapter.VoucherHolder> {

    /**
     * Returns the live internal list, not a copy, so selections made by the steppers show up in
     * it.
     */
    public List<VoucherType> getListVoucherTypes() {
        return mListVoucherTypes;
    }

    /**
     * The constructor and setListVoucherTypes copy elements into this list, so later changes to
     * the caller's list are not seen until it is set again.
     */
    private List<VoucherType> mListVoucherTypes = new ArrayList<>();
    private Context mContext;
    private VoucherTypeListener mListener;
    private int totalVoucherSelected;
    /**
     * Sent as the brand on every tracking event.
     */
    private String merchantName;

    void setListVoucherTypes(List<VoucherType> list) {
        // The list is cleared before copying, so passing the list from getListVoucherTypes would
        // leave the adapter empty.
        this.mListVoucherTypes.clear();
        this.mListVoucherTypes.addAll(list);
        notifyDataSetChanged();
    }

    VoucherTypeAdapter(Context context, String merchantName, List<VoucherType> voucherTypes, VoucherTypeListener listener) {
        this.mContext = context;
        this.merchantName = merchantName;
        this.mListVoucherTypes.addAll(voucherTypes);
        this.mListener = listener;
    }

    @NonNull
    @Override
    public VoucherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_types_lay, parent, false);
        return new VoucherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherHolder holder, int position) {
        VoucherType voucherType = mListVoucherTypes.get(position);
        // Null entries are skipped and get no binding.
        if (voucherType != null) {
            holder.onBindData(voucherType, mContext);
        }
    }

    /**
     * Picks one of four stepper states. When maxQuantity <= 0 the item is treated as out of stock
     * before numberSelected is looked at. Otherwise: nothing selected shows only an enabled up
     * button; a count at or above max disables up and shows max (max 5, selected 7 shows "5");
     * anything in between shows the count with the continue icon. minQuantity is not used here.
     */
    private void updateUIButtonUpAndDown(VoucherHolder holder, int numberSelected, int maxQuantity, int minQuantity) {

        if(maxQuantity <= 0){
            holder.ivUpVoucher.setEnabled(false);
            holder.ivUpVoucher.setImageResource(R.drawable.ic_up_voucher_disable);
            holder.ivDownVoucher.setVisibility(View.GONE);
            holder.ivDownVoucher.setEnabled(false);
            holder.tvSelectedVoucher.setText("");
            holder.tvSelectedVoucher.setVisibility(View.GONE);
            holder.tvBadgeOutOfStock.setVisibility(View.VISIBLE);
            return;
        }
        holder.tvBadgeOutOfStock.setVisibility(View.GONE);
        if (numberSelected <= 0) {
            holder.ivUpVoucher.setEnabled(true);
            holder.ivUpVoucher.setImageResource(R.drawable.ic_up_voucher_enable);

            holder.ivDownVoucher.setVisibility(View.GONE);
            holder.ivDownVoucher.setEnabled(false);
            holder.tvSelectedVoucher.setText("");
            holder.tvSelectedVoucher.setVisibility(View.GONE);
        } else {
            if (numberSelected >= maxQuantity) {
                holder.ivUpVoucher.setEnabled(false);
                holder.ivUpVoucher.setImageResource(R.drawable.ic_up_voucher_disable);

                holder.ivDownVoucher.setVisibility(View.VISIBLE);
                holder.ivDownVoucher.setEnabled(true);
                holder.tvSelectedVoucher.setText(String.valueOf(maxQuantity));
                holder.tvSelectedVoucher.setVisibility(View.VISIBLE);

            } else {
                holder.ivUpVoucher.setEnabled(true);
                holder.ivUpVoucher.setImageResource(R.drawable.ic_up_voucher_continue);

                holder.ivDownVoucher.setVisibility(View.VISIBLE);
                holder.ivDownVoucher.setEnabled(true);
                holder.tvSelectedVoucher.setText(String.valueOf(numberSelected));
                holder.tvSelectedVoucher.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 both for a null list and for an empty one.
        return mListVoucherTypes != null && mListVoucherTypes.size() > 0 ? mListVoucherTypes.size() : 0;
    }

    class VoucherHolder extends RecyclerView.ViewHolder {

        ImageView ivVoucherUrl, ivUpVoucher, ivDownVoucher;
        TextView tvSelectedVoucher, tvVoucherName, tvSellPrice, tvMarketPrice, tvDescription;
        TextView tvBadgeOutOfStock;

        private VoucherHolder(View itemView) {
            super(itemView);
            ivVoucherUrl = (ImageView) itemView.findViewById(R.id.ivVoucherUrl);
            ivUpVoucher = (ImageView) itemView.findViewById(R.id.ivUpVoucher);
            ivDownVoucher = (ImageView) itemView.findViewById(R.id.ivDownVoucher);

            tvSelectedVoucher = (TextView) itemView.findViewById(R.id.tvSelectedVoucher);
            tvVoucherName = (TextView) itemView.findViewById(R.id.tvVoucherName);
            tvSellPrice = (TextView) itemView.findViewById(R.id.tvSellPrice);
            tvMarketPrice = (TextView) itemView.findViewById(R.id.tvMarketPrice);
            tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
            // The strike-through is set once per holder, because paint flags stay in place across
            // rebinds.
            tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The out-of-stock badge is the view with id tvLabelEmpty.
            tvBadgeOutOfStock = (TextView) itemView.findViewById(R.id.tvLabelEmpty);
        }

        public void onBindData(VoucherType voucherType, Context context) {

            // The same square placeholder is shown while the image loads and when it fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_place_holder_square);
            options.error(R.drawable.ic_place_holder_square);

            Glide.with(context).setDefaultRequestOptions(options).load(voucherType.getImageUrl()).into(ivVoucherUrl);
            tvVoucherName.setText(voucherType.getName());
            tvSellPrice.setText(mContext.getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(voucherType.getSellPrice(), 0)));
            // Market price is shown only when it is positive; otherwise it is hidden.
            if(voucherType.getMarketPrice() > 0) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                tvMarketPrice.setText(mContext.getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(voucherType.getMarketPrice(), 0)));
            } else {
                tvMarketPrice.setVisibility(View.GONE);
            }
            tvDescription.setText(voucherType.getDescription());

            updateUIButtonUpAndDown(VoucherHolder.this, voucherType.getNumberSelected(), voucherType.getMaxQuantity(), voucherType.getMinQuantity());

            // Listeners are replaced on every bind, so a recycled holder acts on the newly bound
            // item that the lambda captures.
            ivDownVoucher.setOnClickListener(view -> {
                // Going down, the count drops to zero instead of falling below minQuantity: with
                // min 3, selected 3 becomes 0 and selected 5 becomes 4; with min 0, selected 1
                // becomes 0.
                if(voucherType.getNumberSelected() - voucherType.getMinQuantity() <= 0) {
                    voucherType.setNumberSelected(0);
                } else {
                    voucherType.setNumberSelected(voucherType.getNumberSelected() - 1);
                }

                // The logged quantity is the whole minimum when the step dropped below it, else 1:
                // with min 3, going 3→0 gives 0<3 and logs 3; with min 0, going 1→0 logs 1.
                int quantity = voucherType.getNumberSelected() < voucherType.getMinQuantity() ? voucherType.getMinQuantity() : 1;
                MovieOrderTrack item = new MovieOrderTrack();
                item.setItem_category("voucher");
                item.setItem_name(voucherType.getName());
                item.setPrice(String.valueOf(voucherType.getSellPrice()));
                item.setQuantity(String.valueOf(quantity));
                item.setBrand(merchantName);
                item.setItemId(voucherType.getSku());

                ArrayList<Bundle> items = new ArrayList<>();
                items.add(item.convertToBundle());
                FireBaseManagement.logEventAddRemoveCard(context, "remove_from_cart", items);
                updateUIButtonUpAndDown(VoucherHolder.this, voucherType.getNumberSelected(), voucherType.getMaxQuantity(), voucherType.getMinQuantity());
                if (mListener != null) {
                    // The listener gets the full list on every change so it can work from all the
                    // selections together.
                    mListener.enablePay(mListVoucherTypes);
                }
            });

            ivUpVoucher.setOnClickListener(view -> {
                // From zero the count jumps to minQuantity when that is positive, else to 1;
                // otherwise it goes up by one. There is no max check here, because
                // updateUIButtonUpAndDown disables the button once the max is reached.
                if (voucherType.getNumberSelected() == 0) {
                    if(voucherType.getMinQuantity() > 0) {
                        voucherType.setNumberSelected(voucherType.getMinQuantity());
                    } else {
                        voucherType.setNumberSelected(1);
                    }
                } else {
                    voucherType.setNumberSelected(voucherType.getNumberSelected() + 1);
                }
                // With min 3, going 0→3 gives 3<=3 and logs 3, and going 3→4 logs 1; with min 0,
                // going 0→1 logs 1.
                int quantity = voucherType.getNumberSelected() <= voucherType.getMinQuantity() ? voucherType.getMinQuantity() : 1;
                MovieOrderTrack item = new MovieOrderTrack();
                item.setItem_category("voucher");
                item.setItem_name(voucherType.getName());
                item.setPrice(String.valueOf(voucherType.getSellPrice()));
                item.setQuantity(String.valueOf(quantity));
                item.setBrand(merchantName);
                item.setItemId(voucherType.getSku());

                ArrayList<Bundle> items = new ArrayList<>();
                items.add(item.convertToBundle());
                FireBaseManagement.logEventAddRemoveCard(context, "add_to_cart", items);
                updateUIButtonUpAndDown(VoucherHolder.this, voucherType.getNumberSelected(), voucherType.getMaxQuantity(), voucherType.getMinQuantity());

                if (mListener != null) {
                    mListener.enablePay(mListVoucherTypes);
                }
            });
        }
    }

    public interface VoucherTypeListener {
        void enablePay(List<VoucherType> mList);
    }

    /**
     * Adds no methods of its own beyond enablePay.
     */
    public interface onCheckVoucher extends VoucherTypeListener {
    }
}
