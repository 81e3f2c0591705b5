/*
 * Lists the ticket types chosen for one showing, one row each with the type's name, the ticket
 * count and the line total. The constructor reads the showing's view models from OrderManager and
 * keeps only those whose quantity is above zero; that filter runs only there. getView reuses rows
 * through a ViewHolder stored as the view tag and formats each total with GeneralMethods.getPrice
 * in the currency given at construction.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.modelView.TicketTypeItemViewModel;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.OrderManager;

public class ReviewTicketTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TicketTypeItemViewModel> mTicketTypeItemViewModel;
    private String currency;
    private Context context;

    public ReviewTicketTypeAdapter(Context context, int currentShowingId, String currency) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.currency = currency;
        mTicketTypeItemViewModel = new ArrayList<>();
        List<TicketTypeItemViewModel> tmpList = OrderManager.getLstTicketTypeViewModel(context, currentShowingId);
        for (TicketTypeItemViewModel ticketTypeItemViewModel : tmpList) {
            // Zero-quantity types are dropped, so the row count and positions cover only the types
            // actually chosen.
            if (ticketTypeItemViewModel.getQuantity() > 0) {
                mTicketTypeItemViewModel.add(ticketTypeItemViewModel);
            }
        }
    }

    @Override
    public int getCount() {
        return mTicketTypeItemViewModel != null ? mTicketTypeItemViewModel.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mTicketTypeItemViewModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_review_ticket_type, parent, false);

            holder.txtTicketTypeName = (TextView_Roboto_Medium_TK) convertView.
                    findViewById(R.id.txtTicketName);
            holder.txtPrice = (TextView_Roboto_Regular_TK) convertView.
                    findViewById(R.id.txtPrice);
            holder.txtQuantity = (TextView_Roboto_Regular_TK) convertView.
                    findViewById(R.id.txtQuantity);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //set ticket type name
        holder.txtTicketTypeName.setText(mTicketTypeItemViewModel.get(position).
                getTicketType().getName());


        // The quantity label always uses the fixed " ticket" suffix, e.g. "3 ticket", whatever the
        // count.
        holder.txtQuantity.setText(mTicketTypeItemViewModel.get(position).getQuantity() + " ticket");

        //set ticket type price
        double totalPrice = mTicketTypeItemViewModel.get(position).getQuantity() *
                mTicketTypeItemViewModel.get(position).getTicketType().getCurrentPrice();
        // The line total is quantity times the type's current price, e.g. 3 tickets at 50000 gives
        // 150000 before getPrice formats it.
        holder.txtPrice.setText(GeneralMethods.getPrice(totalPrice, currency));

        return convertView;
    }

    class ViewHolder {
        TextView_Roboto_Medium_TK txtTicketTypeName;
        TextView_Roboto_Regular_TK txtPrice;
        TextView_Roboto_Regular_TK txtQuantity;
    }
}
