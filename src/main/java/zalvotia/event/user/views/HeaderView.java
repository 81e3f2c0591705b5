/*
 * A title bar that reads a back icon and a title from the Header styleable attributes and keeps
 * them until afterViews applies them. afterViews can only run once mImvBack and mTvTitle are
 * bound, and HeaderView_ binds them after it inflates its layout.
 */
package zalvotia.event.user.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalvotia.event.user.R;

public class HeaderView extends RelativeLayout {
    ImageView mImvBack;
    TextView mTvTitle;

    Drawable mImgBack;
    String mTitle;

    public HeaderView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, 0, defStyleAttr);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The styleable entries are read by raw index, 0 for the drawable and 1 for the title, and the
     * lint resource-type check is suppressed for that.
     */
    @SuppressWarnings("ResourceType")
    void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Get attributes from XML
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.Header, defStyleAttr, defStyleRes);

        // With no XML attributes, both fields stay null: no icon is set, and the title is cleared.
        if (attrs == null) {
            return;
        }

        mImgBack = attributes.getDrawable(0);
        mTitle = attributes.getString(1);
    }

    /**
     * This must run after mImvBack and mTvTitle are assigned, otherwise it throws
     * NullPointerException. When there is no drawable, the image from the layout stays in place.
     */
    protected void afterViews() {
        if (mImgBack != null) {
            mImvBack.setImageDrawable(mImgBack);
        }

        mTvTitle.setText(mTitle);
    }
}
