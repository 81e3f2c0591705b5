/*
 * Pairs each HTTP method constant with its request-method string, which getName returns.
 */
package vn.weldalia.sdk.analytic.network.http;

public enum HttpMethod {
    GET("GET"),
    POST("POST");

    private final String mName;

    HttpMethod(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
