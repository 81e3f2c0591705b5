/*
 * Supplies one LocationFragment per location to a ViewPager and, as the pager's scroll listener,
 * resizes the two pages in view while swiping. The page at FIRST_PAGE is created at full scale and
 * the rest at 0.9. During a scroll the current page shrinks and the next one grows linearly with
 * the offset. Pages are found again through the tag FragmentPagerAdapter gives its fragments,
 * built from the activity's pager id.
 */
package zalvotia.event.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import java.util.List;

import zalvotia.event.user.ChoosePagerLocationActivity;
import zalvotia.event.user.R;
import zalvotia.event.user.customView.MyLinearLayout;
import zalvotia.event.user.fragment.LocationFragment;
import zalvotia.event.user.model.Location;

public class ChooseLocationPagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener {
	private float scale;
	private MyLinearLayout cur = null;
	private MyLinearLayout next = null;
	private ChoosePagerLocationActivity context;
	private FragmentManager fm;
	private float biggerScale = 1.0f;
	private float smallerScale = 0.9f;
	private float diffScale = biggerScale - smallerScale;
	private DisplayMetrics metrics;
	private int pCount = 0;
	private List<Location> mlstLocation;

	public ChooseLocationPagerAdapter(ChoosePagerLocationActivity context,
			FragmentManager fm, List<Location> lstLocation) {
		super(fm);
		this.fm = fm;
		this.context = context;
		this.metrics = new DisplayMetrics();
		this.mlstLocation = lstLocation;
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	public Fragment getItem(int position) {
		try {
			// make the first pager bigger than others
			if (position == ChoosePagerLocationActivity.FIRST_PAGE) {
				scale = biggerScale;
			} else {
				scale = smallerScale;
			}

			// Wraps the position by the activity's count. If the modulo throws, for example with
			// count 0, the empty catch leaves the position as given.
			position = position % ChoosePagerLocationActivity.count;
		} catch (Exception e) {
		}
		return LocationFragment.create(position, scale, metrics,
				mlstLocation.get(position));
	}

	@Override
	public int getCount() {
		int count = 0;
		try {
			count = mlstLocation.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (positionOffset >= 0f && positionOffset <= 1f) {

			try {
				cur = getRootView(position);
				next = getRootView(position + 1);
				// With offset 0.5, cur gets 1.0 - 0.1 * 0.5 = 0.95 and next gets 0.9 + 0.05 =
				// 0.95, so the two meet halfway. On the last page there is no next fragment, and
				// the catch handles the lookup failure.
				cur.setScaleBoth(biggerScale - diffScale * positionOffset);
				next.setScaleBoth(smallerScale + diffScale * positionOffset);
				pCount++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private MyLinearLayout getRootView(int position) {
		return (MyLinearLayout) fm.findFragmentByTag(getFragmentTag(position))
				.getView().findViewById(R.id.root);
	}

	private String getFragmentTag(int position) {
		// Matches the tag FragmentPagerAdapter assigns, "android:switcher:" plus container id plus
		// item id. The item id defaults to the position because getItemId is not overridden.
		return "android:switcher:" + context.pager.getId() + ":" + position;
	}

}
