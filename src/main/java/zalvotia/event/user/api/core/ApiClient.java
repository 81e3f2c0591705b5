/*
 * Process-wide singleton that builds the app's Retrofit ApiService instances from an ApiConfig and
 * the shared preferences. init must run before getService or getNonJsonAPIService return anything
 * but null, and calling init again replaces both services. The JSON service sends every request
 * through an interceptor that reads the token, language and site from SharePref_ on each call. A
 * login or language change therefore applies to the next request without rebuilding the client.
 * The second service returns raw bodies through the scalars converter.
 */
package zalvotia.event.user.api.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import zalvotia.event.user.api.ApiService;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.SharePref_;

public class ApiClient {

    private static final String HEADER_LANGUAGE = "Accept-Language";
    private static final String HEADER_AUTH = "Authorization";
    private static final String HEADER_UA = "User-Agent";
    private static final String HEADER_CONNECTION = "Connection";
    private static final String SITE_ID = "siteId";
    private static final String DEVICE_TYPE = "mobileOS";
    static private final String AUTH_PREFIX = "Bearer ";
    private static final String CONNECTION_CLOSE = "close";

    private ApiService APIClient;

    private static ApiClient sApiClient;
    private ApiService mApiService;
    private ApiService mNonJSONApiService;
    private static final int TIMEOUT_CONNECTION = 30_000;
    /** The Centrifugo server of the livestreams' live feed (new comments, the stream's start and end). */
    public static final String CENTRIFUGO_URL = "wss://centrifugo.zalvotia.vn/connection/websocket";

    /**
     * Creates the instance lazily; synchronized so that two threads arriving first can't build two
     * instances.
     */
    public static synchronized ApiClient getInstance() {
        if (sApiClient == null) {
            sApiClient = new ApiClient();
        }
        return sApiClient;
    }


    public static ApiService getService() {
        return getInstance().mApiService;
    }

    public static ApiService getNonJsonAPIService() {
        return getInstance().mNonJSONApiService;
    }

    private String createUserAgent(Context context) {
        return GeneralMethods.getUserArgent(context);
    }

    public void init(final ApiConfig config, SharePref_ sharePref) {
        Context context = config.getContext();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Release builds log headers only; debuggable builds also log request and response bodies.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        // keep access tokens out of the log
        logging.redactHeader(HEADER_AUTH);
        logging.redactHeader("X-TB-Access-Token");

        final CurlLoggerInterceptor curlLogger = new CurlLoggerInterceptor();

        // add logging as last interceptor
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the logging interceptor added after
        // this one sees the request with these headers, with the auth ones redacted.
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();

                String token = sharePref.tboxAccessToken().getOr("");
                // An empty stored language falls back to en, and the site id defaults to 1 when
                // none is stored.
                String language = sharePref.languageCode().getOr("").isEmpty() ? "en" : sharePref.languageCode().getOr("");
                String typeCountry = String.valueOf(sharePref.typeCountry().getOr(1));

                // The token headers and Connection: close are only sent when a token is stored, so
                // anonymous calls carry just the site, OS, user-agent and language headers.
                // addHeader appends rather than replaces, so a header already set on the call is
                // sent twice.
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader("X-TB-Access-Token", token);
                    builder.addHeader(HEADER_AUTH, AUTH_PREFIX + token);
                    builder.addHeader(HEADER_CONNECTION, CONNECTION_CLOSE);
                }
                builder.addHeader(SITE_ID, typeCountry);
                builder.addHeader(DEVICE_TYPE, "1");
                builder.addHeader(HEADER_UA, createUserAgent(context));
                builder.addHeader(HEADER_LANGUAGE, language);

                return chain.proceed(builder.build());
            }
        }).addInterceptor(logging);
        // 30 000 ms means a read or write stalled for 30 s fails with SocketTimeoutException,
        // which ApiCallback handles on its no-connection path.
        okHttpClientBuilder.readTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
        final OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // Underscored JSON keys map onto camelCase fields; for example, user_name fills userName.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        mApiService = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);
        mNonJSONApiService = new Retrofit.Builder().baseUrl(config.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
