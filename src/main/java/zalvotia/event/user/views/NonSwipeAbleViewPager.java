/*
 * A ViewPager that never handles touches itself, so swipes never change the page.
 */
package zalvotia.event.user.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

public class NonSwipeAbleViewPager extends ViewPager {
    public NonSwipeAbleViewPager(Context context) {
        super(context);

        // A null context is rejected with this message.
        Objects.requireNonNull(context, "context is marked non-null but is null");
    }

    public NonSwipeAbleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        Objects.requireNonNull(context, "context is marked non-null but is null");
    }

    /**
     * Returning false here leaves touch events to the pages' own child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }
}
