/*
 * Shows categories in a two-column grid for the user to tick, then returns the ticked ids and
 * names to the caller as an activity result. Categories come from the local Realm store. When the
 * store is empty and a network is available, InitialTask fills it first and the grid is built in
 * its callback. The adapter receives the same lstCategory list and sends messages through handler,
 * which resets the select-all toggle.
 */
package zalvotia.event.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.adapter.ChooseCategoryAdapter;
import zalvotia.event.user.asynTask.InitialTask;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Category;
import zalvotia.event.user.realmdata.RealmCategory;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;

public class ChooseCategoryActivity extends BaseActivity implements View.OnClickListener {

	private List<Category> lstCategory;
	/**
	 * True after "select all" has ticked every category; the next tap on that button unticks them
	 * all.
	 */
	private boolean isSelectAll;
	private TextView_Roboto_Medium_TK btnOk, btnCancel, btnSelectAll;
	private GridView grvCategory;
	private ChooseCategoryAdapter adapter;
	public static final int NUM_OF_COLUMNS = 2;
	/**
	 * Recomputed in initialView from the screen width; 90 holds only until then.
	 */
	public int columnWidth = 90;
	public float padding = 0;

	/**
	 * Runs for each message the adapter sends. The toggle returns to its unselected state and
	 * label, so the next tap selects all.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			msg.getData().getInt("categoryIds");
			isSelectAll = false;
			btnSelectAll.setText(getString(R.string.selectall));
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		initialView();
		loadCategoriesData();
		TrackAnalyticUtils.trackScreen(this, "");
	}

	private void initialView() {
		padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics());
		// Splits the width left after three 5dp gaps (two edges and one between the columns) into
		// two columns. For a 1080px screen at density 3, padding is 15px, and each column is (1080
		// - 45) / 2 = 517px after truncation.
		columnWidth = (int) ((getScreenWidth() - ((NUM_OF_COLUMNS + 1) * padding)) / NUM_OF_COLUMNS);
		btnOk = (TextView_Roboto_Medium_TK) findViewById(R.id.btnOk);
		btnCancel = (TextView_Roboto_Medium_TK) findViewById(R.id.btnCancel);
		btnSelectAll = (TextView_Roboto_Medium_TK) findViewById(R.id.btnSelectAll);
		btnSelectAll.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		grvCategory = (GridView) findViewById(R.id.grvCategory);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSelectAll:
			if (lstCategory != null) {
				// Categories are changed in place, and the adapter, which holds the same list, is
				// refreshed through setGrvCategory.
				for (Category category : lstCategory) {
					if (!isSelectAll) {
						category.setIsCheck(true);
					} else {
						category.setIsCheck(false);
					}
				}
			} else {
				return;
			}
			if (isSelectAll) {
				isSelectAll = false;
			} else {
				isSelectAll = true;
			}

			if (isSelectAll) {
				btnSelectAll.setText(getString(R.string.unselectall));
			} else {
				btnSelectAll.setText(getString(R.string.selectall));
			}
			setGrvCategory();
			break;

		case R.id.btnCancel:
			finish();
			break;

		case R.id.btnOk:
			ArrayList<String> categoryIds = new ArrayList<String>();
			ArrayList<String> categoryNames = new ArrayList<String>();
			// The ids and names lists are filled together, so entries at the same index match. An
			// empty selection still returns RESULT_OK with empty lists.
			for (Category category : lstCategory) {
				if (category.isCheck()) {
					categoryIds.add(category.getC_id() + "");
					categoryNames.add(category.getName() + "");
				}
			}
			Intent returnIntent = new Intent();
			returnIntent.putStringArrayListExtra("idsCategory", categoryIds);
			returnIntent.putStringArrayListExtra("nameCategory", categoryNames);
			setResult(RESULT_OK, returnIntent);
			finish();
			break;

		default:
			break;
		}
	}

	private void loadCategoriesData() {
		RealmResults<Category> result = RealmCategory.getCategoryResult(this);
		lstCategory = new ArrayList<>();
		// With no stored categories and no network, lstCategory stays empty and no adapter is set,
		// so the grid stays blank.
		if (result.size() == 0) {
			if (isNetworkConnected()) {
				new InitialTask(this, new OnTaskComplete() {

					@Override
					public void onTaskComplete() {
						RealmResults<Category> result = RealmCategory.getCategoryResult(ChooseCategoryActivity.this);
						lstCategory = new ArrayList<>(result);
						setGrvCategory();
					}

					@Override
					public void onTaskCancel() {

					}
				}).execute();
			}
		} else {
			lstCategory = new ArrayList<>(result);
			setGrvCategory();
		}
	}

	private void setGrvCategory() {
		// The adapter is created once with the current list. Later calls only ask it to redraw,
		// which relies on the list being changed in place rather than replaced.
		if (adapter == null) {
			adapter = new ChooseCategoryAdapter(ChooseCategoryActivity.this, lstCategory, columnWidth, handler);
			grvCategory.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

}
