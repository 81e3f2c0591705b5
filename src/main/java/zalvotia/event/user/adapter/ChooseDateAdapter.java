/*
 * Backs a single-choice list of dates, where each row shows a DateDialog's date text and a check
 * image that reflects its isCheck flag. Tapping either the check image or the row clears the flag
 * on every item and sets it on the tapped one. It then posts the tapped position to the caller's
 * Handler and redraws the list. The list and the Handler come from the constructor and are shared
 * with the caller, so the caller sees the new selection both in the message and in its own list.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.model.DateDialog;

public class ChooseDateAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<DateDialog> mlstDate = new ArrayList<DateDialog>();
	private Handler handler = null;
	private Context _mcontext;

	public ChooseDateAdapter(Context context, List<DateDialog> lstDate,
			Handler handler) {
		_mcontext = context;
		mInflater = LayoutInflater.from(context);
		// Keeps the caller's list reference, so isCheck changes made here are visible to the
		// caller and the reverse.
		this.mlstDate = lstDate;
		this.handler = handler;
	}

   /**
    * Posts the position under the key "datePicking"; handler is dereferenced directly, so it must
    * be non-null by the time a row is tapped.
    */
   private void sendMessage(int position){
	   Message msgObj = handler.obtainMessage();
	   Bundle b = new Bundle();
	   b.putInt("datePicking", position);
	   msgObj.setData(b);
	   handler.sendMessage(msgObj);
   }
	public int getCount() {
		// A null list is shown as zero rows.
		return mlstDate == null ? 0 : mlstDate.size();
	}

	public Object getItem(int position) {
		return mlstDate.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public void setNotifyDataChange() {
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_choose_dialog, null);
			holder = new ViewHolder();
			holder.txtLocationName = (TextView_Roboto_Regular_TK) convertView
					.findViewById(R.id.txtItemName);
			holder.btnCheck = (ImageView) convertView
					.findViewById(R.id.imgCheck);
			holder.lnlRoot = (LinearLayout) convertView
					.findViewById(R.id.lnlRoot);
			holder.separateLine = convertView.findViewById(R.id.separateLine);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtLocationName.setText(mlstDate.get(position).date);
		// The view ids are set to the row position so the click listeners below, which capture the
		// same position, can match them. Both the ids and the listeners are reset on every bind,
		// so a recycled row answers for its new position.
		holder.btnCheck.setId(position);
		holder.lnlRoot.setId(position);

		if (mlstDate.get(position).isCheck) {
			holder.btnCheck.setImageResource(R.drawable.check);
		} else {
			holder.btnCheck.setImageResource(R.drawable.ic_choose_none);
		}

		holder.btnCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == position) {
					for (DateDialog date : mlstDate) {
						date.isCheck = false;
					}
					mlstDate.get(position).isCheck = true;
				    sendMessage(position);
					notifyDataSetChanged();
				}
			}
		});
		holder.lnlRoot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == position) {
					for (DateDialog date : mlstDate) {
						date.isCheck = false;
					}
					mlstDate.get(position).isCheck = true;
				    sendMessage(position);
					notifyDataSetChanged();
				}
			}
		});
		// Hides the separator only under the last row; with 3 dates it is gone at position 2. The
		// else branch restores it on recycled rows.
		if(position==mlstDate.size()-1){
			holder.separateLine.setVisibility(View.GONE);
		}else{
			holder.separateLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView_Roboto_Regular_TK txtLocationName;
		ImageView btnCheck;
		LinearLayout lnlRoot;
		View separateLine;
	}
}
