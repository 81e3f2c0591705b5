/*
 * Blocking static wrappers around the HttpRequest library for the event service's auth and REST
 * endpoints. Most public methods build a request and pass it to one of two private helpers. These
 * add the default headers, set timeouts, optionally write form parameters, then read the body and
 * status code into a WsRespondResult. Failures never propagate: the helpers log and keep code -1
 * with an empty body, and each public method also catches and returns (-1, ""), so callers check
 * the code rather than catch. Auth calls pass a null Context, so no stored bearer token is added;
 * API calls pass a Context so the saved token is attached. Because they block on network I/O,
 * Android requires calling them off the main thread.
 */
package zalvotia.event.user.webservice;

import android.content.Context;
import android.util.Log;
import com.github.kevinsawicki.http.HttpRequest;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.queryUtils.EventQuery;
import zalvotia.event.user.utils.GeneralMethods;

public class WebServiceHelperLegacy {

    /**
     * The siteId header value sent on every request that goes through addHeaderDefault.
     */
    private static final String VIETNAM_SITE = "1";
    /**
     * A sentinel that is not an HTTP status, so a result with -1 means no response was read at
     * all.
     */
    private static final int CodeStatus = -1;

    /**
     * Headers and timeouts have to be applied before body(), because body() opens the connection
     * and reads the response, after which request properties can no longer change.
     */
    private static WsRespondResult getResultFromHttpGetResponse(Context context, HttpRequest httprequest) {
        String result = "";
        int code = CodeStatus;
        try {
            // Add Header Authorization in the request
            addHeaderDefault(context, httprequest);
            // Setup time connection
            setupTimeConnection(httprequest);
            // The body is read before the code, so an exception between the two leaves the body
            // filled but the code at -1.
            result = httprequest.body();
            code = httprequest.code();
        } catch (Exception e) {
            Log.e("e", e.getMessage());
        }
        WsRespondResult respondResult = new WsRespondResult(code, result);
        return respondResult;
    }

    private static WsRespondResult getResultFromHttpPostResponse(Context context, HttpRequest httprequest, HashMap<String, String> params) {
        String result = "";
        int code = CodeStatus;
        try {
            // Add Header Authorization in the request
            addHeaderDefault(context, httprequest);
            // Setup time connection
            setupTimeConnection(httprequest);
            // Writes the parameters as the request body. It must follow the header and timeout
            // setup and precede body(), which sends the request.
            httprequest.form(params);
            result = httprequest.body();
            code = httprequest.code();
        } catch (Exception e) {
            Log.e("e", e.getMessage());
        }

        WsRespondResult respondResult = new WsRespondResult(code, result);
        return respondResult;
    }

    /**
     * 15000 ms gives 15 seconds each for establishing the connection and for waiting on data.
     */
    private static void setupTimeConnection(HttpRequest httprequest) {
        httprequest.connectTimeout(15000);
        httprequest.readTimeout(15000);
    }

    /**
     * A null Context, as every auth call passes, skips the token lookup. A stored non-empty
     * "accessToken" adds the bearer header plus JSON accept and content type. The siteId and
     * culture headers are added in every case.
     */
    private static void addHeaderDefault(Context context, HttpRequest httprequest) {
        if (context != null){
            String accessToken = GeneralMethods.getStringSharedPreference(context, "accessToken");
            if (accessToken != null && accessToken.length() >0) {
                httprequest.header("Authorization", "Bearer " + accessToken);
                httprequest.accept("application/json");
                httprequest.contentType("application/json");
            }
        }


        // Add other header default
        httprequest.header("siteId", VIETNAM_SITE);
        httprequest.header("culture", GeneralMethods.getCulture());
    }

    // /***************POST
    // METHOD**************************************************************************************/
    public static WsRespondResult login(String userName, String password) {
        WsRespondResult respondResult;
        // Password grant against the token endpoint, sending the username, password and client id
        // as form fields. The null Context means no stored token is attached.
        HttpRequest request = HttpRequest.post("https://auth.eventhub.example/token");

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("grant_type", "password");
            params.put("username", userName);
            params.put("password", password);
            params.put("client_id", "YOUR_CLIENT_ID");

            respondResult = getResultFromHttpPostResponse(null, request, params);

        } catch (Exception e) {
            respondResult = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }

