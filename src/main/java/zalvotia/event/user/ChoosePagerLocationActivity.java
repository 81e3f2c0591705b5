/*
 * Shows the stored locations in a swipeable pager with a circle page indicator. Locations are read
 * from Realm. When none are stored, it runs InitialTask if the network is up and reads them again
 * when the task completes; without a network it hides the pager and shows a state view whose tap
 * retries loadLocationData. Once a list exists, setupAdapterViewPager builds the adapter, which
 * also listens for page changes through the indicator.
 */
package zalvotia.event.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.adapter.ChooseLocationPagerAdapter;
import zalvotia.event.user.asynTask.InitialTask;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Location;
import zalvotia.event.user.modelWebserviceResponse.LocationResponse;
import zalvotia.event.user.realmdata.RealmLocation;

public class ChoosePagerLocationActivity extends BaseActivity {
    private List<Location> lstLocation;
    /**
     * Number of locations read, counted before setupAdapterViewPager removes one. It is static, so
     * every instance shares it.
     */
    public static int count = 0;
	public  static  int FIRST_PAGE = 0;
	public static final float BIG_SCALE = 1.0f;
	public static final float SMALL_SCALE = 0.9f;
	/**
	 * Scale gap between a full-size page and a reduced one, about 0.1.
	 */
	public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
	public ViewPager pager;
	public ChooseLocationPagerAdapter adapter;
	private LocationResponse response;

	CirclePageIndicator mIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosepagerlocation);
		initialView();
		loadLocationData();
    }

	private void initialView() {
		pager = (ViewPager) findViewById(R.id.myviewpager);
		mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(
                getResources().getString(R.string.set_location));

		lnlRoot = (LinearLayout)findViewById(R.id.lnlRoot);
		lnlRoot.setVisibility(View.GONE);

		// init view state app
		lnlStateApp = (LinearLayout) findViewById(R.id.lnlStateApp);
		lnlStateApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadLocationData();

			}
		});
	}

	private void setupAdapterViewPager() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// Uses integer division: a width of 1080 pixels gives 180 * 2 = 360. The margin of -360
		// then makes neighbouring pages overlap the current one.
		int pagePadding = (width / 6) * 2;
		pager.setPageMargin(-pagePadding);
		try {
			// the location at index 3 is left out of the pager
			if(lstLocation!=null && lstLocation.size() > 3)
				lstLocation.remove(3);

			adapter = new ChooseLocationPagerAdapter(this, getSupportFragmentManager(), lstLocation);

			//set view pager adapter default
			pager.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// With more than one location, the indicator starts on page 1. For example, five
			// locations give count 5, four pages after the removal, and page 1 selected first.
			if(count>1)
				FIRST_PAGE = 1;
			pager.setOffscreenPageLimit(3);
			// The indicator is bound only after the adapter is set, since it reads its pages from
			// the pager.
			mIndicator.setViewPager(pager);
			mIndicator.setOnPageChangeListener(adapter);

			if(count>1)
				mIndicator.setCurrentItem(1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void loadLocationData(){
		RealmResults<zalvotia.event.user.model.Location> result = RealmLocation.getLocationResult(this);

		// An empty result is the only case that needs the network; a non-empty result is shown
		// directly.
		if(result.size()== 0){
			if(isNetworkConnected()) {
				new InitialTask(this, new OnTaskComplete() {
					@Override
					public void onTaskComplete() {
						lnlRoot.setVisibility(View.GONE);
						mIndicator.setVisibility(View.VISIBLE);
						pager.setVisibility(View.VISIBLE);
						RealmResults<zalvotia.event.user.model.Location> result = RealmLocation.getLocationResult(ChoosePagerLocationActivity.this);
						lstLocation = new ArrayList<zalvotia.event.user.model.Location>(result);
						count = lstLocation.size();
						setupAdapterViewPager();
					}

					@Override
					public void onTaskCancel() {

					}
				}).execute();
			}else {
				lnlRoot.setVisibility(View.VISIBLE);
				mIndicator.setVisibility(View.GONE);
				pager.setVisibility(View.GONE);
				setStateAppView(1);
			}
		}else {
			lstLocation = new ArrayList<zalvotia.event.user.model.Location>(result);
			count = lstLocation.size();
			setupAdapterViewPager();
		}

	}


}
