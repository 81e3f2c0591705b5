/*
 * Search screen that collects a keyword plus category, time range, price and location filters,
 * then launches SearchEventResultActivity with them. afterViews loads saved keywords, builds the
 * history and location lists, and wires the editor and price listeners. If a category arrived
 * through deepLinksCategory, it searches right away. Category and time come back through
 * onActivityResult with request codes 1000 and 1001. Past keywords are stored in shared
 * preferences as a JSON set and reloaded on every text change and resume, and
 * checkEnabledUndoButton restyles the reset button after each filter change.
 */
package zalvotia.event.user.ui.search;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.LocationFilter;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.category.ChooseCategoryActivity_;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.filter.LocationFilterAdapter;
import zalvotia.event.user.ui.filter.TimeFilterActivity_;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.KeyboardUtils;

@EActivity(R.layout.activity_search_movide2)
public class SearchEventActivity extends BaseActivity {

    /**
     * Index of the "all-cities" entry, which initDataLocation adds first.
     */
    private final static int POS_LOCATION_DEFAULT = 0;

    @ViewById
    EditText edtSearch;
    @ViewById
    RadioButton rbAll;
    @ViewById
    TextView tvTime, tvChooseCategory;
    @ViewById
    Button btnReset;
    @ViewById
    RecyclerView rvLocation;
    @ViewById
    LinearLayout lnlLayoutNoResult;
    @ViewById
    RadioGroup radioGroupTime;
    @ViewById
    LinearLayout lnHistorySearch;
    @ViewById
    RecyclerView rvHistorySearch;
    @Extra
    String deepLinksCategory;

    private WordSearchAdapter wordSearchAdapter;
    private List<String> keyWord = new ArrayList<>();

    private LocationFilterAdapter adapter;
    /**
     * These defaults mean no filtering: empty category and times, price "all" and location
     * "all-cities". resetData and checkEnabledUndoButton compare against these exact values.
     */
    private String categoryId = "", fromTime = "", endTime = "", price = "all", location = "all-cities";
    /**
     * oldPosChoose is the index of the highlighted location. It starts at 0, matching the
     * preselected all-cities entry. offset is passed to the results screen and is set to 0 before
     * searches started here.
     */
    private int oldPosChoose, offset;
    private List<LocationFilter> mLocationFilters = new ArrayList<>();
    private long mLastClickTime;
    private boolean isCanUndo = false;

    @AfterViews
    protected void afterViews() {
        // Keywords must be loaded before initWordSearchView wraps keyWord in its adapter.
        // initDataLocation must also run before initView builds the location adapter on
        // mLocationFilters.
        getListWordSearch();
        initWordSearchView();
        handelEvent();
        initDataLocation();
        initView();
        handelPriceChange();
        // A deep-linked category skips the form and opens results immediately, with every other
        // filter at its default.
        if (!TextUtils.isEmpty(deepLinksCategory)) {
            categoryId = deepLinksCategory;
            offset = 0;
            sendData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "searchlist");
        // updateView reloads the keyword history, so a keyword saved by sendData before leaving
        // shows up on return.
        updateView();
    }

    private void initDataLocation() {
        // Order matters: position 0 must be all-cities to match POS_LOCATION_DEFAULT, and it is
        // the only entry created as chosen.
        mLocationFilters.add(new LocationFilter("all-cities", R.drawable.location_all, getString(R.string.AllLocations), true));
        mLocationFilters.add(new LocationFilter("ho-chi-minh", R.drawable.location_saigon, getString(R.string.HoChiMinh), false));
        mLocationFilters.add(new LocationFilter("ha-noi", R.drawable.location_hanoi, getString(R.string.Hanoi), false));
        mLocationFilters.add(new LocationFilter("other", R.drawable.location_other, getString(R.string.OtherLocations), false));
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvLocation.setLayoutManager(layoutManager);
        adapter = new LocationFilterAdapter(this, mLocationFilters);
        rvLocation.setHasFixedSize(true);
        rvLocation.setAdapter(adapter);
        adapter.chooseLocation(new LocationFilterAdapter.ItemLocationListener() {
            @Override
            public void clickChooseLocation(int position) {
                if (GeneralMethods.isBlockClick(mLastClickTime)) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The previous highlight is cleared through oldPosChoose rather than by scanning
                // the list. Going from Hanoi (2) to Other (3) unchecks 2, checks 3 and stores 3.
                mLocationFilters.get(oldPosChoose).setChoose(false);
                mLocationFilters.get(position).setChoose(true);
                oldPosChoose = position;
                adapter.notifyDataSetChanged();
                location = mLocationFilters.get(position).getLocationKey();
                checkEnabledUndoButton();
            }
        });
    }

