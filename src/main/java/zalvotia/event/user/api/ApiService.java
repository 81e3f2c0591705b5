/*
 * Declares the app's HTTP interface as a Retrofit service, with one method per remote operation.
 * Every method carries an absolute URL, so each request goes to the host in its own annotation
 * rather than to a shared base URL. Most methods on the movie host post a QueryContainerBuilder
 * body to a single GraphQL endpoint, and each is tagged with a GraphQuery name. The rest are plain
 * REST calls: form-encoded auth posts, JSON bodies, query-string event searches, path-templated
 * lookups and multipart avatar uploads. No method sends anything by itself; each returns a
 * Retrofit Call that the caller must execute or enqueue.
 */
package zalvotia.event.user.api;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import zalvotia.event.user.api.response.AllMovieAndLocationResponse;
import zalvotia.event.user.api.response.AvatarResponse;
import zalvotia.event.user.api.response.CancelOrderResponse;
import zalvotia.event.user.api.response.CategoryResponse;
import zalvotia.event.user.api.response.CentrifugoTokenResponse;
import zalvotia.event.user.api.response.CheckForUpdateResponse;
import zalvotia.event.user.api.response.CinemaResponse;
import zalvotia.event.user.api.response.CommentListResponse;
import zalvotia.event.user.api.response.CreateOrderResponse;
import zalvotia.event.user.api.response.EventListResponse;
import zalvotia.event.user.api.response.EventTicketResponse;
import zalvotia.event.user.api.response.GetMyProfileResponse;
import zalvotia.event.user.api.response.ListMovieOrderResponse;
import zalvotia.event.user.api.response.LocationListResponse;
import zalvotia.event.user.api.response.LoginSettingResponse;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.api.response.MakeMoviePaymentResponse;
import zalvotia.event.user.api.response.MerchantListResponse;
import zalvotia.event.user.api.response.MovieListResponse;
import zalvotia.event.user.api.response.MovieOrderResponse;
import zalvotia.event.user.api.response.MovieResponse;
import zalvotia.event.user.api.response.PaymentMethodListResponse;
import zalvotia.event.user.api.response.PaymentMomoResponse;
import zalvotia.event.user.api.response.PersonResponse;
import zalvotia.event.user.api.response.PocketOrderResponse;
import zalvotia.event.user.api.response.PocketResponse;
import zalvotia.event.user.api.response.ProfileResponse;
import zalvotia.event.user.api.response.RequestDeviceSignatureResponse;
import zalvotia.event.user.api.response.ResetPassResponse;
import zalvotia.event.user.api.response.SendOTPResponse;
import zalvotia.event.user.api.response.ShowingResponse;
import zalvotia.event.user.api.response.SocialResponse;
import zalvotia.event.user.api.response.UserResponse;
import zalvotia.event.user.api.response.ValidateTokenResponse;
import zalvotia.event.user.api.response.VideoUrlResponse;
import zalvotia.event.user.api.response.VoucherOrderResponse;
import zalvotia.event.user.api.response.topup.ListCoinTypesResponse;
import zalvotia.event.user.api.response.voucher.BaseGraphQLResponse;
import zalvotia.event.user.api.response.voucher.ListMyVoucherResponse;
import zalvotia.event.user.graphqlretrofit.GraphQuery;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.BackendConfigResponse;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.EventID;
import zalvotia.event.user.models.LoginWithTikiRequest;
import zalvotia.event.user.models.MovieModels.ForgotPasswordModel;
import zalvotia.event.user.models.MovieModels.LoginInputModel;
import zalvotia.event.user.models.MovieModels.LoginPhoneRequestModel;
import zalvotia.event.user.models.MovieModels.RefreshTokenModel;
import zalvotia.event.user.models.MovieModels.ResendOTPModel;
import zalvotia.event.user.models.MovieModels.ResetPasswordModel;
import zalvotia.event.user.models.MovieModels.ResquestDeviceTokenModel;
import zalvotia.event.user.models.MovieModels.SendOTPModel;
import zalvotia.event.user.models.MovieModels.VerifyOTPModel;
import zalvotia.event.user.models.UserProfile;
import zalvotia.event.user.models.leaderboard.ContributorResponse;
import zalvotia.event.user.models.momo.MomoMakePaymentRequest;
import zalvotia.event.user.models.momo.MomoPaymentRequest;
import zalvotia.event.user.models.momo.MomoPaymentResponse;

/**
 * Retrofit builds the implementation at runtime from these annotations. Each returned Call is
 * single-use, so a caller that retries must clone it or call the method again rather than execute
 * the same Call twice.
 */
public interface ApiService {

