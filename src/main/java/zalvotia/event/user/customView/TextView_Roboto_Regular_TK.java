/*
 * Applies the sans-serif typeface in every constructor.
 */
package zalvotia.event.user.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Roboto Regular (the platform's "sans-serif" family).
 */
public class TextView_Roboto_Regular_TK extends TextView {

    public TextView_Roboto_Regular_TK(Context context) {
        super(context);
        init();
    }

    public TextView_Roboto_Regular_TK(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextView_Roboto_Regular_TK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from each constructor, so the typeface applies however the view is created.
     */
    private void init() {
        // Typeface.create returns the system sans-serif family in normal style.
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
