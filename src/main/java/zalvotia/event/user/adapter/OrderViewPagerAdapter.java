package zalvotia.event.user.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import zalvotia.event.user.fragment.ETicketListFragment;

/**
 * Pager for the ticket tabs. Position 0 is upcoming and every other position is past.
 */
public class OrderViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when OrderViewPagerAdapter adapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the OrderViewPagerAdapter is created
    /**
     * These hold the most recently created fragment for each tab and are null until getItem has
     * run. loadData skips any that are null.
     */
    ETicketListFragment tab1;
    ETicketListFragment tab2;

    // Build a Constructor and assign the passed Values to appropriate values in the class
    public OrderViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    public void loadData() {
        if (tab1 != null) {
            tab1.loadData();
        }
        if (tab2 != null) {
            tab2.loadData();
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Any position other than 0 builds a past-events fragment and replaces tab2, so with more
        // than two tabs, tab2 holds the last one created.
        if (position == 0) {
            //--Load fragment upcoming Event
            tab1 = new ETicketListFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("isUpcoming", true);
            tab1.setArguments(bundle1);
            fragment = tab1;
        } else {
            //--Load fragment past Event
            tab2 = new ETicketListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("isUpcoming", false);
            tab2.setArguments(bundle2);
            fragment = tab2;
        }

        return fragment;
    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least NumbOfTabs entries.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
