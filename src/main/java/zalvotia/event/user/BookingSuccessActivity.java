/*
 * Shows the confirmation screen after a booking. It reads a booking JSON string and a share URL
 * from the launching Intent, parses the JSON into an OrderBookingResponse, and fills the message
 * and icon chosen by the order's payment type. onCreate fixes the order of these steps: the Intent
 * must be parsed before anything else, and the views must be looked up before the message step
 * writes to them. The same screen hosts a two-step rating prompt, driven by the isRateTouch flag
 * that both rating buttons share, plus share and close actions.
 */
package zalvotia.event.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import zalvotia.event.user.appRateUtils.AppRateUtils;
import zalvotia.event.user.asynTask.OrdersTask;
import zalvotia.event.user.customView.TextView_Roboto_Light_TK;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.interfaceUtils.OnOrderTaskComplete;
import zalvotia.event.user.model.OrderBooking;
import zalvotia.event.user.modelWebserviceResponse.OrderBookingResponse;
import zalvotia.event.user.modelWebserviceResponse.OrdersResponse;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.PaymentStatus;

public class BookingSuccessActivity extends BaseActivity implements View.OnClickListener {
	
	public Button btnNotReally, btnYes;
	public FrameLayout lnlRate;
	private TextView_Roboto_Medium_TK btnShare, btnDicoverMore;
	private TextView_Roboto_Regular_TK txtMessage;
	private TextView_Roboto_Light_TK txtRateMessage;
	private ImageView imgPaymentType;
	/**
	 * fullUrl is passed to the share action; resultRespond holds the raw booking JSON from the
	 * "bookingResult" extra.
	 */
	private String fullUrl, resultRespond;
	/**
	 * False until the first tap on either rating button; after that, a tap on either button acts
	 * on the choice and hides the rating panel.
	 */
	private boolean isRateTouch = false;
	private OrderBookingResponse orderBookingResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookingsuccess);
		initialIntent();
		initialView();
		setupBookingSuccessMessage();
	}
	
	private void initialIntent() {
		// Without extras both strings stay null, and Gson's fromJson returns null for a null
		// string, so orderBookingResponse ends up null and no message is set.
		if (getIntent().getExtras() != null) {
			resultRespond = getIntent().getExtras().getString("bookingResult");
			fullUrl = getIntent().getExtras().getString("fullUrl");
		}
		// Fields declared on RealmObject itself are skipped, so only the model's own fields are
		// mapped from the JSON.
		Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
			
			@Override
			public boolean shouldSkipField(FieldAttributes f) {
				return (f.getDeclaringClass() == RealmObject.class);
			}
			
			@Override
			public boolean shouldSkipClass(Class<?> clazz) {
				return false;
			}
		}).create();
		orderBookingResponse = gson.fromJson(resultRespond, OrderBookingResponse.class);
	}	

	private void initialView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setTitle(getResources().getString(R.string.booking));
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		btnShare = (TextView_Roboto_Medium_TK) findViewById(R.id.btnShare);
		btnDicoverMore = (TextView_Roboto_Medium_TK) findViewById(R.id.btnDiscoverMore);
		txtMessage = (TextView_Roboto_Regular_TK) findViewById(R.id.txtMessage);
		
		imgPaymentType = (ImageView) findViewById(R.id.imgPaymentType);
		txtRateMessage = (TextView_Roboto_Light_TK) findViewById(R.id.txtRateMessage);
		btnYes = (Button) findViewById(R.id.btnYes);
		btnNotReally = (Button) findViewById(R.id.btnNotReally);
		lnlRate = (FrameLayout) findViewById(R.id.lnlRate);
		
		btnShare.setOnClickListener(this);
		btnDicoverMore.setOnClickListener(this);	
		btnYes.setOnClickListener(this);
		btnNotReally.setOnClickListener(this);
	}
	
	/**
	 * Each branch fills a localized template and sets the matching icon. A payment type outside
	 * every branch leaves message empty, so txtMessage is cleared and the icon keeps its layout
	 * default.
	 */
	private void setupBookingSuccessMessage() {
		CharSequence message = "";
		if (orderBookingResponse != null) {
			OrderBooking orderBooking = orderBookingResponse.getOrderBooking();
			// getPaymentInfo is dereferenced without a check, so a parsed response must carry an
			// order with payment info.
			final int paymentType = orderBooking.getPaymentInfo().getPaymentType();

			if (paymentType == PaymentStatus.OfficePickup) {
				String office = officePickup(orderBooking.getOfficeId());
				String deadline = ISO8601.toCalendarNew(orderBooking.getPaymentInfo().getOfficePickupInfo().getDeadline());
				String wTime = workingTime(orderBooking.getOfficeId());
				message = getText(this, R.string.msg_officePickup, office, deadline, wTime);
				imgPaymentType.setImageResource(R.drawable.booking_office_pickup);
			} else if (paymentType == PaymentStatus.ATM || paymentType == PaymentStatus.BankTransfer || paymentType == PaymentStatus.CreditCard || paymentType == PaymentStatus.Omise || paymentType == PaymentStatus.Free) {
				String email = orderBooking.getBuyer().getEmail();
				String title = orderBookingResponse.getEventBookingInfo().getTitle();
				message = getText(this, R.string.msg_online_payment, email, title);
				imgPaymentType.setImageResource(R.drawable.booking_internet_banking);
				orderTaskLoad();
			} else if (paymentType == PaymentStatus.Payoo) {
				// The billing code and expiry date both come from the same payment-info block, and
				// the code is passed first to the template.
				String expireDate = ISO8601.toCalendarNew(orderBooking.getPaymentInfo().getPayooInfo().getExpireDate());
				String payooCode = orderBooking.getPaymentInfo().getPayooInfo().getBillingCode();
				message = getText(this, R.string.msg_payoo, payooCode, expireDate);
				imgPaymentType.setImageResource(R.drawable.booking_payoo);
			} else if (paymentType == PaymentStatus.COD) {
				String address = orderBooking.getPaymentInfo().getDeliveryInfo().getFullAddress();
				message = getText(this, R.string.msg_cod, address);
				imgPaymentType.setImageResource(R.drawable.booking_cod);
			}
			
			txtMessage.setText(message);
		}
	}
	
	private void orderTaskLoad() {
		new OrdersTask(this, false, new OnOrderTaskComplete() {
			
			@Override
			public void onTaskComplete(OrdersResponse eventsResponse) {
				
			}
			
			@Override
			public void onTaskCancel() {
				
			}
		}).execute();
	}
	
	public static CharSequence getText(Context context, int id, Object... args) {
	    for (int i = 0; i < args.length; i ++) {
	        args[i] = args[i] instanceof String
		        ? TextUtils.htmlEncode((String) args[i]) : args[i];
	    }
	    return Html.fromHtml(String.format(Html.toHtml(new SpannedString(
	        context.getText(id))), args));
	}
	
	/**
	 * Office ids 1 and 2 map to localized address resources; every other id, including 3, yields
	 * an empty string.
	 */
	private String officePickup(int officeId) {
		String address = "";
		if (officeId == 1) {
			address = getString(R.string.officeHoChiMinhAddress);
		
		} else if (officeId == 2) {
			address = getString(R.string.officeHNAddress);
		
		}else if(officeId == 3){			
			address ="";
		}
		return address;
	}
	
	/**
	 * Gives weekday opening hours for offices 1 and 2, in Vietnamese when the culture is "vi" and
	 * in English otherwise; any other id gives an empty string.
	 */
	private String workingTime(int officeId) {

		String wTime = "";
		if (officeId == 1) {
			if("vi".equals(GeneralMethods.getCulture())){
			     wTime = "Thứ 2 - Thứ 6: 8:30am - 7:30pm";
			}
			else{
				wTime = "Mon - Fri: 8:30am - 7:30pm";
			}
		
		} else if (officeId == 2) {
			if("vi".equals(GeneralMethods.getCulture())){
				 wTime = "Thứ 2 - Thứ 6: 9:30am - 6:30pm";
				}
				else{
					wTime = "Mon - Fri: 9:30am - 6:30pm";
				}
		
		}
		return wTime;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShare:
			GeneralMethods.shareEvent(BookingSuccessActivity.this, fullUrl);
			break;
		
		case R.id.btnDiscoverMore:
			finish();
			break;
			
		case R.id.btnNotReally:
			buttonNotReally();
			break;
			
		case R.id.btnYes:
			buttonYes();
			break;

		default:
			break;
		}
	}

	private void buttonYes() {
		if (!isRateTouch) {
			txtRateMessage.setText(getString(R.string.rateMessageHow));
			btnYes.setText(getString(R.string.oksure));
			btnNotReally.setText(getString(R.string.nothanks));
			isRateTouch = true;
		} else {
			AppRateUtils.okSure(this);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName().toString())));
			lnlRate.setVisibility(View.GONE);
		}
		TrackAnalyticUtils.trackCustomEvent(this, "Rating", "clicked", isRateTouch ? "YesRating" : "YesFeedback");
	}
	
	/**
	 * Mirrors buttonYes: the first tap swaps in the follow-up question and labels, and the second
	 * records the refusal with AppRateUtils and hides the panel.
	 */
	private void buttonNotReally() {
		if (!isRateTouch) {
			txtRateMessage.setText(getString(R.string.rateMessageWould));
			btnNotReally.setText(getString(R.string.nothanks));
			btnYes.setText(getString(R.string.oksure));
			isRateTouch = true;
		} else {
			AppRateUtils.notThanks(this);
			lnlRate.setVisibility(View.GONE);
		}
		TrackAnalyticUtils.trackCustomEvent(this, "Rating", "clicked", isRateTouch ? "NoRating" : "NoFeedback");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_noitem, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in initialView closes this screen instead of navigating to a parent
		// activity.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
