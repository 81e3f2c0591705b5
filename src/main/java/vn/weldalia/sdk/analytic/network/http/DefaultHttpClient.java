/*
 * Sends an HttpRequest over an HttpsURLConnection that Firebase Performance instruments, and
 * returns an HttpResponse that keeps the connection open. GET requests carry their parameters in
 * the URL. Every other method is sent with a body: the encoded parameters when Content-Type is
 * form-urlencoded, otherwise the RequestBody's bytes. Headers, the TLS socket factory and timeouts
 * are set before connect(), because a connection rejects them once it is open. Any exception is
 * logged and becomes HttpResponse.EMPTY, so callers check isSuccessful() instead of catching.
 */
package vn.weldalia.sdk.analytic.network.http;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import vn.weldalia.sdk.Logger;
import vn.weldalia.sdk.analytic.network.tls.SSLSocketFactoryHelper;
import vn.weldalia.sdk.analytic.utils.Charsets;

public class DefaultHttpClient implements HttpClient {

    /**
     * Built once per client and shared by every request. When it is null, enableTls leaves each
     * connection on its default factory.
     */
    private final SSLSocketFactory mTlsSocketFactory = SSLSocketFactoryHelper.enableTlsSocketFactory();

    /**
     * Package-private, so code outside this package gets instances through Factory.create().
     */
    DefaultHttpClient() {
    }

    @Override
    public HttpResponse execute(HttpRequest request) {
        // Only GET takes the query-in-URL path; every other method goes to executePost.
        if (request.getMethod() == HttpMethod.GET) return executeGet(request);
        return executePost(request);
    }

    private HttpResponse executeGet(HttpRequest request) {
        try {
            String method = request.getMethod().getName();
            URL url = new URL(getFullUrl(request));
            // instrument() wraps the connection for performance monitoring. The result is cast to
            // HttpsURLConnection so the TLS factory can be applied.
            HttpsURLConnection conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            setHeaders(conn, request.getHeaders());
            enableTls(conn);

            conn.setRequestMethod(method);
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            conn.setDoInput(true);

            conn.connect();
            // getResponseCode() waits for the server's reply. The connection stays open inside the
            // response, and the caller must close the HttpResponse to disconnect it.
            return new HttpResponse(conn.getResponseCode(), conn.getResponseMessage(), conn.getContentType(), conn);
        } catch (Exception ex) {
            // Malformed URLs, timeouts and I/O errors all end here and yield a response with code
            // 0.
            Logger.e(ex.toString());
            return HttpResponse.EMPTY;
        }
    }

    /**
     * The method is never set here. HttpURLConnection turns its default GET into POST when the
     * output stream is opened, so these requests go out as POST.
     */
    private HttpResponse executePost(HttpRequest request) {
        try {
            Map<String, String> headers = request.getHeaders();
            HttpsURLConnection conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(request.getUrl()).openConnection());
            enableTls(conn);
            setHeaders(conn, headers);

            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // For a form body, the parameters become the payload, for example "a=1&b=2&", encoded
            // as UTF-8.
            if (isFormEncoded(headers)) {
                setBody(conn, request.getQuery().getBytes(Charsets.UTF_8));
            } else {
                // A null body throws NullPointerException here, which is caught and returned as
                // EMPTY.
                setBody(conn, request.getBody().getContent());
            }

            // setBody has already opened the connection through getOutputStream, so this call has
            // no further effect.
            conn.connect();
            return new HttpResponse(conn.getResponseCode(), conn.getResponseMessage(), conn.getContentType(), conn);
        } catch (Exception ex) {
            Logger.e(ex.toString());
            return HttpResponse.EMPTY;
        }
    }

    private String getFullUrl(HttpRequest request) {
        String url = request.getUrl();
        String query = request.getQuery();

        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?")) {
            builder.append('?');
        }

        return builder.append(query).toString();
    }

    /**
     * The header name is matched ignoring case, and the value by lowercase prefix, so
     * "application/x-www-form-urlencoded; charset=UTF-8" also counts.
     */
    private boolean isFormEncoded(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(entry.getKey()) && entry.getValue() != null
                    && entry.getValue().toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                return true;
            }
        }
        return false;
    }

    private void setHeaders(HttpsURLConnection conn, Map<String, String> headers) {
        final Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<String, String> entry = it.next();
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The stream is flushed and closed before the response is read, which ends the request body.
     */
    private void setBody(HttpsURLConnection conn, byte[] body) throws IOException {
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.flush();
        out.close();
    }

    private void enableTls(HttpsURLConnection conn) {
        if (mTlsSocketFactory != null) {
            conn.setSSLSocketFactory(mTlsSocketFactory);
        }
    }

    public static final class Factory {
        public static HttpClient create() {
            return new DefaultHttpClient();
        }
    }
}
