/*
 * Wraps an HTTP status, message, content type and the open connection. The body is read from that
 * connection through getInputStream(), and close() disconnects it. Callers should close each
 * response after use.
 */
package vn.weldalia.sdk.analytic.network.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

public class HttpResponse implements Closeable {
    /**
     * Shared failure result: code 0 fails isSuccessful(), and getInputStream() on it throws
     * NullPointerException because it has no connection.
     */
    public static final HttpResponse EMPTY = new HttpResponse(0, "", "", null);
    private final int mCode;
    private final String mMessage;
    private final String mContentType;
    private final AtomicBoolean mIsClosed = new AtomicBoolean(false);
    private final HttpURLConnection mConnection;

    public HttpResponse(int code, String msg, String contentType, HttpURLConnection connection) {
        mCode = code;
        mMessage = msg;
        mContentType = contentType;
        mConnection = connection;
    }

    public boolean isSuccessful() {
        // Accepts 2xx codes only, so 204 is a success and 304 is not.
        return 200 <= mCode && mCode <= 299;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getContentType() {
        return mContentType;
    }

    public InputStream getInputStream() throws IOException {
        return mConnection.getInputStream();
    }

    public void close() {
        // compareAndSet means only the first close() disconnects, even when several threads call
        // it.
        if (mIsClosed.compareAndSet(false, true) && mConnection != null) {
            mConnection.disconnect();
        }
    }
}
