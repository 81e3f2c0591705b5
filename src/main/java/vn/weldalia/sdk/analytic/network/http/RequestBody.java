/*
 * Source of the raw bytes that DefaultHttpClient writes as a non-form request body.
 */
package vn.weldalia.sdk.analytic.network.http;

public abstract class RequestBody {
    public abstract byte[] getContent();
}
