/*
 * Hosts a WebView page named by the url extra and bridges it to native code for bookings, MoMo
 * payments, analytics and live streams. afterViews hands the views and url to a WebViewPresenter
 * and calls its setupWebView, then exposes a WebAppInterface to the page's script. A MoMo payment
 * runs in three steps: the page calls momoPaymentV2, which stores the order secret and opens the
 * MoMo app; onActivityResult receives the app's reply; confirmMomoPayment posts the token, phone
 * number and stored secret to the server. Bookings that succeed, from the page or through MoMo,
 * end in newBookingWebViewSuccessful, which logs a GA4 purchase, opens the booking success screen
 * and closes this one.
 */
package zalvotia.event.user.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.EventPayment;
import zalvotia.event.user.models.momo.MomoPaymentOrder;
import zalvotia.event.user.models.momo.MomoPaymentRequest;
import zalvotia.event.user.models.momo.MomoPaymentResponse;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.deeplink.WebViewPresenter;
import zalvotia.event.user.ui.event.BookingSuccessActivity_;
import zalvotia.event.user.ui.livestream.LiveStreamActivity_;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.utils.BaseWebViewClient;
import zalvotia.event.user.utils.MomoHelper;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.utils.tracking.ga4.GA4EventTrack;

@EActivity
public class BaseWebViewActivity extends BaseActivity {
    /**
     * Page address handed to the presenter through getUrl.
     */
    @Extra
    protected String url;
    /**
     * May be null when the screen is opened without an event; WebAppInterface then rebuilds one
     * from the payment data.
     */
    @Extra
    protected Event event;

    @ViewById(R.id.webView)
    protected WebView webView;

    @ViewById(R.id.ivBack)
    protected Button ivBack;

    @ViewById(R.id.ivNext)
    protected Button ivNext;

    @ViewById(R.id.tvTitle)
    protected TextView tvTitle;

    @ViewById(R.id.progressBar)
    protected ProgressBar progressBar;

    @ViewById(R.id.ivMore)
    protected ImageView ivMore;

    /**
     * Created in afterViews and handed out by the presenter's getWebViewClient, so it is null
     * until the views are bound.
     */
    protected BaseWebViewClient webViewClient;
    protected WebViewPresenter webViewPresenter;

