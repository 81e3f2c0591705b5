/*
 * Singleton that builds the movie API's ApiService, whose bodies are converted by GraphQLConverter
 * instead of Gson. init must run before getServiceMovie returns a non-null service. Its OkHttp
 * client adds the same token, site, OS, user-agent and language headers as ApiClient, read from
 * SharePref_ on each request, plus an X-TB-Mobile-Version header. Each request then passes through
 * a CurlLoggerInterceptor.
 */
package zalvotia.event.user.api.coremovie;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.ApiService;
import zalvotia.event.user.api.core.ApiConfig;
import zalvotia.event.user.api.core.CurlLoggerInterceptor;
import zalvotia.event.user.graphqlretrofit.GraphQLConverter;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.SharePref_;

public class ApiClientMovie {

    private static final String HEADER_LANGUAGE = "Accept-Language";
    private static final String HEADER_AUTH = "Authorization";
    private static final String HEADER_UA = "User-Agent";
    private static final String HEADER_CONNECTION = "Connection";
    private static final String SITE_ID = "siteId";
    private static final String DEVICE_TYPE = "mobileOS";
    static private final String AUTH_PREFIX = "Bearer ";
    private static final String CONNECTION_CLOSE = "close";

    private static ApiClientMovie sApiClient;
    private ApiService mApiServiceMovie;
    private static final int TIMEOUT_CONNECTION = 30_000;

    /**
     * Lazy, synchronized creation keeps a single instance even when it is first reached from
     * several threads.
     */
    public static synchronized ApiClientMovie getInstance() {
        if (sApiClient == null) {
            sApiClient = new ApiClientMovie();
        }
        return sApiClient;
    }

    public static ApiService getServiceMovie() {
        return getInstance().mApiServiceMovie;
    }

    private String createUserAgent(Context context) {
        return GeneralMethods.getUserArgent(context);
    }


    public void init(ApiConfig config, SharePref_ sharePref) {
        Context context = config.getContext();

        CurlLoggerInterceptor curlLogger = new CurlLoggerInterceptor();

        // add logging as last interceptor
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Added first, so the curl logger that follows sees the request with these headers already
        // attached.
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();

                String token = sharePref.tboxAccessToken().getOr("");
                // An empty language falls back to en and a missing site id to 1, as in ApiClient.
                String language = sharePref.languageCode().getOr("").isEmpty() ? "en" : sharePref.languageCode().getOr("");
                String typeCountry = String.valueOf(sharePref.typeCountry().getOr(1));

                // Authorization, the X-TB token header and Connection: close are only sent for a
                // non-empty token.
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader("X-TB-Access-Token", token);
                    builder.addHeader(HEADER_AUTH, AUTH_PREFIX + token);
                    builder.addHeader(HEADER_CONNECTION, CONNECTION_CLOSE);
                }
                builder.addHeader(SITE_ID, typeCountry);
                builder.addHeader(DEVICE_TYPE, "1");
                // The version is read on every request from the application instance's context,
                // not from the config's context.
                builder.addHeader("X-TB-Mobile-Version", GeneralMethods.getAppVersion(ZalvoTiaApplication.getInstance().getApplicationContext()));
                builder.addHeader(HEADER_UA, createUserAgent(context));
                builder.addHeader(HEADER_LANGUAGE, language);

                return chain.proceed(builder.build());
            }
        }).addInterceptor(curlLogger);
        // Reads and writes time out after 30 s; the connect timeout stays at OkHttp's default.
        okHttpClientBuilder.readTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
        final OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // Built once per init; calling init again swaps in a new service, while earlier references
        // keep the old one.
        mApiServiceMovie = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GraphQLConverter.create(context))
                .build()
                .create(ApiService.class);

    }

}
