/*
 * URL-encodes one key/value pair as "key=value&". For example, ("a b","c") with UTF-8 gives
 * "a+b=c&". The trailing '&' lets HttpRequest join pairs by plain concatenation.
 */
package vn.weldalia.sdk.analytic.network.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class NameValue {
    private final String mKey;
    private final String mValue;

    public NameValue(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String encode(String encoding) throws UnsupportedEncodingException {
        return URLEncoder.encode(mKey, encoding) + "=" + URLEncoder.encode(mValue, encoding) + "&";
    }
}
