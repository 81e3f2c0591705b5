/*
 * Logs each outgoing OkHttp request as a curl command before passing it on unchanged. toCurl adds
 * the method, headers, text body and URL, using quote for shell-safe single quoting and isText to
 * decide whether the body is printable.
 */
package zalvotia.event.user.api.core;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import zalvotia.event.user.utils.Logger;

/**
 * Logs each request as the curl command that repeats it.
 */
public class CurlLoggerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.Debug(toCurl(request));
        // The request is passed on as it is; logging does not change it.
        return chain.proceed(request);
    }

    static String toCurl(Request request) throws IOException {
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        RequestBody body = request.body();
        // Checked first so that the body's media type is not added as a second Content-Type
        // header.
        boolean hasContentType = headers.get("Content-Type") != null;
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H ").append(quote(headers.name(i) + ": " + headers.value(i)));
        }
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null && !hasContentType) {
                curl.append(" -H ").append(quote("Content-Type: " + contentType));
            }
            // One-shot and duplex bodies are skipped because writing them here would use them up
            // before the real send; bodies that are not text are left out.
            if (!body.isOneShot() && !body.isDuplex() && isText(contentType)) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                // Uses the media type's charset and falls back to UTF-8 when there is none.
                Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
                curl.append(" --data ").append(quote(buffer.readString(charset)));
            }
        }
        curl.append(" ").append(quote(request.url().toString()));
        return curl.toString();
    }

    private static boolean isText(MediaType contentType) {
        if (contentType == null) {
            // A body without a media type is treated as text, so it is printed.
            return true;
        }
        String subtype = contentType.subtype().toLowerCase();
        return "text".equals(contentType.type()) || subtype.contains("json") || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("graphql") || subtype.contains("xml");
    }

    private static String quote(String value) {
        // Each single quote closes the quoting, adds an escaped quote and reopens; for example,
        // it's becomes 'it'\''s'.
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
