/*
 * Builds and holds a single Retrofit service whose OkHttp client stamps each request with device,
 * session, site, language and version headers, and offers a helper that refreshes the access token
 * before running an API call when needed. The header interceptor reads shared preferences on every
 * request, so a token saved after init, such as by the refresh flow below, is used by the next
 * call without rebuilding the client. init must run before getService returns a usable service;
 * until then the field is still null. The refresh request goes through ApiClient's service, not
 * this one, and its result is handled by ApiLoginCallback.
 */
package zalvotia.event.user.api.corenewlogin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.ApiService;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.core.ApiConfig;
import zalvotia.event.user.api.core.CurlLoggerInterceptor;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.models.MovieModels.RefreshTokenModel;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.SharePref_;

public class ApiClientLogin {
    /**
     * Used for both read and write timeouts, in milliseconds (30 seconds); no connect timeout is
     * set here.
     */
    private static final int TIMEOUT_CONNECTION = 30 * 1000;
    private static final String HEADER_UA = "User-Agent";
    private static final String HEADER_AUTH = "Authorization";
    private static final String HEADER_CONNECTION = "Connection";
    private static final String CONNECTION_CLOSE = "close";
    private static final String AUTH_PREFIX = "Bearer ";
    private static final String DEVICE_TYPE = "mobileOS";
    private static final String SITE_ID = "siteId";
    private static final String HEADER_LANGUAGE = "Accept-Language";

    public static final String HEADER_AUTH_NEW = "X-TB-Access-Token";
    public static final String HEADER_DEVICE_TOKEN = "X-TB-Device-Token";
    public static final String HEADER_APP_VERSION = "X-TB-Mobile-Version";
    private ApiService mApiService;

    private static ApiClientLogin sApiClient;

    /**
     * Lazily creates the singleton; synchronized so concurrent first calls cannot create two
     * instances. The new instance has no service until init is called.
     */
    public static synchronized ApiClientLogin getInstance() {
        if (sApiClient == null) sApiClient = new ApiClientLogin();
        return sApiClient;
    }

    /**
     * Returns null if init has not run yet.
     */
    public static ApiService getService() {
        return getInstance().mApiService;
    }

    private String createUserAgent(Context context) {
        return GeneralMethods.getUserArgent(context);
    }

    /**
     * Each call builds a new client and replaces mApiService, so calls made through a service
     * fetched earlier keep the old client.
     */
    public void init(final ApiConfig config, SharePref_ sharePref) {
        final Context context = config.getContext();
        CurlLoggerInterceptor curlLoggerInterceptor = new CurlLoggerInterceptor();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Debug builds log full bodies and also add the curl logger; other builds log nothing.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        clientBuilder
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Headers are added with addHeader, which appends rather than replaces, so
                        // a header already on the original request would be sent twice.
                        okhttp3.Request.Builder request = chain.request().newBuilder();

                        String accessToken = sharePref.tboxAccessToken().getOr("");
                        // An empty stored language falls back to en, and an unset typeCountry
                        // gives siteId 1, so a fresh install sends Accept-Language: en and siteId:
                        // 1.
                        String language  = sharePref.languageCode().getOr("").isEmpty() ? "en" : sharePref.languageCode().getOr("");
                        String siteId = String.valueOf(sharePref.typeCountry().getOr(1));

                        String deviceToken = sharePref.deviceToken().getOr("");
                        // Device and access tokens are sent only when non-empty, so a logged-out
                        // user's requests carry neither header.
                        if (!TextUtils.isEmpty(deviceToken)) {
                            request.addHeader(HEADER_DEVICE_TOKEN,deviceToken);
                        }
                        if (!TextUtils.isEmpty(accessToken)) {
                            request.addHeader(HEADER_AUTH_NEW,accessToken);
                            // Requests carrying an access token ask the server to close the
                            // connection after the response, so they do not reuse pooled
                            // connections.
                            request.addHeader(HEADER_CONNECTION, CONNECTION_CLOSE);
                        }

                        request.addHeader(HEADER_APP_VERSION,GeneralMethods.getAppVersion(ZalvoTiaApplication.getInstance().getApplicationContext()));
                        request.addHeader(SITE_ID,siteId);
                        request.addHeader(DEVICE_TYPE,"1");
                        request.addHeader(HEADER_UA, createUserAgent(context));
                        request.addHeader(HEADER_LANGUAGE, language);


                        return chain.proceed(request.build());
                    }
                });
        // Interceptors run in the order added; the header interceptor is first so both loggers see
        // the added headers.
        if (debuggable) {
            clientBuilder.addInterceptor(curlLoggerInterceptor);
        }
        clientBuilder.addInterceptor(loggingInterceptor);

        clientBuilder.readTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);

        OkHttpClient client = clientBuilder.build();

        // Maps camelCase Java fields to snake_case JSON keys, e.g. requestedAt is read and written
        // as requested_at.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * Each checkRefreshTokenAndCallApi call invokes at most one of these: callApi once a valid
     * token is in place, or onRefreshFail with readable messages.
     */
    public interface RefreshTokenListener {
        void onRefreshFail(List<String> errors);

        void callApi();
    }

    public static void checkRefreshTokenAndCallApi(RefreshTokenListener refreshTokenListener, Context context, SharePref_ sharePref) {
        if (GeneralMethods.shouldRefreshAccessToken(sharePref)) {
            // Seconds since the epoch; the same value feeds requestedAt and the signature, e.g.
            // 12345678 ms gives "12345" in both.
            long currentTime = System.currentTimeMillis() / 1000L;
            RefreshTokenModel requestModel = new RefreshTokenModel();
            requestModel.setApiKey(sharePref.apiKey().getOr(""));
            requestModel.setRequestedAt(String.valueOf(currentTime));
            requestModel.setRefreshToken(sharePref.refreshToken().getOr(""));
            requestModel.setSignature(GeneralMethods.getRefreshTokenSignature(String.valueOf(currentTime), context, sharePref));

            ApiClient.getService().refreshToken(requestModel).enqueue(new ApiLoginCallback<LoginSuccessResponse>(context) {
                @Override
                public void success(LoginSuccessResponse response) {
                    // A missing body or data counts as failure; new tokens are saved before
                    // callApi so the interceptor sends them on the follow-up call.
                    if (response != null && response.getData() != null) {
                        GeneralMethods.saveDataUserNewLoginFlow(response, sharePref);
                        refreshTokenListener.callApi();
                    } else {
                        refreshTokenListener.onRefreshFail(Arrays.asList(context.getString(R.string.msg_empty_json)));
                    }
                }

                @Override
                public void failure(List<String> errors) {
                    refreshTokenListener.onRefreshFail(errors);
                }
            });
        } else {
            // The token needs no refresh, so the API is called right away on the caller's thread.
            refreshTokenListener.callApi();
        }
    }
}
