/*
 * Feeds a list of plain text rows to a choose dialog, hiding the check mark and drawing a
 * separator under every row except the last.
 */
package zalvotia.event.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;

/**
 * A plain list of texts for a choose dialog (the phone numbers to call).
 */
public class ChooseDialogAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String[] mItems;

    public ChooseDialogAdapter(AppCompatActivity context, String[] items) {
        mInflater = LayoutInflater.from(context);
        this.mItems = items;
    }

    public int getCount() {
        // A null array shows no rows.
        return mItems == null ? 0 : mItems.length;
    }

    public Object getItem(int position) {
        return mItems[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the row layout's own layout params are not applied.
            convertView = mInflater.inflate(R.layout.row_choose_dialog, null);
            holder = new ViewHolder();
            holder.txtItemName = (TextView_Roboto_Regular_TK) convertView.findViewById(R.id.txtItemName);
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
            holder.separateLine = convertView.findViewById(R.id.separateLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The check mark is hidden on every bind, so no row ever appears selected.
        holder.imgCheck.setVisibility(View.GONE);
        holder.txtItemName.setText(mItems[position]);
        // Only the last row loses its separator; for 3 items, rows 0 and 1 show it and row 2 does
        // not.
        holder.separateLine.setVisibility(position == mItems.length - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public class ViewHolder {
        TextView_Roboto_Regular_TK txtItemName;
        ImageView imgCheck;
        View separateLine;
    }
}