    /**
     * FormUrlEncoded sends the Field values as a form body; Retrofit drops a field whose value is
     * null, while the int siteId can never be null and is always sent.
     */
    @FormUrlEncoded
    @POST("https://auth.zalvotia.vn/auth/signup")
    Call<UserResponse> signUp(
            @Field("client_id") String clientID,
            @Field("siteId") int siteId,
            @Field("email") String username,
            @Field("password") String password,
            @Field("firstName") String firstName,
            @Field("lastName") String lastName,
            @Field("culture") String culture);

    /**
     * Only the new and current password are sent and none of the parameters identifies a user, so
     * the account affected is not chosen by any argument of this method.
     */
    @FormUrlEncoded
    @POST("https://auth.zalvotia.vn/auth/setpassword")
    Call<ResetPassResponse> changePass(
            @Field("newPassword") String newPassword,
            @Field("currentPassword") String currentPassword);

    /**
     * Shares the token endpoint with login below; the caller's grantType value, together with
     * which credential fields are present, is what separates the two requests.
     */
    @FormUrlEncoded
    @POST("https://auth.zalvotia.vn/token")
    Call<UserResponse> loginFacebook(@Field("client_id") String client_id,
                                     @Field("grant_type") String grantType,
                                     @Field("facebookAccessToken") String facebookAccessToken);

    /**
     * Same token endpoint as loginFacebook, but it sends username and password instead of a social
     * access token; grantType is supplied by the caller and is not fixed here.
     */
    @FormUrlEncoded
    @POST("https://auth.zalvotia.vn/token")
    Call<UserResponse> login(@Field("client_id") String client_id,
                             @Field("grant_type") String grantType,
                             @Field("username") String username,
                             @Field("password") String password);

    /**
     * Takes no arguments, so the request carries no user identifier of its own.
     */
    @GET("https://api.zalvotia.vn/v1.0/me")
    Call<ProfileResponse> getProfile();

    /**
     * Every method tagged with GraphQuery from here on posts to the same GraphQL URL with a
     * QueryContainerBuilder body; only the GraphQuery name and the declared response type differ.
     * Adding a query means copying this pattern with a new name and a response class that matches
     * the returned shape.
     */
    @GraphQuery("loadAllMovieAndLocation")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<AllMovieAndLocationResponse> getAllMovieAndLocation(@Body QueryContainerBuilder body);

    @GraphQuery("listFeaturedMovies")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<MovieListResponse> getFeaturedMovies(@Body QueryContainerBuilder body);

    @GraphQuery("listShowingMovie")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<MovieListResponse> getShowingMovies(@Body QueryContainerBuilder body);

    @GraphQuery("listUpCommingMovies")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<MovieListResponse> getComingSoonMovies(@Body QueryContainerBuilder body);

    @GraphQuery("checkForUpdate")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<CheckForUpdateResponse> checkForUpdate(@Body QueryContainerBuilder body);

    /**
     * Returns MovieResponse, the same type used by getTimeSectionByMovieAndDay below, so both
     * calls can be parsed by one movie model.
     */
    @GraphQuery("getMovieByID")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<MovieResponse> getMovieByID(@Body QueryContainerBuilder body);

    @GraphQuery("getPersonByID")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<PersonResponse> getPersonByID(@Body QueryContainerBuilder body);

    @GraphQuery("listCity")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<LocationListResponse> getAllLocation(@Body QueryContainerBuilder body);

    /**
     * The result is parsed as MerchantListResponse even though the method name speaks of cinemas.
     */
    @GraphQuery("getMerchantByCity")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<MerchantListResponse> getCinemasByLocation(@Body QueryContainerBuilder body);

    /**
     * Results for a movie and a date come back as MovieResponse, while the cinema variant below
     * returns CinemaResponse; the entity the query starts from decides the response type.
     */
    @GraphQuery("getTimeSectionByMovieAndDate")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<MovieResponse> getTimeSectionByMovieAndDay(@Body QueryContainerBuilder body);

    @GraphQuery("getTimeSectionByCinemaAndDate")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<CinemaResponse> getTimeSectionByCinemaAndDay(@Body QueryContainerBuilder body);

    @GraphQuery("getSeatsMap")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<ShowingResponse> getSeatMap(@Body QueryContainerBuilder body);

    /**
     * This and the next two order-creation queries all return CreateOrderResponse, so their
     * results can be handled by the same code.
     */
    @GraphQuery("createOrder")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<CreateOrderResponse> createOrder(@Body QueryContainerBuilder body);

    @GraphQuery("createPocketOrder")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<CreateOrderResponse> createPocketOrder(@Body QueryContainerBuilder body);

