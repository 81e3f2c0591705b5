/*
 * Single-method listener that receives an integer quantity.
 */
package zalvotia.event.user.interfaceUtils;

public interface OnListenerQuantityChange {
    void onQuantityChange(int quantity);
}
