/*
 * Builds and drives a bottom navigation bar whose tabs come from a RemoteTabBarSetting, either one
 * passed in or one parsed from bundled default JSON. setTabBars stores the setting and rebuilds
 * the menu through setupTabbar. setupTabbar either adds three fixed tabs or adds one menu item per
 * configured tab, with a localized title and an icon fetched by Glide. setSelectedIndex checks one
 * menu item and reloads each tab's active or inactive image. afterViews must have run, binding
 * bottomNavigationView and creating sharePref, before setTabBars is called, since the later
 * methods read both.
 */
package zalvotia.event.user.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.ArrayList;
import java.util.Objects;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.RemoteTabBarSetting;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.SharePref_;

public class TabBarView extends FrameLayout {

    public BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    /**
     * Source for each tab's screen name, text and images, read by getSize, getScreenName and every
     * setup method, so it must be set before any of them run.
     */
    private RemoteTabBarSetting tabBars;

    BottomNavigationView bottomNavigationView;
    /**
     * Badge views in the order addBadgeView added them. setBadgeCount looks one up by tab
     * position, so index i matches tab i only when badges are added from 0 upward. The list is
     * cleared on each rebuild.
     */
    ArrayList<View> badgeViews = new ArrayList<>();

    private SharePref_ sharePref;

    /**
     * Stays -1 until setSelectedIndex first runs; afterwards it holds the clamped position last
     * checked.
     */
    private int selectedIndex = -1;

    /**
     * Used as both the item id and the order of the default ticket tab, as the next constant is
     * for the default settings tab.
     */
    private static int POST_TICKET_SCREEN = 2;
    private static int POST_SETTING_SCREEN = 3;
    private static final int POST_MOVIES_SCREEN = 1;
    private static final int POST_EVENT_SCREEN = 0;
    private static final int MAIN_VIEW_PAGER_FRAGMENT_COUNT = 3;

