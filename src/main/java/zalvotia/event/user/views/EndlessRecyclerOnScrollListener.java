package zalvotia.event.user.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page ({@link #onLoadMore(int)}) when the list is scrolled to within a few items of its end,
 * once per page: it waits until the list has grown before asking again.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How many items may remain below the last visible one before the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final Context mContext;
    private final LinearLayoutManager mLinearLayoutManager;
    /**
     * The list's size after the last load.
     */
    private int previousTotal = 0;
    /**
     * True while waiting for the page asked for to arrive.
     */
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(Context context, LinearLayoutManager linearLayoutManager) {
        this.mContext = context;
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    /**
     * Starts over, for a list that is loaded again from its first page.
     */
    public void resetEndLess() {
        previousTotal = 0;
        loading = true;
        currentPage = 1;
    }

    public abstract void onLoadMore(int currentPage);
}
