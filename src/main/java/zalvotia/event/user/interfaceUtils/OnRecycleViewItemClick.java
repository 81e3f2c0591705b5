/*
 * Single-method listener that receives the integer position of a clicked list item.
 */
package zalvotia.event.user.interfaceUtils;

public interface OnRecycleViewItemClick {
    void onItemClickRecycle(int position);
}
