/*
 * Single-method contract that turns an HttpRequest into an HttpResponse.
 */
package vn.weldalia.sdk.analytic.network.http;

public interface HttpClient {
    HttpResponse execute(HttpRequest request);
}
