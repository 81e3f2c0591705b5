/*
 * Handles links in a TextView by passing tapped URLs to a subclass through onLinkClick instead of
 * opening them. On finger-up, the touch point is moved into text coordinates by subtracting
 * padding and adding scroll, then mapped to a line and a character offset. The first URLSpan at
 * that offset is reported. Every finger-up is consumed, and other actions go to
 * LinkMovementMethod.
 */
package zalvotia.event.user.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class NoticeDetailMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] ussSpan = buffer.getSpans(off, off, URLSpan.class);
            if (ussSpan.length != 0) {
                // Get clicked URL text and pass data to child class.
                String url = ussSpan[0].getURL();
                onLinkClick(url);
            }

            return true;
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public abstract void onLinkClick(String content);
}
