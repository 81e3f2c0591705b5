/*
 * Wraps the app's REST calls to the auth and API servers as static methods, each returning a
 * WsRespondResult that holds the HTTP status code and the raw response body for the caller to
 * parse. Each public method builds an HttpRequest for one endpoint and passes it to one of four
 * private helpers: no request body, form POST from a String map, form POST from an Object map, or
 * a raw JSON string body. The helpers add default headers drawn from shared preferences and the
 * device culture, set timeouts, send the request, then read the body and the status code.
 * Exceptions are caught, so callers get status -1 rather than an exception. Every call blocks on
 * the network, so Android requires it to run off the main thread.
 */
package zalvotia.event.user.webservice;

import android.content.Context;
import android.util.Log;
import com.github.kevinsawicki.http.HttpRequest;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zalvotia.event.user.model.Buyer;
import zalvotia.event.user.model.OrderDetail;
import zalvotia.event.user.model.TicketBookingFormAnswerSheet;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.queryUtils.EventQuery;
import zalvotia.event.user.utils.GeneralMethods;

public class WebserviceHelper {

	/**
	 * Status used when no HTTP response code was obtained. Every failure path returns it, so
	 * callers can tell "no response" apart from a real server status.
	 */
	private final static int CodeStatus = ((int)-1);
	
	private static final String VIETNAM_SITE = "1";

	/**
	 * Used for any request without a body, including the DELETE in deleteSaved. Headers and
	 * timeouts are applied first because HttpRequest connects when body() is called, and request
	 * properties cannot be changed after the connection opens. If anything throws, the code stays
	 * -1 and the body stays empty unless it was already read.
	 */
	private static WsRespondResult getResultFromHttpGetResponse(Context context, HttpRequest httprequest){
		
		int code = CodeStatus;
		String result =	"";
		
		try {
			
			addHeaderDefault(context, httprequest);
			setupTimeConnection(httprequest);
		
			result = httprequest.body();
			// body() has already completed the exchange, so code() reads the status of that same
			// response.
			code = (int)httprequest.code();
			
		} catch (Exception e) {
			Log.e("e", e.getMessage());		
		}
		
		WsRespondResult respondResult = new WsRespondResult(code, result);
		return respondResult;
	}

	
	/**
	 * Form-encoded POST. Headers and timeouts must be set before form(), because writing the form
	 * opens the output stream and with it the connection.
	 */
	private static WsRespondResult getResultFromHttpPostResponse(Context context, HttpRequest httprequest, HashMap<String, String> params){
		
		int code = CodeStatus;
		String result = "";
		
		try {
			
			addHeaderDefault(context, httprequest);
			setupTimeConnection(httprequest);
			
			// An empty map sends a POST with no form body; postSaved, createOrder and submission
			// rely on this. A null map throws here, and the catch turns that into a -1 result.
			if(params.size() > 0){
				httprequest.form(params);
			}
			
			result = httprequest.body();
			code = (int)httprequest.code();
			
		} catch (Exception e) {
			Log.e("e", e.getMessage());
		}
		
		WsRespondResult respondResult = new WsRespondResult(code, result);
		return respondResult;
	}

	/**
	 * Same flow as the String-map overload, but the map values are Objects, which HttpRequest
	 * form-encodes through their string form.
	 */
	private static WsRespondResult getResultFromHttpPostResponseObject(Context context, HttpRequest httprequest, HashMap<String, Object> params){
		
		int code = CodeStatus;
		String result = "";
		
		try {
			
			addHeaderDefault(context, httprequest);
			setupTimeConnection(httprequest);

			if(params.size() > 0){
				httprequest.form(params);
			}
			
			result = httprequest.body();
			code = (int)httprequest.code();
			
		} catch (Exception e) {
			Log.e("e", e.getMessage());
		}
		
		WsRespondResult respondResult = new WsRespondResult(code, result);
		return respondResult;
	}
	
