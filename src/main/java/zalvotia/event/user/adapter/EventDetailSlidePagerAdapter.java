/*
 * Feeds a ViewPager with a fixed number of ScreenSlidePageFragment pages, each created from its
 * position and the same uri.
 */
package zalvotia.event.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import zalvotia.event.user.fragment.ScreenSlidePageFragment;

public class EventDetailSlidePagerAdapter extends FragmentStatePagerAdapter {
	private int NUM_PAGES = 0;
	private String uri;

	public EventDetailSlidePagerAdapter(FragmentManager fragmentManager,int num_pages,String uri) {
		super(fragmentManager);
		this.NUM_PAGES = num_pages;
		this.uri = uri;
	}

	@Override
	public int getCount() {
		return NUM_PAGES;
	}

	@Override
	public Fragment getItem(int position) {
		// Every page gets the one uri passed at construction; only the position differs.
		return ScreenSlidePageFragment.create(position, uri);
	}

}
