/*
 * Event id strings that share one prefix and differ only in the last group.
 */
package vn.weldalia.sdk.analytic.data;

public interface ZPEvents {

    String RECEIVE_CALL_FROM_MERCHANT = "03.1000.001";

    String BEFORE_EXECUTE_BUSINESS = "03.1000.002";

    String RECEIVE_RESULT = "03.1000.003";

}