    @AfterViews
    @Override
    protected void afterViews() {
        // Must be assigned before setupWebView runs, because the presenter's getWebViewClient
        // returns this field rather than a copy.
        webViewClient = new BaseWebViewClient(this);
        (webViewPresenter = new WebViewPresenter() {
            @Override
            public Activity getActivity() {
                return BaseWebViewActivity.this;
            }

            @Override
            public Object getJavascriptInterface() {
                return new WebAppInterface(BaseWebViewActivity.this, event);
            }

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public BaseWebViewClient getWebViewClient() {
                return webViewClient;
            }

            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public ProgressBar getProgressBar() {
                return progressBar;
            }

            @Override
            public Button getBackButton() {
                return ivBack;
            }

            @Override
            public Button getNextButton() {
                return ivNext;
            }
        }).setupWebView();

        // addJavascriptInterface injects this object into the page as a global named
        // WebAppInterface, so script calls such as WebAppInterface.logEvent(...) reach the
        // @JavascriptInterface methods below.
        webView.addJavascriptInterface(new WebAppInterface(this, event), "WebAppInterface");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // check update app
        MainActivity.checkUpdateApp(this);

        if (tvTitle != null)
            tvTitle.setSelected(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        setTheme(R.style.AppTheme);
    }

    @Click(R.id.ivBack)
    protected void backButtonClicked() {
        webViewPresenter.back();
    }

    @Click(R.id.ivNext)
    protected void nextButtonClicked() {
        webViewPresenter.next();
    }

    @Click(R.id.ivClose)
    protected void closeButtonClicked() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Click(R.id.ivMore)
    protected void moreButtonClicked() {
        webViewPresenter.showOptionsMenu();
    }

    /**
     * Walks back through the WebView's own history first; only when there is no earlier page does
     * back close the screen, using the same slide-out as the close button.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only MoMo replies with RESULT_OK and a non-null Intent are handled; a cancelled or empty
        // reply is ignored with no message.
        if (requestCode == MomoHelper.REQUEST_CODE_MOMO && data != null && resultCode == RESULT_OK) {
            // A status of 0 counts as approval. Any other value shows the app's message, including
            // a missing status, which reads as the default -1.
            if (data.getIntExtra("status", -1) == 0) {
                confirmMomoPayment(data.getStringExtra("data"), data.getStringExtra("phonenumber"));
            } else {
                showErrorToast(data.getStringExtra("message"));
            }
        }
    }

    /**
     * Confirms the page's order that the MoMo app approved, and shows its booking result.
     */
    private void confirmMomoPayment(String token, String phoneNumber) {
        // Relies on momoOrderSecret set by momoPaymentV2 before the MoMo app was opened; the
        // server pairs that secret with the app's token and the customer's phone number.
        MomoPaymentRequest request = new MomoPaymentRequest();
        request.setOrderSecret(momoOrderSecret);
        request.setAppData(token);
        request.setCustomerNumber(phoneNumber);
        showLoadingDialog();
        Call<MomoPaymentResponse> call = ApiClient.getService().makeMomoPayment(request);
        call.enqueue(new ApiCallback<MomoPaymentResponse>(this) {
            @Override
            public void success(MomoPaymentResponse response) {
                dismissLoadingDialog();
                // Both a "success" status and non-null data are required. Otherwise the server's
                // message is shown and no booking screen opens.
                if ("success".equals(response.getStatus()) && response.getData() != null) {
                    // Serialises the server's data back to JSON and sends it through the same
                    // handler the page uses. Native MoMo bookings thus get the same purchase
                    // tracking and navigation as bookings made in the page.
                    new WebAppInterface(BaseWebViewActivity.this, event).newBookingWebViewSuccessful(new Gson().toJson(response.getData()));
                } else {
                    showErrorToast(response.getMessage());
                }
            }

            @Override
            public void failure(Error error) {
                dismissLoadingDialog();
                showErrorToast(error.getMessage());
            }
        });
    }

    public class WebAppInterface {
        Context mContext;
        Event mEvent;

        public WebAppInterface(Context c, Event event) {
            mContext = c;
            mEvent = event;
        }

        /**
         * Called by the web page after a booking succeeds
         */
        @JavascriptInterface
        public void newBookingWebViewSuccessful(String json) {
            // Null or empty JSON is ignored, so nothing is tracked and the screen stays open.
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<EventPayment>() {
                }.getType();
                EventPayment eventPayment = new Gson().fromJson(json, type);

                // Without an event extra, a minimal Event is built from the payment's name and
                // ticket flags. It is kept in mEvent, so later calls on this same bridge object
                // reuse it.
                if (mEvent == null) {
                    mEvent = new Event(eventPayment.name, eventPayment.isPhysicalTicket, eventPayment.isUsePickupFreeTickets);
                }

                // track purchase
                Bundle tracking = new Bundle();
                tracking.putString("transaction_id", eventPayment.getOrderNumber());
                Bundle item = new Bundle();
                item.putString("item_name", mEvent.getName());
                item.putString("item_id", mEvent.getId());
                // Only the first category is reported; an event with no categories sends the item
                // without item_category.
                if (mEvent.getCategories() != null && mEvent.getCategories().size() > 0) {
                    item.putString("item_category", mEvent.getCategories().get(0).getName());
                }
                tracking.putParcelableArray("items", new Parcelable[]{item});
                tracking.putDouble("value", eventPayment.getTotal());
                tracking.putString("currency", "VND");
                tracking.putLong("total_discount", eventPayment.getTotalDiscount());
                // Maps the numeric payment type to a GA4 label. For example, 4 and 13 give
                // "internet banking", 16 gives "momo", 11 gives "cybersource", and any other value
                // such as 2 gives "other".
                String paymentType = (eventPayment.getPaymentType() == 4 || eventPayment.getPaymentType() == 13) ?
                        "internet banking" : eventPayment.getPaymentType() == 16 ? "momo" :
                        eventPayment.getPaymentType() == 11 ? "cybersource" : "other";
                tracking.putString("payment_method", paymentType);
                tracking.putLong("shipping", eventPayment.getDeliveryFee());

                // The purchase is logged before navigation; this screen then finishes, so back
                // from the success screen does not return to the paid page.
                GA4EventTrack.action("purchase", tracking);
                BookingSuccessActivity_.intent(BaseWebViewActivity.this)
                        .orderBookingResponse(eventPayment)
                        .currentEvent(mEvent)
                        .start();
                BaseWebViewActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                BaseWebViewActivity.this.finish();
            }
        }

        /**
         * The three entry points all pass the page's string to requestLogin, so which one the page
         * calls does not change the outcome.
         */
        @JavascriptInterface
        public void eventDetailsView(String event) {
            requestLogin(event);
        }

        @JavascriptInterface
        public void liveStreamView(String event) {
            requestLogin(event);
        }

        @JavascriptInterface
        public void bookingView(String event) {
            requestLogin(event);
        }

        /**
         * Acts only on a non-empty string while an event is known. The stored access token, with
         * "" as default, picks the branch: without a token only "login" is handled, and with one
         * only "viewlivestream" is handled. Every other string does nothing.
         */
        private void requestLogin(String event) {
            if (!TextUtils.isEmpty(event) && mEvent != null) {
                String token = mSharePref.tboxAccessToken().getOr("");
                if (TextUtils.isEmpty(token)) {
                    if (event.equals("login")) {
                        runOnUiThread(() -> {
                            // Runs on the main thread because the bridge call arrives on a
                            // background thread, where views must not be touched.
                            if (webView != null) {
                                webView.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    if (event.equals("viewlivestream")) {
                        // Passes false, so this screen stays open beneath the live stream.
                        startLiveStreamInApp(mEvent.getId(), false);
                    }
                }
            }
        }

        @JavascriptInterface
        public void momoPaymentV2(String json) {
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<MomoPaymentOrder>() {
                }.getType();
                MomoPaymentOrder momoPaymentOrder = new Gson().fromJson(json, type);
                // The secret is kept on the activity, not on the bridge, so confirmMomoPayment can
                // read it when the MoMo reply arrives; a second order overwrites the first.
                momoOrderSecret = momoPaymentOrder.getOrderSecret();

                // The MoMo app is opened only when the bridge was built with an Activity, as both
                // constructions in this class are.
                if (mContext instanceof Activity) {
                    // onActivityResult handles replies that arrive under
                    // MomoHelper.REQUEST_CODE_MOMO.
                    MomoHelper.requestPayment((Activity) mContext, momoPaymentOrder);
                }
            }
        }

        /**
         * Log event
         */
        @JavascriptInterface
        public void logEvent(String eventName, String param) throws JSONException {
            // An empty or null parameter string means no event is logged at all.
            if (TextUtils.isEmpty(param)) return;
            Bundle tracking = new Bundle();
            // Malformed JSON throws JSONException, as does getInt or getString for a key that is
            // missing in the cases below.
            JSONObject jsonObject = new JSONObject(param);

            // Switching on a null eventName throws NullPointerException.
            switch (eventName) {
                case "view_ticket_selection":
                    // The numeric id is sent as text; for example {"event_id":42} becomes "42".
                    tracking.putString("event_id", jsonObject.getInt("event_id") + "");
                    tracking.putString("event_name", jsonObject.getString("event_name"));
                    tracking.putString("platform", "Android");
                    break;
                case "view_checkout":
                    tracking.putString("event_id", jsonObject.getInt("event_id") + "");
                    tracking.putString("event_name", jsonObject.getString("event_name"));
                    // total_amount is optional for checkout; the other checkout keys are required.
                    if (jsonObject.has("total_amount")) {
                        tracking.putString("total_amount", jsonObject.getString("total_amount"));
                    }
                    tracking.putString("category_name", jsonObject.getString("category_name"));
                    tracking.putString("platform", "Android");
                    break;
                case "view_event_detail":
                    tracking.putString("event_id", jsonObject.getInt("event_id") + "");
                    tracking.putString("event_name", jsonObject.getString("event_name"));
                    tracking.putString("category_name", jsonObject.getString("category_name"));
                    tracking.putString("platform", "Android");
                    break;
                case "engage_event_detail":
                    tracking.putString("widget_type", jsonObject.getString("widget_type"));
                    tracking.putString("widget_object", jsonObject.getString("widget_object"));
                    tracking.putString("link", jsonObject.getString("link"));
                    tracking.putString("platform", "Android");
                    break;
            }

            // Names matched by no case still reach GA4, but with an empty parameter bundle.
            Log.e("logEvent", eventName + ": " + tracking);
            GA4EventTrack.action(eventName, tracking);
        }
    }

    /**
     * Shared between the bridge's momoPaymentV2, which writes it, and confirmMomoPayment, which
     * reads it; null until a MoMo order has been started.
     */
    private String momoOrderSecret;

    // Hàm kích hoạt Live Stream ngay trong App
    private void startLiveStreamInApp(String eventId, boolean isFinish) {
        // Wrapped in runOnUiThread because the caller comes in on the WebView bridge thread.
        runOnUiThread(() -> {
            // With no network this returns silently, showing neither a loading dialog nor an
            // error.
            if (!GeneralMethods.isNetworkConnected(BaseWebViewActivity.this)) return;

            showSubichaLoadingDialog();

            // Gọi API lấy chi tiết sự kiện
            Call<Event> callee = ApiClient.getService().getEventDetail(eventId);
            // The event whose id matches the remote-config big event id is loaded from the
            // separate big-event endpoint; Objects.equals makes a null on either side simply not
            // match.
            if (Objects.equals(RemoteConfigManager.getInstance().getBigEventId(), eventId)) {
                callee = ApiClient.getService().getBigEventDetail(eventId);
            }

            // Inside the lambda, this still refers to the activity, which the callback receives.
            callee.enqueue(new ApiCallback<Event>(this) {
                @Override
                public void success(Event res) {
                    dismissSubichaLoadingDialog();
                    // A response without a full URL only closes the loading dialog; no screen
                    // opens and no error is shown.
                    if (res != null && !TextUtils.isEmpty(res.getFullUrl())) {

                        LiveStreamActivity_.intent(BaseWebViewActivity.this)
                                .event(res)
                                .url(res.getFullUrl())
                                .start();

                        // Hiệu ứng chuyển trang mượt mà
                        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

                        // When true, this screen finishes after the live stream opens; the only
                        // caller here passes false.
                        if (isFinish) {
                            finish();
                        }
                    }
                }

                @Override
                public void failure(Error error) {
                    dismissSubichaLoadingDialog();
                    ToastUtils.showToastError(BaseWebViewActivity.this, true, error.getMessage());
                }
            });
        });
    }
}
