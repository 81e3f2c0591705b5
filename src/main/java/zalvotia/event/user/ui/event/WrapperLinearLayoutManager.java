package zalvotia.event.user.ui.event;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link LinearLayoutManager} for the event lists, which are cleared and refilled while the user scrolls: a layout
 * pass that meets the adapter mid-change ("Inconsistency detected") is skipped instead of crashing the screen.
 */
public class WrapperLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "WrapperLayoutManager";

    public WrapperLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "Inconsistency in the list's layout", e);
        }
    }
}
