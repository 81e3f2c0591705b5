/*
 * Shows the coin top-up options as rows, each with a sell price, a name and a radio icon, and
 * passes taps on rows that are not the selected one to a listener. The adapter keeps its own copy
 * of the coin list. It is filled by the constructor and replaced by setListCoinTypes. It also
 * keeps one selected position, with -1 meaning none, and each bind hands that position to the
 * holder to pick the checked or unchecked icon. The adapter never moves the selection itself. It
 * changes only through setPositionSelected, and a row shows the change the next time it is bound.
 */
package zalvotia.event.user.ui.topup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.response.topup.Coin;
import zalvotia.event.user.utils.NumberUtils;

public class CoinTypesAdapter extends RecyclerView.Adapter<CoinTypesAdapter.VoucherHolder> {
    /**
     * The adapter's own list; the constructor and setListCoinTypes copy elements in, so later
     * changes to a caller's list do not reach the adapter.
     */
    private List<Coin> mListCoinTypes = new ArrayList<>();
    private CoinTypesAdapter.CoinTypesListener mListener;
    private Context mContext;
    private int totalVoucherSelected;
    /**
     * -1 matches no row index, so no row starts checked.
     */
    private int positionSelected = -1;

    /**
     * Returns the live internal list, not a copy; edits made through it change what is shown but
     * trigger no refresh.
     */
    public List<Coin> getListCoinTypes() {
        return mListCoinTypes;
    }

    /**
     * Clear runs before the copy, so passing the list returned by getListCoinTypes leaves the
     * adapter empty; the full refresh rebinds every row, radio icons included.
     */
    void setListCoinTypes(List<Coin> listTypes) {
        mListCoinTypes.clear();
        mListCoinTypes.addAll(listTypes);
        notifyDataSetChanged();
    }

    CoinTypesAdapter(Context context, List<Coin> listCoinTypes, CoinTypesListener listener) {
        this.mContext = context;
        mListCoinTypes.addAll(listCoinTypes);
        mListener = listener;
    }

    @NonNull
    @Override
    public VoucherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_types_lay,
                parent, false);
        return new VoucherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherHolder holder, int position) {
        Coin type = mListCoinTypes.get(position);
        // A null entry is skipped, so its row keeps whatever its views held from an earlier
        // binding.
        if (type != null) {
            holder.onBindData(type, position, positionSelected, mContext,
                    mListener);
        }

    }

    @Override
    public int getItemCount() {
        if (mListCoinTypes != null && mListCoinTypes.size() > 0) {
            return mListCoinTypes.size();
        } else {
            return 0;
        }
    }

    static class VoucherHolder extends RecyclerView.ViewHolder {
        TextView tvTopUpSellPrice, tvTopUpXu;
        ImageView radioTopUpButton;

        private VoucherHolder(@NonNull View itemView) {
            super(itemView);
            tvTopUpSellPrice = itemView.findViewById(R.id.tvTopUpSellPrice);
            tvTopUpXu = itemView.findViewById(R.id.tvTopUpXu);
            radioTopUpButton = itemView.findViewById(R.id.radioTopUpButton);
        }

        public void onBindData(Coin type,
                               int positionAdapter, int positionSelected, Context context, CoinTypesListener mListener) {
            // The sell price is formatted with 0 decimals by NumberUtils.formatMoneyNotRound and
            // placed into the movie_total_price string.
            tvTopUpSellPrice.setText(context.getString(R.string.movie_total_price,
                    NumberUtils.formatMoneyNotRound(type.getSellPrice(), 0)));
            tvTopUpXu.setText(type.getName());
            // For example, with positionSelected 2, row 2 gets radio_checked and every other row
            // gets radio_unchecked.
            if (positionAdapter == positionSelected) {
                radioTopUpButton.setImageResource(R.drawable.radio_checked);
            } else {
                radioTopUpButton.setImageResource(R.drawable.radio_unchecked);
            }

            // The positions are captured when the row is bound, so a tap is compared with the
            // selection as it was at that bind, not with the adapter's current value.
            itemView.setOnClickListener(v -> {
                if (mListener != null && positionAdapter != positionSelected) {
                    mListener.enablePay(type, positionAdapter);
                }
            });
        }

    }

    public interface CoinTypesListener {
        void enablePay(Coin type, int position);
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    /**
     * This does not notify the adapter; rows on screen keep their old icons until they are
     * rebound.
     */
    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }
}
