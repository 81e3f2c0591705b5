/*
 * Shows an image cropped to a circle; each of the three constructors only passes its arguments to
 * CircleImageView.
 */
package zalvotia.event.user.customView;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * An image cropped to a circle (the user's avatar).
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when a style attribute is given, for example by a subclass or an inflater.
     */
    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
