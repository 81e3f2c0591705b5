/*
 * PlayerView whose dispatchMediaKeyEvent always returns false, so the view itself reports media
 * key events as not handled; its three constructors only pass their arguments to PlayerView.
 */
package zalvotia.event.user.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.exoplayer2.ui.PlayerView;

public class MyPlayerView extends PlayerView {
    public MyPlayerView(Context context) {
        super(context);
    }

    public MyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return false;
    }
}
