package zalvotia.event.user.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import zalvotia.event.user.fragment.SearchFragment;
import zalvotia.event.user.queryUtils.EventQuery;

/**
 * Pager of two SearchFragment tabs. Position 0 shows upcoming events, every other position shows
 * non-upcoming ones, and both use locationId 0.
 */
public class SearchViewPagerAdapter extends FragmentStatePagerAdapter {


    CharSequence Titles[]; // Titles of the tabs, passed in when the adapter is created
    int NumbOfTabs; // Number of tabs, passed in when the adapter is created

    /**
     * Each field holds the last fragment getItem built for that tab. A field stays null until
     * getItem runs, and null tabs are skipped below.
     */
    SearchFragment tab1;
    SearchFragment tab2;

    // Build a Constructor and assign the passed Values to appropriate values in the class
    public SearchViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;


        this.NumbOfTabs = mNumbOfTabsumb;

    }

    /**
     * Both tabs get the same query. currentTab does not change which tab loads.
     */
    public void loadData(EventQuery eventQuery, int currentTab) {

        if (tab1 != null) {
            tab1.loadEventByQuery(eventQuery);
        }

        if (tab2 != null) {
            tab2.loadEventByQuery(eventQuery);
        }

    }

    public void clearData () {
        if (tab1 != null) {
            tab1.clearData();
        }

        if (tab2 != null) {
            tab2.clearData();
        }
    }

    // This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {

        Fragment re;
        if (position == 0) {
            tab1 = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpcoming", true);
            bundle.putInt("locationId", 0);
            tab1.setArguments(bundle);

            re = tab1;

        } else {
            // Every position other than 0 builds a new fragment and overwrites tab2.
            tab2 = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpcoming", false);
            bundle.putInt("locationId", 0);
            tab2.setArguments(bundle);

            re = tab2;

        }
        return re;
    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least NumbOfTabs entries, or this index goes out of bounds.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        // The tab count comes from the constructor, not from the length of Titles.
        return NumbOfTabs;
    }
}