	/**
	 * Sends jsonParams as the raw request body. The JSON Accept and Content-Type headers come from
	 * addHeaderDefault only when an access token is stored, so the put* callers set them on the
	 * request themselves.
	 */
	private static WsRespondResult getResultFromHttpPostResponse(Context context, HttpRequest httprequest, String jsonParams){
		
		int code = CodeStatus;
		String result = "";
		
		try {
			
			addHeaderDefault(context, httprequest);
			setupTimeConnection(httprequest);
			
			// send() writes the body, and the chained body() finishes the request and reads the
			// reply.
			result = httprequest.send(jsonParams).body();
			code = (int)httprequest.code();
			
		} catch (Exception e) {
			Log.e("e", e.getMessage());
		}
		
		WsRespondResult respondResult = new WsRespondResult(code, result);
		return respondResult;
	}
	
	/**
	 * Both limits are in milliseconds: up to 15 s to connect, and up to 15 s of waiting on each
	 * read.
	 */
	private static void setupTimeConnection(HttpRequest httprequest){
		httprequest.connectTimeout(15000);
		httprequest.readTimeout(15000);
	}
	
	/**
	 * With a null context, as in the login, token and registration calls, no Authorization or
	 * siteId header is sent, but mobileOS and culture are still added.
	 */
	private static void addHeaderDefault(Context context, HttpRequest httprequest){
		if(context != null){
			String accessToken	=	GeneralMethods.getStringSharedPreference(context, "accessToken");
			// The JSON Accept and Content-Type headers are set only together with the bearer
			// token, so a signed-out caller sending JSON must set them itself.
			if(accessToken != null && accessToken.length() > 0){
				httprequest.header("Authorization", "Bearer " + accessToken);
				httprequest.accept("application/json");
				httprequest.contentType("application/json");
			}
		
			int siteId	=	GeneralMethods.getIntSharedPreference(context, "siteId");

			// -2 means no site is stored; fall back to site 1
			if(siteId != -2){
				// For example, a stored site 3 sends the header "siteId: 3".
				httprequest.header("siteId", siteId);		
			}else{
				httprequest.header("siteId", 1);					}
		}
		httprequest.header("mobileOS", "android");

		String culture	=	GeneralMethods.getCulture();
		httprequest.header("culture", culture);	
	}
	
	
	/**
	 * Password grant against the token endpoint. No context is passed, so no stored token is
	 * attached. The raw body, typically a token payload, is returned to the caller unparsed.
	 */
	public static WsRespondResult login(String userName, String password){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("grant_type", "password");
		params.put("username", userName);	
		params.put("password", password);	
		params.put("client_id", "YOUR_CLIENT_ID");

		HttpRequest request = HttpRequest.post("https://auth.eventhub.example/token");
		
		WsRespondResult respondResult;
		try {
			respondResult = getResultFromHttpPostResponse(null, request, params);
		} catch (Exception e1) {
			respondResult	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return respondResult;
	}

	/**
	 * Exchanges a Facebook access token for an app token using a custom grant type on the same
	 * token endpoint.
	 */
	public static WsRespondResult loginFacebook(String facebookAccessToken){
		HttpRequest request = HttpRequest.post("https://auth.eventhub.example/token");
		WsRespondResult respondResult;
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("grant_type", "facebook_access_token");
			params.put("facebookAccessToken", facebookAccessToken);
			params.put("client_id", "YOUR_CLIENT_ID");
			respondResult = getResultFromHttpPostResponse(null, request, params);
		} catch (Exception e1) {
			respondResult	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return respondResult;
	}
	
	/**
	 * Gets a new token pair with the refresh_token grant. It passes no context, so it works even
	 * when the stored access token is missing or expired.
	 */
	public static  WsRespondResult refreshToken(String refresh_token){

		HttpRequest request = HttpRequest.post("https://auth.eventhub.example/token");
		WsRespondResult respondResult;
		try {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("grant_type", "refresh_token");	
			params.put("refresh_token", refresh_token);	
			params.put("client_id", "YOUR_CLIENT_ID");
			respondResult = getResultFromHttpPostResponse(null, request, params);

		} catch (Exception e1) {
			respondResult	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return respondResult;
	
	}
	
	/**
	 * The context is used only to read the stored siteId into the form. Because the helper gets
	 * null, no default headers from preferences are sent.
	 */
	public static WsRespondResult register(Context context, String email, String password, String firstName, String lastName){
		HttpRequest request = HttpRequest.post("https://auth.eventhub.example//auth/signup");
		WsRespondResult respondResult;
		try {
			
			
			String siteId	=	String.valueOf(GeneralMethods.getIntSharedPreference(context, "siteId"));
			// The -2 "nothing stored" value becomes an empty siteId field rather than being sent
			// as "-2".
			if(siteId.equals("-2")){
				siteId	=	"";
			}

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("firstName", firstName);
			params.put("lastName", lastName);	
			
			params.put("email", email);
			params.put("password", password);	
			params.put("client_id", "YOUR_CLIENT_ID");
			params.put("siteId", siteId);
			params.put("culture", GeneralMethods.getCulture());
			
			respondResult = getResultFromHttpPostResponse(null, request, params);
			
		} catch (Exception e1) {
			respondResult	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return respondResult;
	}

	/**
	 * The accessToken parameter is not read. Authorization comes from the token that
	 * addHeaderDefault loads from shared preferences.
	 */
	public static WsRespondResult setPassword(Context context, String accessToken, String currentPassword, String newPassword){
		HttpRequest request = HttpRequest.post("https://auth.eventhub.example/auth/setpassword");
		WsRespondResult respondResult;
		try {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("newPassword", newPassword);
			params.put("currentPassword", currentPassword);	
			
			respondResult = getResultFromHttpPostResponse(context, request, params);
			
		} catch (Exception e1) {
			respondResult	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return respondResult;
	}
	
	/**
	 * The bearer token added from the context identifies whose profile is returned.
	 */
	public static WsRespondResult getMe(Context context){
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/me");
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	/**
	 * The limit=0 query value is passed to the server unchanged. How the server reads it is not
	 * set here.
	 */
	public static WsRespondResult getMeOrder(Context context){
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/me/orders?limit=0");
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	/**
	 * The outer catch also covers a null query, or a failure inside getQuery(), before any request
	 * exists.
	 */
	public static WsRespondResult getEvents(Context context, EventQuery query){
		WsRespondResult result;
		try {
			 
			String q	=	query.getQuery();
			Log.e("q", q);
			// The query string is appended as-is, so it must bring its own leading "?" and its own
			// URL encoding. An empty string requests the bare events list.
			HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events" + q);
			result = getResultFromHttpGetResponse(context, request);
			
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult getRecommendedEvents(Context context){
		WsRespondResult result;
		try {
			 
			// Authenticated through the context, so the result can depend on the signed-in user.
			HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events/recommended");
			result = getResultFromHttpGetResponse(context, request);
			
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult getTopBarEvents(Context context){
		WsRespondResult result;
		try {
			 
			HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events/top-banner");
			result = getResultFromHttpGetResponse(context, request);
			
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	/**
	 * eventId is concatenated without encoding, so it must already be URL-safe.
	 */
	public static WsRespondResult getEventDetails(Context context, String eventId){
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events/" + eventId);
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult getEventGroup(Context context, int eventGroupId){
		// The int id becomes a path segment; for example, 7 gives ".../eventGroups/7".
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/eventGroups/" + eventGroupId);
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult getCategories(Context context){
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/categories");
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	

	/**
	 * Sent without a context, so it works for a signed-out user with just the email form field.
	 */
	public static WsRespondResult forgotPassword(String email){
		HttpRequest request = HttpRequest.post("https://auth.eventhub.example/auth/requestNewPassword");
		WsRespondResult respondResult;
		try {

			HashMap<String, String> params = new HashMap<String, String>();
			
			params.put("email", email);
		
			respondResult = getResultFromHttpPostResponse(null, request, params);
			
		} catch (Exception e1) {
			respondResult	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return respondResult;
	}
	
	
	public static WsRespondResult getSaved(Context context){
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/events/saved");
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	/**
	 * Sent with an empty map, so the POST has no body and the event id in the path carries all the
	 * information.
	 */
	public static WsRespondResult postSaved(Context context, String eventId){
		HashMap<String, String> params = new HashMap<String, String>();
		
		HttpRequest request = HttpRequest.post("https://api.eventhub.example/v1.0/events/" +  eventId + "/saved");
		WsRespondResult result;
		try {
			result = getResultFromHttpPostResponse(context, request, params);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult deleteSaved(Context context, String eventId){
		// The DELETE is sent through the GET helper, which writes no body and only reads the
		// status and reply.
		HttpRequest request = HttpRequest.delete("https://api.eventhub.example/v1.0/events/" +  eventId + "/saved");
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult getLocation(Context context){
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/locations");
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}

	

	public static WsRespondResult checkAppVersion(Context context){
		WsRespondResult result;
		try {
			String q = "?model.platform=android&model.appId=";
			// URLEncoder leaves letters and dots unchanged, so the final query is
			// "?model.platform=android&model.appId=zalvotia.event.user".
			q = q + URLEncoder.encode("zalvotia.event.user", "utf-8");
			HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/mobileApps" + q);
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	
	/**
	 * Builds its own headers instead of calling addHeaderDefault: only the given bearer token,
	 * with no siteId, mobileOS or culture. The image file is sent as a multipart "file" part.
	 */
	public static WsRespondResult updateAvatar(String accessToken, String avatarFile){
		WsRespondResult result;
		try {
			HttpRequest request = HttpRequest.post("https://api.eventhub.example/v1.0/me/avatar");
			request.header("Authorization", "Bearer " + accessToken);
			request.header("enctype", "multipart/form-data");
			// part() starts writing the multipart body, so the headers above have to be set before
			// it.
			request.part("file", new File(avatarFile));
			setupTimeConnection(request);
			// ok() closes the multipart body and performs the request. Its boolean is ignored, and
			// body() and code() then read the same response.
			request.ok();
			String resultBody = request.body();
			int codeRespone = request.code();
			result =	new WsRespondResult(codeRespone, resultBody);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}

	public static WsRespondResult getShowingById(Context context, String showingId){
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/showings/" + showingId);
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	
	//region new book ticket
	public static WsRespondResult getTicketBookingOrder(Context context, String orderSecret) {
		// orderSecret identifies the booking order. It is set before the helper runs because
		// headers cannot be added after the request connects.
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/ticket-booking");
		request.header("orderSecret", orderSecret);
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult createOrder(Context context, String showingId){
		HashMap<String, String> params = new HashMap<String, String>();
		
		// The showing id becomes a path segment, and the empty form map means the POST itself is
		// the command that creates the order.
		HttpRequest request = HttpRequest.post("https://api.eventhub.example/v1.0/showings/" + "/" + showingId + "/orders");
		WsRespondResult result;
		try {
			
			result = getResultFromHttpPostResponse(context, request, params);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult getPaymentMethods(Context context, int eventId){
		// The {eventId} placeholder is replaced with the number; for example, 42 gives
		// ".../v1.0/events/42/payment-methods".
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/" + "events/{eventId}/payment-methods".replace("{eventId}", String.valueOf(eventId)));
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	public static WsRespondResult getFormQuestion(Context context, String eventId){
		// The same placeholder replacement as getPaymentMethods, but with a String id that is
		// inserted without URL encoding.
		HttpRequest request = HttpRequest.get("https://api.eventhub.example/v1.0/" + "events/{eventId}/form-questions".replace("{eventId}", eventId));
		WsRespondResult result;
		try {
			result = getResultFromHttpGetResponse(context, request);
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	/**
	 * Gson turns the list into a JSON array string, which is re-parsed and wrapped, so the PUT
	 * body is {"orderDetails":[...]}. An empty list sends {"orderDetails":[]}.
	 */
	public static WsRespondResult putOrderDetails(Context context, String orderSecret, List<OrderDetail> orderDetails){
		String param = GeneralMethods.getGson().toJson(orderDetails);
		
		HttpRequest request = HttpRequest.put("https://api.eventhub.example/v1.0/ticket-booking/order-details");
		request.header("orderSecret", orderSecret);
		request.accept("application/json");
		request.contentType("application/json");
		
		WsRespondResult result;
		try {
			// A JSON parse failure here is caught below and returned as a -1 result without
			// sending anything.
			JSONArray array = new JSONArray(param);
			
			JSONObject json = new JSONObject();
			json.put("orderDetails", array);
			
			result = getResultFromHttpPostResponse(context, request, json.toString());

		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	/**
	 * The PUT body is the Gson form of the buyer, parsed into a JSONObject and written back out as
	 * one JSON object.
	 */
	public static WsRespondResult putOrderBuyer(Context context, String orderSecret, Buyer buyer){
		String param = GeneralMethods.getGson().toJson(buyer);
		
		HttpRequest request = HttpRequest.put("https://api.eventhub.example/v1.0/ticket-booking/buyers");
		// The helper calls addHeaderDefault again, and it writes the same header values, so the
		// headers on the request end up the same.
		addHeaderDefault(context, request);
		request.accept("application/json");
		request.contentType("application/json");
		request.header("orderSecret", orderSecret);
		
		WsRespondResult result;
		try {
			JSONObject jsonBuyer = new JSONObject(param);
			result = getResultFromHttpPostResponse(context, request, jsonBuyer.toString());

		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	/**
	 * Combines two Gson serializations into one body,
	 * {"formAnswerSheets":[...],"commonFormAnswerSheet":{...}}, tied to the order by the
	 * orderSecret header.
	 */
	public static WsRespondResult putOrderFormQuestion(Context context, String orderSecret, TicketBookingFormAnswerSheet commonFormAnswerSheet, List<TicketBookingFormAnswerSheet> formAnswerSheets){
		
		HttpRequest request = HttpRequest.put("https://api.eventhub.example/v1.0/ticket-booking/form-answers");
		addHeaderDefault(context, request);
		request.header("orderSecret", orderSecret);
		request.accept("application/json");
		request.contentType("application/json");
		
		WsRespondResult result;
		try {
			String paramFormAnswer	=	GeneralMethods.getGson().toJson(formAnswerSheets);
			String paramCommonAnswer = GeneralMethods.getGson().toJson(commonFormAnswerSheet);
			JSONArray jsonArrayFormAnswers	=	new JSONArray(paramFormAnswer);
			// JSONObject requires the text to be a JSON object, so if Gson writes "null" for a
			// null common sheet, parsing throws and the method returns -1.
			JSONObject jsonObjectCommonAnswer = new JSONObject(paramCommonAnswer);
			JSONObject jsonObject	=	new JSONObject();
			jsonObject.put("formAnswerSheets", jsonArrayFormAnswers);
			jsonObject.put("commonFormAnswerSheet", jsonObjectCommonAnswer);
			 
			Log.e("json", jsonObject.toString());
			result = getResultFromHttpPostResponse(context, request, jsonObject.toString());

		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		}
		return result;
	}
	
	/**
	 * Sends an empty-bodied POST that submits the order named by orderSecret. The reply is logged
	 * and returned unchanged.
	 */
	public static  WsRespondResult submission(Context context, String orderSecret) {
		HttpRequest request = HttpRequest.post("https://api.eventhub.example/v1.0/ticket-booking/submission");
		addHeaderDefault(context, request);
		request.header("orderSecret", orderSecret);
		WsRespondResult result;
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			result = getResultFromHttpPostResponse(context, request, params);
			// result is never null here, because the helper always builds one, even on failure.
			Log.e("dadadada", result.getResult());
		} catch (Exception e1) {
			result	=	new WsRespondResult(CodeStatus, "");
			e1.printStackTrace();	
		} 
		
		return result;
	}
}
