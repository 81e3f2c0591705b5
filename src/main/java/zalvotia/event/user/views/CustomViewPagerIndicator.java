package zalvotia.event.user.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import zalvotia.event.user.views.seatview.Utils;

/**
 * Dots under a {@link ViewPager} that loops over {@code pageCount} pages (its adapter may report many more items and
 * repeat them): one dot per page, drawn with {@code dotDrawable}, the current page's dot selected and opaque.
 */
public class CustomViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private static final int DOT_MARGIN_DP = 4;
    private static final float UNSELECTED_ALPHA = 0.4f;

    private final Context context;
    private final LinearLayout container;
    private final ViewPager viewPager;
    private final int dotDrawable;
    private int pageCount;

    public CustomViewPagerIndicator(Context context, LinearLayout container, ViewPager viewPager, int dotDrawable) {
        this.context = context;
        this.container = container;
        this.viewPager = viewPager;
        this.dotDrawable = dotDrawable;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Draws the dots and follows the pager from now on.
     */
    public void show() {
        container.removeAllViews();
        int margin = Utils.dp2px(context, DOT_MARGIN_DP);
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(dotDrawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            container.addView(dot, params);
        }
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        selectDot(viewPager.getCurrentItem());
    }

    /**
     * Stops following the pager and removes the dots.
     */
    public void cleanup() {
        viewPager.removeOnPageChangeListener(this);
        container.removeAllViews();
    }

    private void selectDot(int position) {
        if (pageCount <= 0) {
            return;
        }
        int current = position % pageCount;
        for (int i = 0; i < container.getChildCount(); i++) {
            boolean selected = i == current;
            container.getChildAt(i).setSelected(selected);
            container.getChildAt(i).setAlpha(selected ? 1f : UNSELECTED_ALPHA);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