        return respondResult;
    }

    /**
     * Same token endpoint with the Facebook grant, trading the Facebook access token for the
     * service's own token.
     */
    public static WsRespondResult loginFacebook(String facebookAccessToken) {
        WsRespondResult respondResult;
        HttpRequest request = HttpRequest.post("https://auth.eventhub.example/token");

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("grant_type", "facebook_access_token");
            params.put("facebookAccessToken", facebookAccessToken);
            params.put("client_id", "YOUR_CLIENT_ID");
            respondResult = getResultFromHttpPostResponse(null, request, params);
        } catch (Exception e) {
            respondResult = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }

        return respondResult;
    }

    /**
     * Refresh grant, which exchanges the given refresh token at the token endpoint.
     */
    public static WsRespondResult refreshToken(String refresh_token) {
        WsRespondResult respondResult;
        HttpRequest request = HttpRequest.post("https://auth.eventhub.example/token");

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("grant_type", "refresh_token");
            params.put("refresh_token", refresh_token);
            params.put("client_id", "YOUR_CLIENT_ID");
            respondResult = getResultFromHttpPostResponse(null, request, params);
        } catch (Exception e) {
            respondResult = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }

        return respondResult;
    }

    /**
     * Signup posts the name, email, password and client id as a form without a Context, so no
     * bearer header is added.
     */
    public static WsRespondResult register(String email, String password, String firstName, String lastName) {
        WsRespondResult respondResult;
        HttpRequest request = HttpRequest.post("https://auth.eventhub.example//auth/signup");

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("firstName", firstName);
            params.put("lastName", lastName);
            params.put("email", email);
            params.put("password", password);
            params.put("client_id", "YOUR_CLIENT_ID");
            respondResult = getResultFromHttpPostResponse(null, request, params);
        } catch (Exception e) {
            respondResult = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }

        return respondResult;
    }

    public static WsRespondResult setPassword(String accessToken, String currentPassword, String newPassword) {
        WsRespondResult respondResult;
        HttpRequest request = HttpRequest.post("https://auth.eventhub.example/auth/setpassword");

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("newPassword", newPassword);
            params.put("currentPassword", currentPassword);
            // The token comes from the argument and is set directly, because the null Context
            // passed below makes addHeaderDefault skip its own Authorization header.
            request.header("Authorization", "Bearer " + accessToken);
            respondResult = getResultFromHttpPostResponse(null, request, params);
        } catch (Exception e) {
            respondResult = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }

        return respondResult;
    }

    // **************GET
    // METHOD***************************************************************************************//

    public static WsRespondResult getMe(Context context) {
        WsRespondResult result;
        HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/me");
        try {
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult getMeOrder(Context context) {
        WsRespondResult result;
        HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/me/orders");

        try {
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult getEvents(Context context, EventQuery query) {

        WsRespondResult result;
        try {
            // The query text is appended as-is after the events path, with no encoding here. A
            // null query throws inside the try and yields (-1, "").
            String q = query.getQuery();
            Log.e("q",q);
            HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events" + q);
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult getRecommendedEvents(Context context) {

        WsRespondResult result;
        try {
            HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events/recommended");
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult getEventDetails(Context context, String eventId) {
        WsRespondResult result;
        // The id is concatenated into the path unencoded, so it has to be a plain path segment.
        HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events/" + eventId);

        try {
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult getEventGroup(Context context, int eventGroupId) {
        WsRespondResult result;
        // The integer id is converted to decimal text in the path.
        HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/eventGroups/" + eventGroupId);

        try {
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult getCategories(Context context) {
        WsRespondResult result;
        HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/categories");
        try {
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult forgotPassword(String email) {
        WsRespondResult respondResult;
        // Sends only the email as a form field, without a Context, so no bearer header is added.
        HttpRequest request = HttpRequest.post("https://auth.eventhub.example/auth/requestNewPassword");

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("email", email);
            respondResult = getResultFromHttpPostResponse(null, request, params);
        } catch (Exception e) {
            respondResult = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }

        return respondResult;
    }


    public static WsRespondResult getSaved(Context context) {
        WsRespondResult result;
        HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events/saved");

        try {
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult postSaved(Context context, String eventId) {
        WsRespondResult result;
        // An empty parameter map is passed, so the POST carries no form fields; the Context
        // provides the bearer token that ties the save to the current user.
        HashMap<String, String> params = new HashMap<String, String>();
        HttpRequest request = HttpRequest.post("https://api.eventhub.example/v1.0/events/" + eventId + "/saved");

        try {
            result = getResultFromHttpPostResponse(context, request, params);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult deleteSaved(Context context, String eventId) {
        WsRespondResult result;

        // Reuses the GET helper, which only adds headers and timeouts and reads the response, so
        // it works for this DELETE as well.
        HttpRequest request = HttpRequest.delete("https://api.eventhub.example/v1.0/events/" + eventId + "/saved");

        try {
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult getLocation(Context context) {
        WsRespondResult result;
        HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/locations");

        try {
            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    public static WsRespondResult checkAppVersion(Context context) {
        WsRespondResult result;
        try {
            String q = "?model.platform=android&model.appId=zalvotia.event.user";

            // Both values are URL-encoded as UTF-8; the checked encoding exception this can throw
            // is caught below and returns (-1, "").
            q = "?model.platform=" + URLEncoder.encode("android", "utf-8") + "&model.appId=" + URLEncoder.encode("zalvotia.event.user", "utf-8");

            HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/mobileApps" + q);

            result = getResultFromHttpGetResponse(context, request);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the other calls, this skips the helpers. The token comes from the argument, no siteId
     * or culture header is added, and the file at the given path is sent as a multipart part named
     * "file".
     */
    public static WsRespondResult updateAvatar(String accessToken, String avatarFile) {
        WsRespondResult result;
        try {

            HttpRequest request = HttpRequest.post("https://api.eventhub.example/v1.0/me/avatar");
            request.header("Authorization", "Bearer " + accessToken);
            request.header("enctype", "multipart/form-data");
            request.part("file", new File(avatarFile));
            setupTimeConnection(request);

            // ok() sends the request and compares the status to 200; its boolean result is
            // ignored, and the body and code are read from the same response afterwards.
            request.ok();
            String resultBody = request.body();
            int codeRespone = request.code();
            result = new WsRespondResult(codeRespone, resultBody);
        } catch (Exception e) {
            result = new WsRespondResult(CodeStatus, "");
            e.printStackTrace();
        }
        return result;
    }
}
