package zalvotia.event.user.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of a location page: the pager scales it up as it comes to the centre and down as it leaves.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleBoth(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
