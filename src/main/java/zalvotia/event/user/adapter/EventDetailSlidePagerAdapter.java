package zalvotia.event.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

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
		return ScreenSlidePageFragment.create(position, uri);
	}

}
