/*
 * Shows payment options in a RecyclerView, one row per PaymentOption with its name, an icon loaded
 * through Glide and an arrow. Only taps on the arrow are reported, as the row's adapter position,
 * to the ItemListener set through clickItemListener. The adapter indexes straight into the list it
 * was given, so getItemCount and binding always follow that list's current contents.
 */
package zalvotia.event.user.ui.moviebooking.moviebookingadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.PaymentOption;

public class ListBankAdapter extends RecyclerView.Adapter<ListBankAdapter.ItemBankViewHolder> {

    private Context context;
    private List<PaymentOption> bankList;
    private ItemListener itemListener;

    public ListBankAdapter(Context context, List<PaymentOption> bankList) {
        this.context = context;
        this.bankList = bankList;
    }

    @Override
    public ItemBankViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_bank, viewGroup, false);
        return new ItemBankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemBankViewHolder itemBankViewHolder, int i) {
        // Row i binds to bankList element i, so the list must not shrink between the count being
        // read and binding without the adapter being notified.
        itemBankViewHolder.onBindData(bankList.get(i));
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    public class ItemBankViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBankIcon;
        TextView tvBankName;
        ImageView imgArrowRight;

        ItemBankViewHolder(View itemView) {
            super(itemView);
            imgBankIcon = itemView.findViewById(R.id.imgBankIcon);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            imgArrowRight = itemView.findViewById(R.id.imgArrowRight);
        }

        public void onBindData(PaymentOption paymentOption) {
            // Because view holders are recycled, an empty name or icon URL leaves the text or
            // image from whatever option this row showed before.
            if (!TextUtils.isEmpty(paymentOption.getName()))
                tvBankName.setText(paymentOption.getName());
            if (paymentOption.getIconUrl() != null && !paymentOption.getIconUrl().isEmpty()) {
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                        .load(paymentOption.getIconUrl())
                        .into(imgBankIcon);
            }
            imgArrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // getAdapterPosition is used instead of the bound index, so the position
                        // reported is current even after items shift; it can be
                        // RecyclerView.NO_POSITION while a layout change is pending.
                        itemListener.clickItem(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The listener is read when the click happens, so it can be set before or after rows are
     * bound.
     */
    public void clickItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void clickItem(int pos);
    }
}
