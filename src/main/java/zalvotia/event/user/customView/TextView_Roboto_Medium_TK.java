/*
 * Applies the sans-serif-medium typeface in every constructor.
 */
package zalvotia.event.user.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Roboto Medium (the platform's "sans-serif-medium" family).
 */
public class TextView_Roboto_Medium_TK extends TextView {

    public TextView_Roboto_Medium_TK(Context context) {
        super(context);
        init();
    }

    public TextView_Roboto_Medium_TK(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextView_Roboto_Medium_TK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from each constructor, so the typeface applies whether the view is created in code or
     * inflated from XML.
     */
    private void init() {
        // Typeface.create returns the system sans-serif-medium family in normal style.
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