    @GraphQuery("createVoucherOrder")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<CreateOrderResponse> createVoucherOrder(@Body QueryContainerBuilder body);

    /**
     * The query string is fixed inside the annotation, so a caller cannot change limit or the
     * other parameter; changing them means editing this URL.
     */
    @GET("https://api.zalvotia.vn/v1.0/me/orders?limit=0&appversion=2263")
    Call<EventTicketResponse> getEventTicket();

    @GraphQuery("makePayment")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<MakeMoviePaymentResponse> makePayment(@Body QueryContainerBuilder body);

    @GraphQuery("listOrder")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<ListMovieOrderResponse> getMovieTicket(@Body QueryContainerBuilder body);

    @GraphQuery("getOrder")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<MovieOrderResponse> getOrder(@Body QueryContainerBuilder body);

    /**
     * This and the next three voucher queries all map to VoucherOrderResponse, so any change to
     * that class affects lookups and used/unused marking alike.
     */
    @GraphQuery("getOrderByVoucher")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<VoucherOrderResponse> getOrderByVoucher(@Body QueryContainerBuilder body);

    @GraphQuery("getOrderVoucher")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<VoucherOrderResponse> getOrderVoucher(@Body QueryContainerBuilder body);

    @GraphQuery("markVoucherUsed")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<VoucherOrderResponse> markVoucherUsed(@Body QueryContainerBuilder body);

    @GraphQuery("markVoucherUnused")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<VoucherOrderResponse> markVoucherUnused(@Body QueryContainerBuilder body);

    @GraphQuery("listPaymentMethod")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<PaymentMethodListResponse> getPaymentMethodList(@Body QueryContainerBuilder body);

    /**
     * Its response uses the generic BaseGraphQLResponse wrapper with the payload type as the
     * argument, unlike the older methods above that have a dedicated response class.
     */
    @GraphQuery("getPocket")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<BaseGraphQLResponse<PocketResponse>> getPocket(@Body QueryContainerBuilder body);

    @GraphQuery("getOrderTopUp")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<BaseGraphQLResponse<PocketOrderResponse>> getOrderTopUp(
            @Body QueryContainerBuilder body
    );

    @GraphQuery("getListCoinTypes")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<BaseGraphQLResponse<ListCoinTypesResponse>> getListCoinTypes(
            @Body QueryContainerBuilder body
    );

    /**
     * The GET uses the v1 path while updateMyProfile below uses v2, yet both parse into
     * GetMyProfileResponse.
     */
    @GET("https://api-movie.zalvotia.vn/v1/users/me")
    Call<GetMyProfileResponse> getMyProfile();

    /**
     * The UserProfile object is sent as the JSON body with PUT.
     */
    @PUT("https://api-movie.zalvotia.vn/v2/users/me")
    Call<GetMyProfileResponse> updateMyProfile(@Body UserProfile userProfile);

    /**
     * Retrofit does not depend on annotation order, so listing POST before GraphQuery here has the
     * same effect as in the other methods.
     */
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    @GraphQuery("listVoucherTypes")
    Call<SocialResponse> getListVoucherTypes(@Body QueryContainerBuilder body);

    /**
     * With Multipart and a bare Part annotation, the MultipartBody.Part must carry its own form
     * name and content headers, because the annotation supplies none.
     */
    @Multipart
    @POST("https://api.zalvotia.vn/v1.0/me/avatar")
    Call<AvatarResponse> setAvatar(@Part MultipartBody.Part avatar);

    /**
     * Same upload shape as setAvatar, but it goes to a different host and path and also returns
     * AvatarResponse.
     */
    @Multipart
    @POST("https://api-movie.zalvotia.vn/admin/upload_avatar")
    Call<AvatarResponse> uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * This method and most of the social queries that follow return the shared SocialResponse
     * type, so it has to hold the fields of every one of those queries.
     */
    @GraphQuery("giveReaction")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> giveReaction(@Body QueryContainerBuilder body);

    @GraphQuery("giveGift")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> giveGift(@Body QueryContainerBuilder body);

    @GraphQuery("getListGivesAndReactions")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> getListGiftsAndReactions(@Body QueryContainerBuilder body);

    @GraphQuery("createComment")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> createComment(@Body QueryContainerBuilder body);

    @GraphQuery("getFollowAndRatingSummary")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> getFollowAndRatingSummary(@Body QueryContainerBuilder body);

    @GraphQuery("getGiftStatsAndReactionStats")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> getGiftStatsAndReactionStats(@Body QueryContainerBuilder body);

    @GraphQuery("createRating")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> createRating(@Body QueryContainerBuilder body);

