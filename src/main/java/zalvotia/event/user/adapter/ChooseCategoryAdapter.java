/*
 * Feeds a grid of square category cells. Each tap flips the category's checked flag in the shared
 * list, redraws the grid and posts the tapped category's id to the screen's Handler.
 */
package zalvotia.event.user.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import zalvotia.event.user.ChooseCategoryActivity;
import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.model.Category;

/**
 * The category grid of the filter: tapping a cell checks or unchecks its category and tells the screen.
 */
public class ChooseCategoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Category> mlstCategory;
    /**
     * Width in pixels; each cell uses it for both width and height, which makes the cells square.
     */
    private int columnWidth;
    /**
     * Receives one message for each tap on a cell.
     */
    private Handler handler;

    public ChooseCategoryAdapter(ChooseCategoryActivity context, List<Category> lstCategory, int columnWidth,
                                 Handler handler) {
        mInflater = LayoutInflater.from(context);
        this.mlstCategory = lstCategory;
        this.columnWidth = columnWidth;
        this.handler = handler;
    }

    public int getCount() {
        // A null list shows as an empty grid rather than throwing.
        return mlstCategory == null ? 0 : mlstCategory.size();
    }

    public Object getItem(int position) {
        return mlstCategory.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_choose_category, parent, false);
            // Set only when the view is first inflated; recycled views keep the size they were
            // given here.
            convertView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
            holder = new ViewHolder();
            holder.lnlRoot = (LinearLayout) convertView.findViewById(R.id.lnlRoot);
            holder.txtCategoryName = (TextView_Roboto_Medium_TK) convertView.findViewById(R.id.txtCategoryName);
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Category category = mlstCategory.get(position);
        holder.txtCategoryName.setText(category.getName());
        holder.imgCheck.setImageResource(category.isCheck() ? R.drawable.check : R.drawable.ic_choose_none);
        // Because views are recycled, the listener is set again on every bind so that it captures
        // this row's category.
        holder.lnlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the model object itself, so the screen sees the new state in its own
                // list.
                category.setIsCheck(!category.isCheck());
                notifyDataSetChanged();
                // Only the id is sent, not whether it is now checked; the receiver has to read the
                // state from the category.
                sendMessage(category.getC_id());
            }
        });
        return convertView;
    }

    private void sendMessage(int categoryId) {
        Message msgObj = handler.obtainMessage();
        Bundle b = new Bundle();
        // Holds a single int even though the key is plural.
        b.putInt("categoryIds", categoryId);
        msgObj.setData(b);
        handler.sendMessage(msgObj);
    }

    public class ViewHolder {
        LinearLayout lnlRoot;
        TextView_Roboto_Medium_TK txtCategoryName;
        ImageView imgCheck;
    }
}
