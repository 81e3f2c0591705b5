/*
 * Supplies the two event tabs to the ViewPager: position 0 is a new hot-events list and every
 * other position a new all-events list, each built through its generated builder. Titles come from
 * the list passed in, and the count is fixed at 2, so that list needs at least two entries.
 */
package zalvotia.event.user.ui.event;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import lombok.NonNull;
import zalvotia.event.user.ui.main.SmartFragmentStatePagerAdapter;

public class EventPagerAdapter extends SmartFragmentStatePagerAdapter<Fragment> {

  private static final int LIMIT_PAGE = 2;

  private List<String> titleTabs;

  public EventPagerAdapter(FragmentManager fm, List<String> titleTab) {
    super(fm);
    this.titleTabs = titleTab;
  }

  @Override
  public Fragment getItem(int position) {
    if (position == 0) {
      return ListHotEventFragment_.builder().build();
    } else {
      return ListAllEventFragment_.builder().build();
    }
  }

  // pages are always recreated when the data set changes
  @Override
  public int getItemPosition(@NonNull Object object) {
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titleTabs.get(position);
  }

  @Override
  public int getCount() {
    return LIMIT_PAGE;
  }

}
