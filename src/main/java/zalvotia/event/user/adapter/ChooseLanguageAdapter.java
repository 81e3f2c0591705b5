/*
 * Lists the app's languages as plain text rows, loading names and codes from string-array
 * resources once in the constructor. The site id stored in shared preferences picks the array
 * pair: the Thailand site gets its own arrays and every other site gets the default ones. Rows
 * show only the name. The check image is hidden and no click handling is attached here, so
 * selection is left to whoever hosts the list.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.model.Language;
import zalvotia.event.user.utils.ConstantUtils;
import zalvotia.event.user.utils.GeneralMethods;

public class ChooseLanguageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Language> mlstLanguage = new ArrayList<Language>();
	private Context _mcontext;

	public ChooseLanguageAdapter(Context context) {
		_mcontext = context;
		mInflater = LayoutInflater.from(context);
         loadData(context);
	}

	private void loadData(Context context) {
		int siteId = GeneralMethods.getIntSharedPreference(context,
				"siteId");
		String [] arrayLanguageName = context.getResources().getStringArray(
				R.array.language);
		String [] arrayLanguageCode = context.getResources().getStringArray(
				R.array.language_code);
		// Both arrays are replaced together so names and codes stay paired by index.
		if (siteId == ConstantUtils.THAILAND) {
			arrayLanguageName = context.getResources()
					.getStringArray(R.array.languageThaiLand);
			arrayLanguageCode = context.getResources().getStringArray(
					R.array.language_codeThaiLand);
		}

		mlstLanguage = new ArrayList<>();
		// The loop runs over the code array, so the name array needs at least as many entries.
		// Each Language is built from the code in its first two arguments, then the name, then
		// false.
		for (int i = 0; i < arrayLanguageCode.length; i++) {
             String name = arrayLanguageName[i];
             String code = arrayLanguageCode[i];
             Language language = new Language(code, code, name, false);
             mlstLanguage.add(language);
		}
	}

	public int getCount() {
		return mlstLanguage == null ? 0 : mlstLanguage.size();
	}

	public Object getItem(int position) {
		return mlstLanguage.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_choose_dialog, null);
			holder = new ViewHolder();
			holder.txtLocationName = (TextView_Roboto_Regular_TK) convertView
					.findViewById(R.id.txtItemName);
			holder.imgCheck = (ImageView) convertView
					.findViewById(R.id.imgCheck);
			holder.seperateLine = convertView.findViewById(R.id.separateLine);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Hidden on every bind, so rows from the shared row_choose_dialog layout never show the
		// check image here.
		holder.imgCheck.setVisibility(View.GONE);

		holder.txtLocationName.setText(mlstLanguage.get(position).getName());

		if (position == mlstLanguage.size() - 1) {
			holder.seperateLine.setVisibility(View.GONE);
		} else {
			holder.seperateLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public class ViewHolder {
		TextView_Roboto_Regular_TK txtLocationName;
		ImageView imgCheck;
		View seperateLine;
	}
}
