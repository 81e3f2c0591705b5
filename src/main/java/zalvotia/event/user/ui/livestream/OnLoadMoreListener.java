/*
 * Callback interface with a single method, onLoadMore, for requesting more items.
 */
package zalvotia.event.user.ui.livestream;

public interface OnLoadMoreListener {
    void onLoadMore();
}
