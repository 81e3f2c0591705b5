/*
 * Renders payment methods as rows of an ArrayAdapter, each showing a name, a radio button and an
 * icon chosen by the method string. getView reuses recycled rows through a ViewHolder stored in
 * the row's tag. It resets all icons, then shows the one that matches the method. Taps on either
 * the row container or the radio button report the row's position to ItemListener. The radio
 * button's checked state is taken from PaymentMethod.isSelected on every bind.
 */
package zalvotia.event.user.ui.moviebooking.moviebookingadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.PaymentMethod;

public class PaymentMethodAdapter extends ArrayAdapter<PaymentMethod> {
    private Context context;
    private List<PaymentMethod> paymentMethodList;
    private ItemListener itemListener;

    public PaymentMethodAdapter(List<PaymentMethod> paymentMethodList, Context context) {
        // The layout id passed to super is never used for inflation, because getView below is
        // overridden and inflates the row itself.
        super(context, R.layout.item_list_payment_method, paymentMethodList);
        this.paymentMethodList = paymentMethodList;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The element is read from the adapter's own reference to the same list that was passed to
        // super.
        final PaymentMethod paymentMethod = paymentMethodList.get(position);
        ViewHolder dataSet = null;
        View itemView = null;
        // A new row inflates its views and caches them in a ViewHolder set as the row's tag. A
        // recycled row gets its holder back from the tag, which skips the findViewById calls.
        if (convertView == null) {
            dataSet = new ViewHolder();
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_payment_method, parent, false);

            dataSet.tvPaymentMethodName = itemView.findViewById(R.id.tvPaymentMethodName);
            dataSet.radioButton = itemView.findViewById(R.id.radioButton);
            dataSet.lnPaymentMethodContainer = itemView.findViewById(R.id.lnPaymentMethodContainer);
            dataSet.tvPaymentMethod = itemView.findViewById(R.id.tvPaymentMethodIcon);
            dataSet.ivCard = itemView.findViewById(R.id.ivPaymentMethodCard);
            dataSet.ivMomo = itemView.findViewById(R.id.ivPaymentMethodIcon);
            itemView.setTag(dataSet);
        } else {
            dataSet = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }

        if (!TextUtils.isEmpty(paymentMethod.getDisplayName())) {
            dataSet.tvPaymentMethodName.setText(paymentMethod.getDisplayName());
        }
        if (!TextUtils.isEmpty(paymentMethod.getMethod())) {
            // All three icons are hidden first so a recycled row does not keep its old icon. For
            // example, a row that showed the momo icon and is rebound as credit-card ends with
            // only ivCard visible, and an unknown method leaves all three hidden. An empty method
            // skips this block entirely, so the previous icon stays.
            dataSet.tvPaymentMethod.setVisibility(View.GONE);
            dataSet.ivCard.setVisibility(View.GONE);
            dataSet.ivMomo.setVisibility(View.GONE);
            if (paymentMethod.getMethod().equalsIgnoreCase("credit-card")) {
                dataSet.ivCard.setVisibility(View.VISIBLE);
            } else if (paymentMethod.getMethod().equalsIgnoreCase("momo")) {
                dataSet.ivMomo.setVisibility(View.VISIBLE);
            } else if (paymentMethod.getMethod().equalsIgnoreCase("atm")) {
                dataSet.tvPaymentMethod.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are set again on every bind so that the captured position belongs to the item
        // this row shows now, not to the item it showed before recycling.
        dataSet.lnPaymentMethodContainer.setOnClickListener((v) -> {
            if (itemListener != null) {
                itemListener.clickItem(position);
            }
        });
        // The checked state is set in both branches so a recycled row never keeps the check from
        // an earlier item.
        if (paymentMethod.isSelected()) {
            dataSet.radioButton.setChecked(true);
        } else {
            dataSet.radioButton.setChecked(false);
        }
        dataSet.radioButton.setOnClickListener((v) -> {
            if (itemListener != null) {
                itemListener.clickItem(position);
            }
        });

        return itemView;
    }

    private static class ViewHolder {
        TextView tvPaymentMethodName;
        RadioButton radioButton;
        RelativeLayout lnPaymentMethodContainer;
        TextView tvPaymentMethod;
        ImageView ivCard;
        ImageView ivMomo;
    }

    public void clickItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void clickItem(int pos);
    }
}
