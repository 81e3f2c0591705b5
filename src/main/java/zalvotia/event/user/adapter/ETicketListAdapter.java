/*
 * Binds each OrderTicket to a RecyclerView row showing its event name, venue address, ticket count
 * and showing start time. The device time zone is read once in the constructor and compared with
 * each event's zone to decide whether the start time needs a zone label. notifyDataSetChange swaps
 * in a new list and refreshes all rows.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

public class ETicketListAdapter extends
		RecyclerView.Adapter<ETicketListAdapter.ViewHolder> {

	private List<OrderTicket> mLstOrder;
	private Context mContext;
	private String timeZone = "";

	public ETicketListAdapter(Context context, List<OrderTicket> lstOrder) {
		this.mLstOrder = lstOrder;
		this.mContext = context;
		// Read only here, so a device zone change while the adapter is alive is not picked up.
		timeZone = ISO8601.getCurrentTimeZone();
	}

	public void notifyDataSetChange(List<OrderTicket> lstOrder) {
		this.mLstOrder = lstOrder;
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView_Roboto_Medium_TK txtEventName;
		public TextView_Roboto_Regular_TK txtTicketNumber;
		public TextView_Roboto_Regular_TK txtVenueAddress;
		public TextView_Roboto_Regular_TK txtStartTime;
		public TextView_Roboto_Regular_TK txtTitleTicketNumber;

		public ViewHolder(View v) {
			super(v);
			txtEventName = (TextView_Roboto_Medium_TK) v
					.findViewById(R.id.txtEventName);
			txtTicketNumber = (TextView_Roboto_Regular_TK) v
					.findViewById(R.id.txtTicketNumber);
			txtVenueAddress = (TextView_Roboto_Regular_TK) v
					.findViewById(R.id.txtVenueAddress);
			txtStartTime = (TextView_Roboto_Regular_TK) v
					.findViewById(R.id.txtStartTime);
			txtTitleTicketNumber = (TextView_Roboto_Regular_TK) v
					.findViewById(R.id.txtTitleTicketNumber);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.row_eticketlist_new, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Event event = mLstOrder.get(position).getEvent();
		holder.txtEventName.setText(event.getName());
		holder.txtVenueAddress.setText(event.getVenue().getAddress());
		// A null ticket list counts as zero tickets. The label is plural only above one, so 0 and
		// 1 both show "TICKET" and 2 shows "TICKETS".
		int size = mLstOrder.get(position).getTicketList() != null ? mLstOrder
				.get(position).getTicketList().size() : 0;
		final String titleTicketNumber = size > 1 ? "TICKETS" : "TICKET";
		holder.txtTitleTicketNumber.setText(titleTicketNumber);
		holder.txtTicketNumber.setText(GeneralMethods.pad(size));

		String startTime = mLstOrder.get(position).getShowing().getStartTime();
		// When the event's zone equals the device zone the suffix is empty; otherwise it reads
		// "UTC " followed by the event's zone string. The start time itself is formatted in the
		// event's zone either way.
		String timeZoneLive = event.getTimeZone().equals(timeZone) ? ""
				: "UTC " + event.getTimeZone();

		holder.txtStartTime.setText(ISO8601.getDateFormat(startTime,
				"EE, MMM dd, yyyy, hh:mm a", event.getTimeZone())
				+ " "
				+ timeZoneLive);
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows.
		return mLstOrder != null ? mLstOrder.size() : 0;
	}

}
