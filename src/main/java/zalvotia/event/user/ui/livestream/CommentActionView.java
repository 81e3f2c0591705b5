/*
 * Base class for a RelativeLayout that holds a gift view and a leaderboard view. Its constructors
 * only pass through to RelativeLayout, and both view fields stay null until the generated subclass
 * inflates the layout and looks them up by id.
 */
package zalvotia.event.user.ui.livestream;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import zalvotia.event.user.ui.livestream.gift.GiftView;
import zalvotia.event.user.ui.livestream.leaderboard.LeaderboardView_;

public class CommentActionView extends RelativeLayout {

    /**
     * Assigned in CommentActionView_.onViewChanged after inflation. It is null before then, or if
     * the layout has no view with that id.
     */
    GiftView vGift;

    LeaderboardView_ vLeaderboard;

    public CommentActionView(Context context) {
        super(context);
    }

    public CommentActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void showGiftView() {
    }

    public void showLeaderboardView() {
    }
}
