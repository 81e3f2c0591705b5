/*
 * Carries method, URL, headers, body, query parameters and timeouts from a Builder to an
 * HttpClient. The Builder gathers values through chained setters, and build() hands its fields to
 * the constructor. build() passes the header map and parameter list by reference, so builder calls
 * after build() still change requests already built. getQuery() encodes the parameters in
 * insertion order on every call.
 */
package vn.weldalia.sdk.analytic.network.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.weldalia.sdk.Logger;

public class HttpRequest {
    private final String mUrl;
    private final HttpMethod mMethod;
    private final Map<String, String> mHeaders;
    private final RequestBody mBody;
    private final List<NameValue> mParameters;
    /**
     * Both timeouts are 0 unless set, which HttpURLConnection treats as waiting indefinitely.
     */
    private final int mConnectTimeout;
    private final int mReadTimeout;

    HttpRequest(Builder builder) {
        mMethod = builder.getMethod();
        mUrl = builder.getUrl();
        mHeaders = builder.getHeaders();
        mBody = builder.getBody();
        mParameters = builder.getParameters();
        mConnectTimeout = builder.getConnectTimeout();
        mReadTimeout = builder.getReadTimeout();
    }

    public String getUrl() {
        return mUrl;
    }

    public HttpMethod getMethod() {
        return mMethod;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public RequestBody getBody() {
        return mBody;
    }

    /**
     * Example: parameters (a,"1 2") and (b,"x") give "a=1+2&b=x&". There is always a trailing '&',
     * and an empty list gives "".
     */
    public String getQuery() {
        StringBuilder queryBuilder = new StringBuilder();
        for (NameValue p : mParameters) {
            queryBuilder.append(encode(p));
        }

        return queryBuilder.toString();
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    /**
     * A pair that fails to encode is logged and dropped as an empty string, so the other pairs
     * still go out.
     */
    private String encode(NameValue p) {
        try {
            return p.encode("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.toString());
        }
        return "";
    }

    public static Builder newBuilder(HttpMethod method, String url) {
        return new Builder(method, url);
    }

    public static class Builder {
        private final String mUrl;
        private final HttpMethod mMethod;
        private final Map<String, String> mHeaders = new HashMap<>();
        private final List<NameValue> mParameters = new ArrayList<>();
        private RequestBody mBody;
        private int mConnectTimeout;
        private int mReadTimeout;

        public Builder(HttpMethod method, String url) {
            mMethod = method;
            mUrl = url;
        }

        /**
         * A repeated name replaces the earlier value. Keys are case-sensitive, so "Content-Type"
         * and "content-type" both stay.
         */
        public Builder setHeader(String header, String value) {
            mHeaders.put(header, value);
            return this;
        }

        public String getUrl() {
            return mUrl;
        }

        public HttpMethod getMethod() {
            return mMethod;
        }

        public Map<String, String> getHeaders() {
            return mHeaders;
        }

        /**
         * Replaces all headers set so far. A null map is ignored and keeps the existing headers.
         */
        public Builder setHeaders(Map<String, String> headers) {
            if (headers != null) {
                mHeaders.clear();
                mHeaders.putAll(headers);
            }
            return this;
        }

        public RequestBody getBody() {
            return mBody;
        }

        public Builder setBody(RequestBody body) {
            mBody = body;
            return this;
        }

        /**
         * Duplicates are kept in the order added, so one name can appear several times in the
         * query.
         */
        public Builder addParameter(String name, String value) {
            mParameters.add(new NameValue(name, value));
            return this;
        }

        public List<NameValue> getParameters() {
            return mParameters;
        }

        public int getConnectTimeout() {
            return mConnectTimeout;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            mConnectTimeout = connectTimeout;
            return this;
        }

        public int getReadTimeout() {
            return mReadTimeout;
        }

        public Builder setReadTimeout(int readTimeout) {
            mReadTimeout = readTimeout;
            return this;
        }

        /**
         * The request shares this builder's header map and parameter list.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
