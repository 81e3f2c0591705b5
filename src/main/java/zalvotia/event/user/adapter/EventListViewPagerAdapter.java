package zalvotia.event.user.adapter;

import android.os.Bundle;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.fragment.EventListFragment;
import zalvotia.event.user.utils.SavedEventsCheckSync;

/**
 * Position 0 is the recommended tab and every other position is the location tab. tab1 and tab2
 * stay null until their fragment has been instantiated, so every caller checks them first.
 */
public class EventListViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence[] Titles; // This will Store the Titles of the Tabs which are Going to be passed when EventListViewPagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the EventListViewPagerAdapter is created
    EventListFragment tab1;
    EventListFragment tab2;

    public EventListViewPagerAdapter(FragmentManager fm, CharSequence[] mTitles, int mNumbOfTabsumb) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    public void loadData(int locationId, String locationSlug, boolean isCountryChange) {
        // A location change reloads only the location tab.
        if (tab2 != null) {
            tab2.loadEventByCity(locationId, locationSlug, isCountryChange);
        }
    }

    public void loadDataRefesh() {
        if (tab1 != null) {
            tab1.loadRefresh();
        }
        if (tab2 != null) {
            tab2.loadRefresh();
        }
    }

    public void loadCountryDataChange() {
        if (tab1 != null) {
            tab1.refreshItems();
        }
    }

    public void loadRefreshSync() {
        // The shared static list is copied before both tabs receive it, then replaced with an
        // empty list so the same ids are not applied twice.
        if (SavedEventsCheckSync.lstSavedEventSynced != null && SavedEventsCheckSync.lstSavedEventSynced.size() > 0) {
            List<Integer> lstEventIdSync = new ArrayList<>(SavedEventsCheckSync.lstSavedEventSynced);
            if (tab1 != null) {
                tab1.loadEventsSync(lstEventIdSync);
            }
            if (tab2 != null) {
                tab2.loadEventsSync(lstEventIdSync);
            }
            SavedEventsCheckSync.lstSavedEventSynced = new ArrayList<>();
        }
    }

    /**
     * The new titles must have at least getCount() entries, or getPageTitle throws.
     */
    public void updateLanguage(CharSequence[] Titles) {
        this.Titles = Titles;
        notifyDataSetChanged();
    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 builds a location tab. With NumbOfTabs above 2, tab2 refers
        // only to the last one created.
        if (position == 0) {
            tab1 = new EventListFragment();
            Bundle b = new Bundle();
            b.putBoolean("isRecommended", true);
            b.putInt("locationId", 0);
            tab1.setArguments(b);
            return tab1;
        } else {
            tab2 = new EventListFragment();
            Bundle b = new Bundle();
            b.putBoolean("isRecommended", false);
            b.putInt("locationId", 0);
            tab2.setArguments(b);
            return tab2;
        }
    }

    // Keeps tab references current, including fragments restored from saved state
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a state restore, the restored fragment is returned here without calling getItem.
        // Reassigning here keeps tab1 and tab2 from staying null.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            tab1 = (EventListFragment) item;
        } else {
            tab2 = (EventListFragment) item;
        }
        return item;
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
