/*
 * Shows one row per ticket type with its name, price or status and minus/plus controls, and keeps
 * each row's chosen quantity in the TicketTypeItemViewModel list it was given. Taps on the
 * controls change the quantity in that shared list, report the row position to the registered
 * OnListenerQuantityChange, then redraw every row through notifyDataSetChange. The info icon opens
 * a dialog with the ticket type's image, name and description, the image fetched through Universal
 * Image Loader with the options built in the constructor. Prices pass through getPrice, which
 * reads the currency given at construction.
 */
package zalvotia.event.user.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.interfaceUtils.OnListenerQuantityChange;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.TicketType;
import zalvotia.event.user.modelView.TicketTypeItemViewModel;

public class SelectTicketsAdapter extends RecyclerView.Adapter<SelectTicketsAdapter.ViewHolder> implements OnTaskComplete {

    private List<TicketTypeItemViewModel> mLstTicketTypeItem;
    private Context mContext;
    private OnListenerQuantityChange listener;
    /**
     * Shared Universal Image Loader singleton; the library needs init on it before displayImage in
     * showPopupTicket can load anything.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String currency;
    private DisplayImageOptions options;

    public SelectTicketsAdapter(Context context, List<TicketTypeItemViewModel> lstTicketTypeItem, String currency) {

        mLstTicketTypeItem = lstTicketTypeItem;
        mContext = context;
        this.currency = currency;

        // The same placeholder drawable is shown while loading, for a null or empty URI and on
        // failure, and loaded images are kept in the memory and disk caches, so reopening the
        // popup for the same ticket can reuse them.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageload)
                .showImageForEmptyUri(R.drawable.imageload).showImageOnFail(R.drawable.imageload).cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * The listener is optional; with none set, quantity taps still update the list and redraw but
     * report nothing.
     */
    public void setOnListenerQuantityChange (OnListenerQuantityChange listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the given list as the backing data and rebinds every row; the click handlers below
     * also call it with the current list after each change.
     */
    public void notifyDataSetChange (List<TicketTypeItemViewModel> lstTicketTypeItem) {
        mLstTicketTypeItem = lstTicketTypeItem;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_select_ticket, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The plus button gets the filled background only when the quantity has reached
        // getMaxQuantityPerOrder, e.g. with a maximum of 4, quantity 4 shows it filled and
        // quantity 3 outlined.
        int quantity = mLstTicketTypeItem.get(position).getQuantity();
        if (quantity == mLstTicketTypeItem.get(position).getTicketType().getMaxQuantityPerOrder()) {
            holder.btnPlus.setBackgroundResource(R.drawable.tag_quantity_cornerfill);
        }
        else {
            holder.btnPlus.setBackgroundResource(R.drawable.tag_quantity_corner);
        }

        // replace the contents of the view with that element
        holder.mTicketTypeName.setText(mLstTicketTypeItem.get(position).getTicketType().getName());
        holder.mTicketQuantity.setText("" + mLstTicketTypeItem.get(position).getQuantity());

        // The handlers read the list at tap time using the position captured at bind time, and the
        // full rebind after each change creates new handlers.
        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int localQuantity = mLstTicketTypeItem.get(position).getQuantity();
                // A minus tap only acts above 0, so it cannot take the quantity below 0; a tap at
                // 0 changes nothing and notifies no one.
                if (localQuantity > 0) {
                    localQuantity -= 1;
                    // The model is written before the listener runs so onQuantityChange sees the
                    // new quantity for that position.
                    mLstTicketTypeItem.get(position).setQuantity(localQuantity);
                    if (listener != null) {
                        listener.onQuantityChange(position);
                    }
                    notifyDataSetChange(mLstTicketTypeItem);
                }
            }
        });

        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int localQuantity = mLstTicketTypeItem.get(position).getQuantity();
                // The upper bound is per ticket type: with a maximum of 2, taps from 0 give 1 then
                // 2, and a third tap is ignored.
                if (localQuantity < mLstTicketTypeItem.get(position).getTicketType().getMaxQuantityPerOrder()) {
                    localQuantity += 1;
                    mLstTicketTypeItem.get(position).setQuantity(localQuantity);
                    if (listener != null) {
                        listener.onQuantityChange(position);
                    }
                    notifyDataSetChange(mLstTicketTypeItem);
                }
            }
        });

        TicketType ticketTypesItem = mLstTicketTypeItem.get(position).getTicketType();
        // Closed is checked before sold out and both before availability, so a type flagged both
        // closed and sold out shows the close label; in these two states the controls are hidden
        // and no price is written.
        if (ticketTypesItem.isClosed()) {
            holder.mTicketStatus.setVisibility(View.VISIBLE);
            holder.lnlControls.setVisibility(View.GONE);
            holder.mTicketStatus.setText(mContext.getString(R.string.close));
            holder.mTicketStatus.setTextColor(Color.parseColor("#BBBBBB"));
        } else if (ticketTypesItem.isSoldOut()) {
            holder.mTicketStatus.setVisibility(View.VISIBLE);
            holder.lnlControls.setVisibility(View.GONE);
            holder.mTicketStatus.setText(mContext.getString(R.string.soldOut));
            holder.mTicketStatus.setTextColor(Color.parseColor("#FF0000"));
        } else {
            // An open type that is not available still shows its price beside the not-available
            // label but hides the controls, so its quantity cannot be changed from this row.
            if (ticketTypesItem.isAvailable()) {
                holder.mTicketStatus.setVisibility(View.GONE);
                holder.lnlControls.setVisibility(View.VISIBLE);
                String qtyOnBudget = getPrice(ticketTypesItem.getCurrentPrice());
                holder.mTicketPrice.setText(qtyOnBudget);
                holder.mTicketQuantity.setText("" + mLstTicketTypeItem.get(position).getQuantity());
            } else {
                holder.mTicketStatus.setVisibility(View.VISIBLE);
                holder.lnlControls.setVisibility(View.GONE);
                String qtyOnBudget = getPrice(ticketTypesItem.getCurrentPrice());
                holder.mTicketPrice.setText(qtyOnBudget);
                holder.mTicketStatus.setText(mContext.getString(R.string.notAvailable));
                holder.mTicketStatus.setTextColor(Color.parseColor("#BBBBBB"));
            }
        }

        holder.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupTicket(mLstTicketTypeItem.get(position).getTicketType());
            }
        });
    }

    // Formats the price with '.' as thousands separator; zero shows the "free" label
    private String getPrice(double ticketValue) {
        String qtyOnBudget;
        // The pattern allows no fraction digits, so the value is rounded to a whole number before
        // grouping, e.g. 1250000.0 becomes "1,250,000" and then "1.250.000".
        DecimalFormat df = new DecimalFormat("###,###");
        qtyOnBudget = df.format(ticketValue);
        qtyOnBudget = qtyOnBudget.replaceAll(",", ".");

        // The zero check comes after formatting, so a free ticket discards the formatted number
        // and gets no currency suffix.
        if(ticketValue == 0) {
            qtyOnBudget = mContext.getResources().getString(R.string.free);
        }
        else {
            // The field itself is reassigned, so after the first nonzero THB price later calls
            // append the replacement string directly; currency must be non-null here because
            // equals is called on it.
            if(currency.equals("THB")) {
                currency = "บาท";
            }
            qtyOnBudget += " " + currency;
        }
        return qtyOnBudget;
    }

    /**
     * Holds a row's views, looked up once per inflated row so that binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView_Roboto_Regular_TK mTicketTypeName;
        public TextView_Roboto_Regular_TK mTicketQuantity;
        public TextView_Roboto_Regular_TK mTicketStatus;
        public TextView_Roboto_Regular_TK mTicketPrice;
        public Button btnPlus;
        public Button btnMinus;
        public ImageView imgInfo;
        public LinearLayout lnlControls;

        public ViewHolder(View v) {
            super(v);
            mTicketTypeName = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtTicketType);
            mTicketQuantity = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtTicketQuantity);
            mTicketStatus = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtTicketStatus);
            mTicketPrice = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtTicketPrice);
            btnMinus = (Button) v.findViewById(R.id.btnMinus);
            btnPlus = (Button) v.findViewById(R.id.btnPlus);
            lnlControls = (LinearLayout) v.findViewById(R.id.lnlControls);
            imgInfo = (ImageView) v.findViewById(R.id.imgInfo);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return mLstTicketTypeItem != null ? mLstTicketTypeItem.size() : 0;
    }

    @Override
    public void onTaskComplete() {

    }

    @Override
    public void onTaskCancel() {

    }

    /**
     * Builds a new dialog on each tap; the title feature must be requested before setContentView
     * because Android rejects feature requests once content is set, and the transparent window
     * background leaves only the layout's own drawing visible.
     */
    private void showPopupTicket(TicketType ticketType) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Tapping outside, the back key or the close button each dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_ticket_info);

        ImageView imgTicket = (ImageView)dialog.findViewById(R.id.imgTicket);
        TextView_Roboto_Medium_TK txtTicketName = (TextView_Roboto_Medium_TK)dialog.findViewById(R.id.txtTicketName);
        TextView_Roboto_Regular_TK txtTicketDescription = (TextView_Roboto_Regular_TK)dialog.findViewById(R.id.txtTicketDescription);
        Button btnClose = (Button)dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The image is requested only for a non-null, non-empty URL; otherwise the ImageView keeps
        // whatever the layout defines.
        if(ticketType.getImageUrl() != null && ticketType.getImageUrl().length() > 0) {
            imageLoader.displayImage(ticketType.getImageUrl(), imgTicket, options);
        }

        txtTicketName.setText(ticketType.getName());
        txtTicketDescription.setText(ticketType.getDescription());

        dialog.show();
    }
}