    private void handelPriceChange() {
        radioGroupTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps radio ids to the price string sent to the results screen. Any other id
                // leaves price unchanged.
                switch (i) {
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
                checkEnabledUndoButton();
            }
        });
    }

    private void resetData() {
        categoryId = "";
        fromTime = "";
        endTime = "";
        price = "all";
        location = "all-cities";
        tvTime.setText(getString(R.string.allTime));
        tvChooseCategory.setText(getString(R.string.allCategory));
        resetLocation();
        // Checking rbAll also fires the price listener, which sets price to "all" and re-runs the
        // button check.
        rbAll.setChecked(true);
        checkEnabledUndoButton();
    }

    private void resetLocation() {
        // Every entry is unchecked before index 0 is re-selected, so exactly one entry ends up
        // chosen whatever oldPosChoose held.
        for (int i = 0; i < mLocationFilters.size(); i++) {
            if (mLocationFilters.get(i).isChoose()) {
                mLocationFilters.get(i).setChoose(false);
            }
        }
        mLocationFilters.get(POS_LOCATION_DEFAULT).setChoose(true);
        oldPosChoose = 0;
        adapter.notifyDataSetChanged();
    }

    private void sendData() {
        // Only non-blank keywords are saved, but the untrimmed text is what gets stored and sent,
        // so "rock" and "rock " become separate history entries.
        if (!edtSearch.getText().toString().trim().isEmpty()) {
            saveKeyWordSearch(edtSearch.getText().toString());
        }
        SearchEventResultActivity_.intent(this)
                .offset(offset)
                .categoryId(categoryId)
                .endTime(endTime)
                .fromTime(fromTime)
                .keySearch(edtSearch.getText().toString())
                .location(location)
                .price(price)
                .start();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    private void initWordSearchView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHistorySearch.setLayoutManager(layoutManager);
        wordSearchAdapter = new WordSearchAdapter(this, keyWord);
        rvHistorySearch.setHasFixedSize(true);
        rvHistorySearch.setAdapter(wordSearchAdapter);
        wordSearchAdapter.setClickListener(new WordSearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (GeneralMethods.isBlockClick(mLastClickTime)) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                KeyboardUtils.hideKeyboard(SearchEventActivity.this);
                edtSearch.setText(keyWord.get(position));
                checkEnabledUndoButton();
                sendData();
            }
        });
    }

    private void handelEvent() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Search action runs the search. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sendData();
                    KeyboardUtils.hideKeyboard(SearchEventActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs on each keystroke and on resume. keyWord is rebuilt in place, so the adapter holding
     * that same list sees the new contents after notifyDataSetChanged.
     */
    private void updateView() {
        offset = 0;
        getListWordSearch();
        wordSearchAdapter.notifyDataSetChanged();
        checkEnabledUndoButton();
    }

    @OnActivityResult(1000)
    void onResultCategory(int result, Intent data) {
        // On cancel the previously chosen category and label stay as they were.
        if (result == RESULT_OK) {
            String nameCategory = data.getStringExtra("name_category");
            categoryId = data.getStringExtra("id_category");
            tvChooseCategory.setText(nameCategory);
            checkEnabledUndoButton();
        }
    }

    @OnActivityResult(1001)
    void onResultTime(int result, Intent data) {
        if (result == RESULT_OK) {
            String nameTime = data.getStringExtra("name_time");
            fromTime = data.getStringExtra("from_time");
            endTime = data.getStringExtra("end_time");
            tvTime.setText(nameTime);
            checkEnabledUndoButton();
        }
    }

    /**
     * With no id given, the click binds by method name to the view with id chooseCategory. The
     * result arrives in onResultCategory under request code 1000.
     */
    @Click
    void chooseCategory() {
        if (GeneralMethods.isBlockClick(mLastClickTime)) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        ChooseCategoryActivity_.intent(this).startForResult(1000);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Click
    void chooseTime() {
        if (GeneralMethods.isBlockClick(mLastClickTime)) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        TimeFilterActivity_.intent(this).startForResult(1001);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Click
    void reset() {
        resetData();
    }

    @Click(R.id.btnVisible)
    void clickDone() {
        offset = 0;
        sendData();
    }

    @TextChange(R.id.edtSearch)
    void textChange() {
        updateView();
    }

    @Click
    void back() {
        // When opened through a deep link, back starts MainActivity with NEW_TASK and CLEAR_TOP
        // before finishing. Otherwise it just finishes with the reverse slide animation.
        if (!TextUtils.isEmpty(deepLinksCategory)) {
            MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
            finish();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Click
    void clearSearch() {
        edtSearch.setText("");
        updateView();
    }

    /**
     * History is a set serialized to JSON in preferences, so a repeated keyword is stored once and
     * insertion order is not kept. A missing or empty stored value starts a new set.
     */
    private void saveKeyWordSearch(String keySearch) {
        Gson gson = new Gson();
        HashSet<String> hashSet;
        Type type = new TypeToken<HashSet<String>>() {
        }.getType();
        hashSet = gson.fromJson(mSharePref.listKeyWordSearch().get(), type);
        if (hashSet == null || hashSet.size() == 0) {
            hashSet = new HashSet<>();
        }
        hashSet.add(keySearch);
        mSharePref.listKeyWordSearch().put(gson.toJson(hashSet));
    }

    private void getListWordSearch() {
        Gson gson = new Gson();
        HashSet<String> hashSet;
        Type type = new TypeToken<HashSet<String>>() {
        }.getType();
        hashSet = gson.fromJson(mSharePref.listKeyWordSearch().get(), type);
        if (hashSet == null || hashSet.size() == 0) {
            hashSet = new HashSet<>();
        }
        keyWord.clear();
        // HashSet iteration order is unspecified, so the chips can appear in any order.
        keyWord.addAll(hashSet);
    }

    private void resetKeyFilterSearch() {
        categoryId = "";
        fromTime = "";
        endTime = "";
        price = "all";
        location = "all-cities";
    }

    private void checkEnabledUndoButton() {
        // The "no filters" style applies only when the text is empty, every field is at its
        // default and both labels show their default texts. For example, choosing Free alone
        // switches to the green look.
        if (edtSearch.getText().toString().isEmpty()
                && location.equals("all-cities")
                && price.equals("all")
                && categoryId.isEmpty()
                && tvTime.getText().toString().equals(getString(R.string.allTime))
                && tvChooseCategory.getText().toString().equals(getString(R.string.allCategory))) {
            setUndoButtonEnabled(false);
        } else {
            setUndoButtonEnabled(true);
        }
    }

    /**
     * enabled picks between the green outline-and-text style and the gray one.
     */
    private void setUndoButtonEnabled(boolean enabled) {
        if (enabled) {
            btnReset.setBackgroundResource(R.drawable.bg_stroke_green_round_20dp);
            btnReset.setTextColor(ContextCompat.getColor(this, R.color.green_light));
            btnReset.setEnabled(true);
        } else {
            btnReset.setBackgroundResource(R.drawable.bg_stroke_gray_round_20dp);
            btnReset.setTextColor(ContextCompat.getColor(this, R.color.gray_medium));
            btnReset.setEnabled(true);
        }
    }

}
