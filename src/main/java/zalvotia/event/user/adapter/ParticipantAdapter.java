/*
 * Feeds a list view of booking participants, one row each, labelled with the ticket type name and
 * a 1-based "Participant N". Each row's check icon and text colour follow the item's validity and
 * the isCheck flag. The side indicator is green only for the row equal to index.
 * setNotificationSetChange replaces the list and both flags together, then redraws.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.modelView.ParticipantViewModel;

public class ParticipantAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ParticipantViewModel> lstParticipantViewModel;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setNotificationSetChange supplies another
     * index.
     */
    private int index = 0;
    /**
     * When true, rows that are not valid show their label in red; when false they keep the normal
     * grey.
     */
    private boolean isCheck;

    public ParticipantAdapter(Context context, List<ParticipantViewModel> lstParticipantViewModel) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lstParticipantViewModel = lstParticipantViewModel;
    }

    @Override
    public int getCount() {
        return lstParticipantViewModel != null ? lstParticipantViewModel.size() : 0;
    }

    /**
     * Swaps the list reference and both flags together, then redraws every row.
     */
    public void setNotificationSetChange(List<ParticipantViewModel> lstParticipantViewModel, int index, boolean isCheck) {
        this.lstParticipantViewModel = lstParticipantViewModel;
        this.index = index;
        this.isCheck = isCheck;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return lstParticipantViewModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows inflate the layout and keep their views in a tag; recycled rows reuse the
        // tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_form_participant, parent, false);
            holder.txtTicketType = (TextView_Roboto_Medium_TK) convertView.findViewById(R.id.txtTicketType);
            holder.txtParticipant = (TextView_Roboto_Regular_TK) convertView.findViewById(R.id.txtParticipant);
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
            holder.viewIndicator = convertView.findViewById(R.id.viewIndicator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtTicketType.setText(lstParticipantViewModel.get(position).getTicketType().getName());
        // Rows are numbered from one, so position 0 shows "Participant 1".
        holder.txtParticipant.setText(String.valueOf(context.getResources().getString(R.string.Participant) + " " + (position + 1)));

        // Valid rows show the check icon in the normal colour. Invalid rows hide it and turn red
        // only while isCheck is set.
        if (lstParticipantViewModel.get(position).isValid()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.txtParticipant.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.imgCheck.setVisibility(View.GONE);
            if (isCheck) {
                holder.txtParticipant.setTextColor(Color.RED);
            } else {
                holder.txtParticipant.setTextColor(Color.parseColor("#333333"));
            }
        }

        // Only the row at index gets the green indicator; every other row is reset to white
        // because views are recycled.
        if(position == index){
            holder.viewIndicator.setBackgroundColor(Color.parseColor("#a1c639"));
        }else{
            holder.viewIndicator.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView_Roboto_Medium_TK txtTicketType;
        TextView_Roboto_Regular_TK txtParticipant;
        ImageView imgCheck;
        View viewIndicator;
    }
}
