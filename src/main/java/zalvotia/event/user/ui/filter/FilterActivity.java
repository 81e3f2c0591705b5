/*
 * Builds an event filter from a location, a category, a time range and a price, and returns it to
 * the caller as result extras. Views are bound before afterViews runs, which fills the four
 * locations, sets up the horizontal location list and installs the price listener. Category and
 * time are chosen in child screens started for result, and their replies arrive through
 * onResultCategory and onResultTime. Reset restores the defaults, and Done sends the current
 * values back in an OK result and closes the screen.
 */
package zalvotia.event.user.ui.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.LocationFilter;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.category.ChooseCategoryActivity_;
import zalvotia.event.user.ui.constain.GeneralMethods;

public class FilterActivity extends BaseActivity {

    /**
     * Index of the all-cities entry, which initDataLocation adds first and marks as chosen, so
     * resetLocation can select it by position.
     */
    private static final int POS_LOCATION_DEFAULT = 0;
    RecyclerView rvLocation;
    TextView tvChooseCategory;
    TextView tvTime;
    RadioButton rbAll;
    RadioGroup radioGroupTime;

    private LocationFilterAdapter adapter;
    /**
     * Shared with the adapter by reference: choose flags changed here show up once
     * notifyDataSetChanged rebinds the rows.
     */
    private List<LocationFilter> mLocationFilters = new ArrayList<>();
    /**
     * An empty category or time means nothing was picked, and the empty string is sent unchanged
     * in the result.
     */
    private String categoryId = "";
    private String fromTime = "";
    private String endTime = "";
    private String price = "all";
    private String location = "all-cities";
    /**
     * Index of the entry whose choose flag is set; it starts at 0 to match the all-cities entry,
     * which is created as chosen.
     */
    private int oldPosChoose;
    /**
     * Time of the last accepted click, passed to isBlockClick so that a quick second tap is
     * ignored.
     */
    private long mLastClickTime;

    @Override
    protected void afterViews() {
        // The list must be filled before initView, because the adapter is built on it and reads it
        // when binding rows.
        initDataLocation();
        initView();
        handelPriceChange();
    }

    private void initDataLocation() {
        // Order matters: position 0 must stay all-cities for POS_LOCATION_DEFAULT and for the
        // starting value of oldPosChoose.
        mLocationFilters.add(new LocationFilter("all-cities", R.drawable.location_all, getString(R.string.AllLocations), true));
        mLocationFilters.add(new LocationFilter("ho-chi-minh", R.drawable.location_saigon, getString(R.string.HoChiMinh), false));
        mLocationFilters.add(new LocationFilter("ha-noi", R.drawable.location_hanoi, getString(R.string.Hanoi), false));
        mLocationFilters.add(new LocationFilter("other", R.drawable.location_other, getString(R.string.OtherLocations), false));
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLocation.setLayoutManager(manager);
        adapter = new LocationFilterAdapter(this, mLocationFilters);
        rvLocation.setHasFixedSize(true);
        rvLocation.setAdapter(adapter);

        adapter.chooseLocation(new LocationFilterAdapter.ItemLocationListener() {
            @Override
            public void clickChooseLocation(int position) {
                if (GeneralMethods.isBlockClick(mLastClickTime)) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                // Only the previously chosen entry is cleared and the tapped one set, so one flag
                // stays true. Tapping position 2 at the start clears entry 0, sets entry 2, stores
                // 2 and sets location to "ha-noi".
                mLocationFilters.get(oldPosChoose).setChoose(false);
                mLocationFilters.get(position).setChoose(true);
                oldPosChoose = position;
                adapter.notifyDataSetChanged();
                location = mLocationFilters.get(position).getLocationKey();
            }
        });
    }

    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    void chooseCategory() {
        if (GeneralMethods.isBlockClick(mLastClickTime)) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        // Request code 1000 must match the case in onActivityResult that routes the reply to
        // onResultCategory; 1001 below does the same for onResultTime.
        ChooseCategoryActivity_.intent(FilterActivity.this).startForResult(1000);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    void chooseTime() {
        if (GeneralMethods.isBlockClick(mLastClickTime)) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        TimeFilterActivity_.intent(FilterActivity.this).startForResult(1001);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    void reset() {
        resetData();
    }

    void clickDone() {
        sendData();
    }

    void onResultCategory(int resultCode, Intent data) {
        // A cancelled pick keeps the earlier category id and label.
        if (resultCode == Activity.RESULT_OK) {
            String name_category = data.getStringExtra("name_category");
            categoryId = data.getStringExtra("id_category");
            tvChooseCategory.setText(name_category);
        }
    }

    void onResultTime(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String name_time = data.getStringExtra("name_time");
            fromTime = data.getStringExtra("from_time");
            endTime = data.getStringExtra("end_time");
            tvTime.setText(name_time);
        }
    }

    private void handelPriceChange() {
        radioGroupTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than the three buttons leaves price as it was.
                switch (checkedId) {
                    case R.id.rbAll:
                        price = "all";
                        break;
                    case R.id.rbFree:
                        price = "free";
                        break;
                    case R.id.rbPaid:
                        price = "paid";
                        break;
                }
            }
        });
    }

    private void resetData() {
        categoryId = "";
        fromTime = "";
        endTime = "";
        // price is set here because checking rbAll below fires the group listener only when the
        // check actually changes.
        price = "all";
        location = "all-cities";
        tvTime.setText(getString(R.string.allTime));
        tvChooseCategory.setText(getString(R.string.allCategory));
        resetLocation();
        rbAll.setChecked(true);
    }

    private void resetLocation() {
        // Every flag is cleared, not just the one at oldPosChoose, so only the default entry ends
        // up chosen.
        for (int i = 0; i < mLocationFilters.size(); i++) {
            if (mLocationFilters.get(i).isChoose()) {
                mLocationFilters.get(i).setChoose(false);
            }
        }
        mLocationFilters.get(POS_LOCATION_DEFAULT).setChoose(true);
        oldPosChoose = POS_LOCATION_DEFAULT;
        adapter.notifyDataSetChanged();
    }

    private void sendData() {
        Intent intent = new Intent();
        intent.putExtra("from_time", fromTime);
        intent.putExtra("end_time", endTime);
        intent.putExtra("id_category", categoryId);
        intent.putExtra("price", price);
        intent.putExtra("location", location);
        // All five keys are always sent; price and location default to "all" and "all-cities".
        setResult(Activity.RESULT_OK, intent);
        back();
    }
}
