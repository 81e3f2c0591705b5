/*
 * Supplies a list of phone area code strings to an AdapterView such as a spinner. The closed view
 * and the drop-down rows use the same one-TextView row layout. Both paths go through
 * createItemView, which reuses a recycled row and its cached holder when one is offered.
 */
package zalvotia.event.user.ui.user.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import zalvotia.event.user.R;

public class PhoneAreaCodeAdapter extends ArrayAdapter<String> {

    /**
     * Lưu danh sách các mã vùng điện thoại sẽ hiển thị
     */
    private Context context;
    private List<String> phoneAreaCodeList;
    private ItemListener itemListener;

    public PhoneAreaCodeAdapter(Context context, List<String> phoneAreaCodeList) {
        // The list is also given to ArrayAdapter, so item count and lookups come from it, while
        // the rows themselves are built here.
        super(context, R.layout.item_list_phone_area_code, phoneAreaCodeList);
        this.phoneAreaCodeList = phoneAreaCodeList;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_phone_area_code, parent, false);
            holder.tvPhoneAreaCode = (TextView) itemView.findViewById(R.id.tvPhoneAreaCode);
            // The holder is stored in the row's tag, so a recycled row can skip findViewById in
            // the else branch below.
            itemView.setTag(holder);
        } else {
            //Get the viewholder back to display in text view
            holder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }

        if (phoneAreaCodeList != null && phoneAreaCodeList.size() > 0) {
            holder.tvPhoneAreaCode.setText(phoneAreaCodeList.get(position));
        }

        return itemView;
    }

    public void clickItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void clickItem(int position);
    }

    private class ViewHolder {
        TextView tvPhoneAreaCode;
    }
}