    public TabBarView(Context context) {
        super(context);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void afterViews() {
        sharePref = new SharePref_(getContext());
        // A null tint list stops the bar from tinting icons, so the downloaded images keep their
        // own colors.
        bottomNavigationView.setItemIconTintList(null);
    }

    /**
     * Clamps only from above: with size 3, index 5 becomes 2. The menu item is then looked up by
     * position, not by id.
     */
    public void setSelectedIndex(int index) {
        int size = getSize();
        if (index >= size) {
            index = size - 1;
        }
        selectedIndex = index;
        bottomNavigationView.getMenu().getItem(index).setChecked(true);
        // Every tab's image is reloaded, the selected one with its active image and the rest with
        // inactive ones, so a switch swaps both the old and the new tab's icons.
        int i = 0;
        while (i < size) {
            setImage(i, selectedIndex == i);
            ++i;
        }
    }

    public void setTabBars(RemoteTabBarSetting tabBars) {
        if (tabBars != null) {   //remote config
            this.tabBars = tabBars;
        } else {
            // With no remote setting, the bundled default JSON is parsed instead; if it parses to
            // null, tabBars keeps its previous value and the menu is rebuilt from that.
            String defaultJson = GeneralMethods.getDefaultBottomNavSettings();
            if (GeneralMethods.transformJsonStringToObject(defaultJson, RemoteTabBarSetting.class) != null) {
                //local config
                this.tabBars = Objects.requireNonNull(GeneralMethods.transformJsonStringToObject(defaultJson, RemoteTabBarSetting.class));
            }
        }
        setupTabbar();
    }


    public int getSize() {
        // In default mode the count is 3 whatever the list holds; otherwise it is the number of
        // configured tabs.
        return isShowDefaultTabbar() ? MAIN_VIEW_PAGER_FRAGMENT_COUNT : tabBars.getTabBars().size();
    }

    public String getScreenName(int index) {
        // index is a position in the configured tab list, which matches the menu position in
        // non-default mode.
        return tabBars.getTabBars().get(index).getScreen();
    }

    public void setBadgeCount(int total, int index) {
        // index must be below the number of badges added since the last rebuild.
        View badgeView = badgeViews.get(index);
        TextView tvNotificationCount = badgeView.findViewById(R.id.tvNotificationsBadge);
        // A total of zero or less hides the count; for example, 3 shows "3". Only the count text
        // is toggled, and the badge container keeps the visibility addBadgeView gave it.
        if (total > 0) {
            tvNotificationCount.setVisibility(View.VISIBLE);
            tvNotificationCount.setText(String.valueOf(total));
        } else {
            tvNotificationCount.setVisibility(View.GONE);
        }
    }

    private boolean isShowDefaultTabbar() {
        return tabBars.isShowDefaultTabbar();
    }

    private void setImage(final int index, boolean on) {
        // Picks the 2x image URL from the active or inactive image set, depending on on.
        String url = on ? tabBars.getTabBars().get(index).getTabBarImage().getActive().getTabBarImageWithSize().getImage2x() : tabBars.getTabBars().get(index).getTabBarImage().getInactive().getTabBarImageWithSize().getImage2x();
        // The request is made with the application context, so it is not bound to this view's
        // lifecycle. The bitmap is circle-cropped and applied asynchronously, so the icon changes
        // after this method returns.
        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).asBitmap()
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), resource);
                        // index is the menu position captured when the load started.
                        bottomNavigationView.getMenu().getItem(index).setIcon(bmpDrawable);
                    }
                });
    }

    private void setText(int index) {
        RemoteTabBarSetting.TabBar tabSetting = tabBars.getTabBars().get(index);
        // Each item gets an itemId equal to its position and order 0. It is titled with the screen
        // name and shows a placeholder selector icon until setImage's download replaces it.
        bottomNavigationView.getMenu().add(0, index, 0, tabSetting.getScreen()).setIcon(R.drawable.selector_events);
        if (tabBars.isShowText()) {
            RemoteTabBarSetting.TabBarText bottomBarText = tabSetting.getTabBarText();
            // Vietnamese titles are used only when the stored language code is exactly "vi"; any
            // other code gets English.
            if (GeneralMethods.getLanguageCode(sharePref).equals("vi")) {
                bottomNavigationView.getMenu().getItem(index).setTitle(bottomBarText.getVi());
            } else {
                bottomNavigationView.getMenu().getItem(index).setTitle(bottomBarText.getEn());
            }
        }
    }

    private void addBadgeView(int i) {
        // Bottombar menu
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // Bottom menu Item
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
        // Adding our custom view to the bottom menu item
        View badgeView = LayoutInflater.from(getContext()).inflate(R.layout.item_notification_badge, menuView, false);
        badgeViews.add(badgeView);
        itemView.addView(badgeView);
        // Hidden by default and shown only when the tab's config asks for a dot icon.
        badgeView.setVisibility(View.INVISIBLE);

        if (tabBars.getTabBars().get(i).isShowDotIcon()) {
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    private void setupTabbar() {
        // Clearing both the menu and the badges first lets setTabBars be called again without
        // duplicating items.
        bottomNavigationView.getMenu().clear();
        badgeViews.clear();
        if (isShowDefaultTabbar()) { //isDefault
            // The default tabs use ids 0, 2 and 3, each equal to its order value.
            bottomNavigationView.getMenu().add(0, 0, 0, "event").setIcon(R.drawable.selector_events);
            bottomNavigationView.getMenu().add(0, POST_TICKET_SCREEN, POST_TICKET_SCREEN, "mytix").setIcon(R.drawable.selector_ticket);
            bottomNavigationView.getMenu().add(0, POST_SETTING_SCREEN, POST_SETTING_SCREEN, "more").setIcon(R.drawable.selector_profile);
        } else {
            // hide or show text
            if (tabBars.isShowText()) {
                // Labels are forced on only when text is enabled; otherwise the bar keeps its
                // current label mode.
                bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
            }
            for (int i = 0; i < tabBars.getTabBars().size(); i++) {
                // Text
                setText(i);
                // Image
                setImage(i, false);
            }
        }
        // Always starts on the first tab, which also starts the image loads for every tab.
        setSelectedIndex(0);
    }
}