    @GraphQuery("follow")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> follow(@Body QueryContainerBuilder body);

    @GraphQuery("unfollow")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> unFollow(@Body QueryContainerBuilder body);

    @GraphQuery("getSettings")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<BackendConfigResponse> getSettings(@Body QueryContainerBuilder body);

    @GraphQuery("getLiveStats")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> getLiveStats(@Body QueryContainerBuilder body);

    /**
     * Comments and contributors have their own response types rather than SocialResponse.
     */
    @GraphQuery("listComments")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<CommentListResponse> getListComments(@Body QueryContainerBuilder body);

    @GraphQuery("listContributors")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<ContributorResponse> getListContributors(@Body QueryContainerBuilder body);

    @GraphQuery("updateRating")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<SocialResponse> updateRating(@Body QueryContainerBuilder body);

    /**
     * Wrapped in BaseGraphQLResponse with ListMyVoucherResponse as its payload.
     */
    @GraphQuery("listMyVouchers")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<BaseGraphQLResponse<ListMyVoucherResponse>> getMyVouchers(@Body QueryContainerBuilder body);

    /**
     * From here the login endpoints are REST posts with JSON bodies, and most of them return
     * LoginSuccessResponse, so any of them can complete a sign-in the same way.
     */
    @POST("https://api-movie.zalvotia.vn/v1/users/login/facebook")
    Call<LoginSuccessResponse> loginWithFacebook(@Body LoginPhoneRequestModel loginPhoneRequestModel);

    /**
     * Uses the same request model as loginWithFacebook but goes to the account-link path.
     */
    @POST("https://api-movie.zalvotia.vn/v1/users/link/phone")
    Call<LoginSuccessResponse> linkAccountWithPhone(@Body LoginPhoneRequestModel loginPhoneRequestModel);

    /**
     * Send and resend return SendOTPResponse, while verify returns LoginSuccessResponse, so only
     * the verify step yields login data.
     */
    @POST("https://api-movie.zalvotia.vn/v1/users/otps/send")
    Call<SendOTPResponse> sendOTP(@Body SendOTPModel sendOTPModel);

    @POST("https://api-movie.zalvotia.vn/v1/users/otps/resend")
    Call<SendOTPResponse> resendOTP(@Body ResendOTPModel resendOTPModel);

    @POST("https://api-movie.zalvotia.vn/v1/users/otps/verify")
    Call<LoginSuccessResponse> verifyOTP(@Body VerifyOTPModel verifyOTPModel);

    /**
     * migrateEmail, loginPhone and loginByEmail all take LoginInputModel; the path alone decides
     * which operation the server runs.
     */
    @POST("https://api-movie.zalvotia.vn/v1/users/migrate")
    Call<LoginSuccessResponse> migrateEmail(@Body LoginInputModel loginInputModel);

    @POST("https://api-movie.zalvotia.vn/v1/users/login/phone")
    Call<LoginSuccessResponse> loginPhone(@Body LoginInputModel loginInputModel);

    @POST("https://api-movie.zalvotia.vn/v1/users/login/email")
    Call<LoginSuccessResponse> loginByEmail(@Body LoginInputModel loginInputModel);

    /**
     * Returns the same LoginSuccessResponse as a full login, so refreshed credentials can be
     * stored the same way.
     */
    @POST("https://api-movie.zalvotia.vn/v1/users/login/refresh_token")
    Call<LoginSuccessResponse> refreshToken(@Body RefreshTokenModel refreshTokenModel);

    @POST("https://api-movie.zalvotia.vn/v1/users/login/tiki")
    Call<LoginSuccessResponse> loginWithTiki(@Body LoginWithTikiRequest loginWithTikiRequest);

    /**
     * A GET with no parameters that still parses into LoginSuccessResponse.
     */
    @GET("https://api-movie.zalvotia.vn/v1/users/email/resend/")
    Call<LoginSuccessResponse> sendVerifyEmail();

    /**
     * Registers a device with POST; updateFirebaseToken then updates an existing one with PUT,
     * addressed by its id.
     */
    @POST("https://api-movie.zalvotia.vn/v1/users/devices")
    Call<RequestDeviceSignatureResponse> requestDeviceToken(@Body ResquestDeviceTokenModel requestDeviceTokenModel);

    /**
     * Retrofit puts device_id into the path, URL-encoded, and rejects a null value with an
     * IllegalArgumentException when the method is called.
     */
    @PUT("https://api-movie.zalvotia.vn/v1/users/devices/{device_id}")
    Call<RequestDeviceSignatureResponse> updateFirebaseToken(
            @Path("device_id") String device_id,
            @Body ResquestDeviceTokenModel requestDeviceTokenModel
    );

