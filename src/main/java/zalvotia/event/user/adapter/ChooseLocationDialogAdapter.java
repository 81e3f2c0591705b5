/*
 * Backs a single-choice location list in a dialog, with rows built from the
 * row_choose_location_dialog layout. Each row shows the location name, or the allcites string when
 * the slug is the literal text "null", plus a check image for its isCheck flag. Tapping the image
 * or the row makes that location the only checked one and redraws the list. It then posts the
 * location's id, name and slug to the caller's Handler. The list and the Handler are the caller's
 * own objects, passed in once.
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
import zalvotia.event.user.model.Location;

public class ChooseLocationDialogAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Location> mlstLocation = new ArrayList<Location>();
	private Handler handler = null;
	private Context _mcontext;

	public ChooseLocationDialogAdapter(Context context,
			List<Location> lstLocation, Handler handler) {
		_mcontext = context;
		mInflater = LayoutInflater.from(context);
		this.mlstLocation = lstLocation;
		this.handler = handler;
	}

	public int getCount() {
		return mlstLocation == null ? 0 : mlstLocation.size();
	}

	public Object getItem(int position) {
		return mlstLocation.get(position);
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
			convertView = mInflater.inflate(R.layout.row_choose_location_dialog,
					null);
			holder = new ViewHolder();
			holder.txtLocationName = (TextView_Roboto_Regular_TK) convertView
					.findViewById(R.id.txtItemName);
			holder.btnCheck = (ImageView) convertView
					.findViewById(R.id.btnCheck);
			holder.lnlRoot = (LinearLayout) convertView
					.findViewById(R.id.lnlRoot);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Compares with the four-letter string "null", not a null reference; such an entry gets
		// the allcites string instead of its own name.
		if(mlstLocation.get(position).getSlug().equals("null")){
			holder.txtLocationName.setText(_mcontext.getString(R.string.allcites));
		}else{
			holder.txtLocationName.setText(mlstLocation.get(position).getName());
		}
		
		// Row ids equal the position so each listener's v.getId() == position test matches the
		// view it was set on. Both the ids and the listeners are rebound on reuse.
		holder.btnCheck.setId(position);
		holder.lnlRoot.setId(position);

		if (mlstLocation.get(position).isCheck()) {
			holder.btnCheck.setImageResource(R.drawable.check);
		} else {
			holder.btnCheck.setImageResource(R.drawable.ic_choose_none);
		}

		holder.btnCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == position) {
					for (Location location : mlstLocation) {
						location.setIsCheck(false);
					}
					mlstLocation.get(position).setIsCheck(true);
					// Here the list is redrawn before the message is posted. Either way the
					// message is only queued, and it is handled later on the Handler's looper.
					notifyDataSetChanged();
					sendMessage(mlstLocation.get(position));
				}
			}
		});
		holder.lnlRoot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == position) {
					for (Location location : mlstLocation) {
						location.setIsCheck(false);
					}
					mlstLocation.get(position).setIsCheck(true);
					notifyDataSetChanged();
					sendMessage(mlstLocation.get(position));
				}
			}
		});
		return convertView;
	}

	/**
	 * The modeSearch entry is fixed to "modeSearchLocation". The id, name and slug are copied from
	 * the chosen location into the same Bundle.
	 */
	private void sendMessage(Location location) {
		Message msgObj = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putString("modeSearch", "modeSearchLocation");
		b.putInt("locationId", location.getL_id());
		b.putString("locationName", location.getName());
		b.putString("locationSlug", location.getSlug());
		msgObj.setData(b);
		handler.sendMessage(msgObj);

	}

	public class ViewHolder {
		TextView_Roboto_Regular_TK txtLocationName;
		ImageView btnCheck;
		LinearLayout lnlRoot;
	}
}
