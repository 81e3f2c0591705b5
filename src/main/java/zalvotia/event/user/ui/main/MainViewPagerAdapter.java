/*
 * Supplies the main pager's fragments from the remote tab-bar setting. The tab list is read once
 * from RemoteConfigManager at construction, getCount returns its size, and getItem builds a
 * fragment from each tab's screen value.
 */
package zalvotia.event.user.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import lombok.NonNull;
import zalvotia.event.user.models.RemoteTabBarSetting;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.EmptyFragment_;
import zalvotia.event.user.ui.base.MovieContainerFragment_;
import zalvotia.event.user.ui.base.ProfileContainerFragment_;
import zalvotia.event.user.ui.deeplink.WebViewContainerFragment_;

public class MainViewPagerAdapter extends SmartFragmentStatePagerAdapter<Fragment> {
    private String deepLinkMovieID;
    private boolean isViewVoucher;
    /**
     * Stays null if no remote tab-bar setting exists at construction, in which case getCount
     * reports no pages.
     */
    private List<RemoteTabBarSetting.TabBar> tabBars;

    public MainViewPagerAdapter(FragmentManager fm, String deepLinkMovieID) {
        super(fm);
        this.deepLinkMovieID = deepLinkMovieID;
        if (RemoteConfigManager.getInstance().getRemoteTabBarSetting() != null) {
            tabBars = RemoteConfigManager.getInstance().getRemoteTabBarSetting().getTabBars();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The "event" and "noti" screens both get an empty fragment, "web" gets a web container
        // for the tab's URL, and "more" gets the profile container. Any other value gets the movie
        // container with the deep-link movie ID.
        switch (tabBars.get(position).getScreen()) {
            case "event":
                return EmptyFragment_.builder().build();

            case "web":
                return WebViewContainerFragment_.builder().url(tabBars.get(position).getUrl()).build();

            case "noti":
                return EmptyFragment_.builder().build();

            case "more":
                return ProfileContainerFragment_.builder().build();

            default:
                return MovieContainerFragment_.builder().deepLinkMovieID(deepLinkMovieID).build();
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 pages.
        return (tabBars != null && tabBars.size() > 0) ? tabBars.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged instead of keeping the existing fragments.
        return POSITION_NONE;
    }

    public boolean isViewVoucher() {
        return isViewVoucher;
    }

    public void setViewVoucher(boolean viewVoucher) {
        isViewVoucher = viewVoucher;
    }
}