    /**
     * The three password calls below share ResetPasswordModel for validate and reset, while the
     * forgot step uses its own model.
     */
    @POST("https://api-movie.zalvotia.vn/v1/users/password/forgot")
    Call<LoginSuccessResponse> forgotPass(@Body ForgotPasswordModel forgotPasswordModel);

    @POST("https://api-movie.zalvotia.vn/v1/users/password/validate_token")
    Call<ValidateTokenResponse> validateToken(@Body ResetPasswordModel resetPasswordModel);

    @POST("https://api-movie.zalvotia.vn/v1/users/password/reset")
    Call<LoginSuccessResponse> resetPassword(@Body ResetPasswordModel resetPasswordModel);

    /**
     * A REST endpoint on another host whose result is still parsed through the GraphQL-style
     * wrapper type.
     */
    @POST("https://api-v2.zalvotia.vn/v1/payments/momo/confirm")
    Call<BaseGraphQLResponse<PaymentMomoResponse>> makePaymentMomo(@Body MomoMakePaymentRequest record);

    /**
     * Returns its own CancelOrderResponse rather than one of the order types above.
     */
    @GraphQuery("cancelOrder")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<CancelOrderResponse> cancelOrder(@Body QueryContainerBuilder body);

    @GraphQuery("getLoginSetting")
    @POST("https://api-movie.zalvotia.vn/v1/graphql/query")
    Call<BaseGraphQLResponse<LoginSettingResponse>> getLoginSetting(@Body QueryContainerBuilder body);

    /**
     * Goes to yet another host and uses its own request and response classes, independent of
     * makePaymentMomo.
     */
    @POST("https://zalvotia.vn/api/orders/momo-confirm/")
    Call<MomoPaymentResponse> makeMomoPayment(@Body MomoPaymentRequest momoPaymentRequest);

    /**
     * Retrofit leaves out a Query parameter whose value is null, so a null location or price is
     * not sent, while the boolean and int arguments always are. For example limit 20 with offset
     * 40 asks for the third page of twenty.
     */
    @GET("https://api.zalvotia.vn/v1.0/events")
    Call<EventListResponse> getAllEvent(@Query("hot") boolean hot,
                                        @Query("limit") int limit,
                                        @Query("location") String location,
                                        @Query("offset") int offset,
                                        @Query("price") String price,
                                        @Query("sortascending") boolean sortascending
    );

    /**
     * Same endpoint as getAllEvent plus keyword, categories and a from/to range; passing null for
     * any of these String parameters removes it from the query.
     */
    @GET("https://api.zalvotia.vn/v1.0/events")
    Call<EventListResponse> getContentSearchWithText(@Query("hot") boolean hot,
                                                     @Query("limit") int limit,
                                                     @Query("location") String location,
                                                     @Query("offset") int offset,
                                                     @Query("price") String price,
                                                     @Query("q") String keyword,
                                                     @Query("categories") String categories,
                                                     @Query("from") String from,
                                                     @Query("to") String to,
                                                     @Query("sortascending") boolean sortascending
    );

    @GET("https://api.zalvotia.vn/v1.0/events/top-banner")
    Call<EventListResponse> getTopBanner();

    @GET("https://api.zalvotia.vn/v1.0/events/recommended")
    Call<EventListResponse> getRecommended();

    /**
     * The trailing slash is part of the path; the id is URL-encoded into it and must not be null.
     */
    @GET("https://api.zalvotia.vn/v1.0/events/{id}/")
    Call<Event> getEventDetail(@Path("id") String id);

    /**
     * Same path and Event result as getEventDetail but on a separate host, so the two can be
     * served differently.
     */
    @GET("https://api-bp.zalvotia.vn/v1.0/events/{id}/")
    Call<Event> getBigEventDetail(@Path("id") String id);

    @GET("https://api.zalvotia.vn/v1.0/categories")
    Call<CategoryResponse> getCategory();

    /**
     * For a Call of String to work, the Retrofit instance that creates this service must have a
     * converter that can produce a raw String body.
     */
    @GET("https://checkip.amazonaws.com/")
    Call<String> getIP();

    /**
     * This and the next call post an EventID as the JSON body and differ only in host path and
     * response type.
     */
    @POST("https://api-v2.zalvotia.vn/v1/video/livestream")
    Call<VideoUrlResponse> getVideoUrl(@Body EventID eventID);

    @POST("https://api-v2.zalvotia.vn/v1/users/token/centrifugo")
    Call<CentrifugoTokenResponse> getTokenCentrifugal(@Body EventID eventID);

}
