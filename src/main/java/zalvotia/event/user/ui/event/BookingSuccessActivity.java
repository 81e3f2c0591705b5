/*
 * Shows the result screen after an event booking: order number, date, ticket lines, total, payment
 * method and a message that depends on payment type and order state, plus buttons to open the
 * ticket or leave for home. The order and the event arrive as intent extras, and afterViews then
 * runs four setup steps in a fixed order. Later steps overwrite view state set by earlier ones,
 * such as the title, the message visibility and the total row. isProcessOrder is shared state
 * computed from the order, and it decides between the failed path and the normal message path.
 */
package zalvotia.event.user.ui.event;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.EventPayment;
import zalvotia.event.user.models.EventPaymentItems;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NumberUtils;

@EActivity(R.layout.activity_booking_success)
public class BookingSuccessActivity extends BaseActivity {

    @ViewById(R.id.tvTitle)
    TextView txtTitle;

    @ViewById(R.id.ivStatus)
    ImageView ivStatus;

    @ViewById(R.id.msg_ticketBookingSuccess)
    TextView txtTicketBookingSuccess;

    @ViewById(R.id.txtMessage)
    TextView txtMessage;

    @ViewById(R.id.txtHopeEvent)
    TextView txtHopeEvent;

    @ViewById(R.id.txtOrderNumber)
    TextView txtOrderNumber;

    @ViewById(R.id.txtOrderDate)
    TextView txtOrderDate;

    @ViewById(R.id.txtTicketType)
    TextView txtTicketType;

    @ViewById(R.id.txtTotal)
    TextView txtTotal;

    @ViewById(R.id.txtPaymentType)
    TextView txtPaymentMethod;

    @ViewById
    TextView txtZalvoTiaStatus;

    @ViewById
    LinearLayout lnlZalvoTiaStatus;

    @ViewById
    LinearLayout lnlTotal;

    @ViewById
    Button btnTicket;

    /**
     * Every setup step reads this directly, so the screen needs this extra to be set; only
     * viewTicket checks it for null.
     */
    @Extra
    EventPayment orderBookingResponse;

    /**
     * Read for its name and its pickup setting, but only on the non-processing message path.
     */
    @Extra
    Event currentEvent;

    /**
     * Stays false unless the order carries a non-null true isProcessOrder; when true, the screen
     * switches to the failed-booking texts.
     */
    boolean isProcessOrder = false;

    /**
     * Order matters here. initData sets isProcessOrder before setupMessage reads it.
     * setupZalvoTiaStatus may then replace the title and hide the ticket button, and
     * setupLayoutBigEvent may replace the title again and hide the message. setupPaymentTypeName
     * runs last, so a type-6 order has its total row hidden even after initData showed it.
     */
    @AfterViews
    protected void afterViews() {
        initData();
        setupZalvoTiaStatus();
        setupLayoutBigEvent();
        setupPaymentTypeName();
    }

    @Click(R.id.btnTicket)
    void viewTicket() {
        // Opens the ticket detail by order number, passing "viewTicket" as the second argument;
        // nothing happens when there is no order.
        if (orderBookingResponse != null) {
            TkbFlutterHelperKt.openMyTicketDetail(this,orderBookingResponse.getOrderNumber(),"viewTicket");

        }
    }

    @Click(R.id.btnEvent)
    void viewEvent() {
        // When getOldHome is true, MainActivity_ starts with NEW_TASK and CLEAR_TOP so that
        // activities above it are cleared; otherwise the helper opens the other home screen. In
        // both cases this screen finishes.
        if (ZalvoTiaApplication.getInstance().getOldHome()){
            MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        }else{
            TkbFlutterHelperKt.openHomeNew(this,"");
        }
        finish();
    }

    private void initData() {
        if (orderBookingResponse != null) {
            // A null isProcessOrder counts as false.
            isProcessOrder = orderBookingResponse.isProcessOrder != null ? orderBookingResponse.isProcessOrder : false;
        }
        setupMessage();

        txtOrderNumber.setText(orderBookingResponse.getOrderNumber());

        String orderDate = ISO8601.toCalendarNew(orderBookingResponse.getOrderDate(), mSharePref.typeCountry().getOr(1));
        txtOrderDate.setText(orderDate);

        // Each payment item becomes one line. For example, quantities 2 and 1 with type names VIP
        // and Standard give "2 x VIP\n1 x Standard\n", which keeps the trailing newline.
        StringBuilder ticketType = new StringBuilder();
        for (EventPaymentItems item : orderBookingResponse.getEventPaymentItems()) {
            ticketType.append(item.getQuantity()).append(" x ").append(item.getTicketTypeName()).append("\n");
        }
        txtTicketType.setText(ticketType.toString());

        // A zero total hides the total row; setupPaymentTypeName can also hide it later for
        // payment type 6.
        if (orderBookingResponse.getTotal() == 0) {
            lnlTotal.setVisibility(View.GONE);
        } else {
            lnlTotal.setVisibility(View.VISIBLE);
            txtTotal.setText(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(orderBookingResponse.getTotal(), 0)));
        }
    }

    private void setupMessage() {
        CharSequence message = "";
        // A processing order gets the booking-failed message, and txtHopeEvent is hidden.
        if (isProcessOrder) {
            message = getString(R.string.event_booking_failed_message);
            txtHopeEvent.setVisibility(View.GONE);
        } else {
            CharSequence hopeEvent = GeneralMethods.getText(this, R.string.msg_hope_great_event, currentEvent.getName());
            txtHopeEvent.setText(hopeEvent);

            // A physical-ticket order always gets the msg_cod text with the buyer email and no
            // ticket button, whatever its payment type.
            if (orderBookingResponse.isPhysicalTicket) {
                message = GeneralMethods.getText(this, R.string.msg_cod, orderBookingResponse.getBuyerEmail());
                btnTicket.setVisibility(View.GONE);
            } else {
                // Payment codes without a case leave the message empty. Codes 4, 5, 6, 11, 13, 15
                // and 16 share the msg_online_payment text built from the buyer email and the
                // event name.
                switch (orderBookingResponse.getPaymentType()) {
                    case 4:
                    case 5:
                    case 6:
                    case 15:
                    case 16:
                    case 11:
                    case 13:
                        message = GeneralMethods.getText(this, R.string.msg_online_payment, orderBookingResponse.getBuyerEmail(), currentEvent.getName());
                        if (orderBookingResponse.isPhysicalTicket) {
                            message = GeneralMethods.getText(this, R.string.msg_cod, orderBookingResponse.getBuyerEmail());
                            btnTicket.setVisibility(View.GONE);
                        }
                        // For type 6 with pickup of free tickets enabled, the online message is
                        // replaced by the office pickup text, which is empty when the order lists
                        // no offices.
                        if (orderBookingResponse.getPaymentType() == 6 && currentEvent.isUsePickupFreeTickets()) {
                            message = messageOfficePickup();
                        }
                        break;
                    case 2:
                        message = GeneralMethods.getText(this, R.string.msg_cod, orderBookingResponse.getBuyerEmail());
                        btnTicket.setVisibility(View.GONE);
                        break;
                    case 7:
                        message = messageOfficePickup();
                        break;
                    case 8:
                        // The deadline is formatted for the country type stored in preferences,
                        // falling back to 1 when none is set.
                        String deadline = ISO8601.toCalendarNew(orderBookingResponse.getDeadline(), mSharePref.typeCountry().getOr(1));
                        message = GeneralMethods.getText(this, R.string.msg_payoo, orderBookingResponse.getBillingCode(), deadline);
                        break;
                    case 10:
                        message = GeneralMethods.getText(this, R.string.msg_bank_transfer, orderBookingResponse.getBillingCode());
                        break;
                }
            }
        }

        txtMessage.setText(message);
    }

    /**
     * Builds the pickup text by concatenating a header, one msg_office line per office and a final
     * working-time line. Returns an empty string when offices is null or empty, so the caller then
     * shows no message.
     */
    private String messageOfficePickup() {
        List<String> offices = orderBookingResponse.getOffices();
        List<String> officesEn = orderBookingResponse.getOfficesEn();
        String officePickup = "";
        if (offices != null && offices.size() > 0) {
            officePickup += GeneralMethods.getText(this, R.string.msg_officePickup, "");

            String deadline = ISO8601.toCalendarNew(orderBookingResponse.getDeadline(), mSharePref.typeCountry().getOr(1));
            String workingTime;
            // Language code "vi" picks the local working time and office names; any other code
            // picks the En variants.
            if (GeneralMethods.getLanguageCode(mSharePref).equals("vi")) {
                workingTime = orderBookingResponse.getWorkingTime();
            } else {
                workingTime = orderBookingResponse.getWorkingTimeEn();
            }


            for (int i = 0; i < offices.size(); i++) {
                // The English list is read at the same index as offices, so outside "vi" officesEn
                // must hold at least as many entries as offices.
                officePickup += GeneralMethods.getText(this, R.string.msg_office, GeneralMethods.getLanguageCode(mSharePref).equals("vi") ? offices.get(i) : officesEn.get(i));
            }

            // A type-6 free pickup order whose deadline equals this fixed literal gets
            // msg_workingTime1, which has no deadline. Every other case gets msg_workingTime with
            // the formatted deadline.
            if (orderBookingResponse.getPaymentType() == 6 &&
                    currentEvent.isUsePickupFreeTickets() &&
                    orderBookingResponse.getDeadline().equals("0001-01-01T00:00:00+07:00")) {
                officePickup += GeneralMethods.getText(this, R.string.msg_workingTime1, workingTime);
            } else {
                officePickup += GeneralMethods.getText(this, R.string.msg_workingTime, workingTime, deadline);
            }
        }
        return officePickup;
    }

    private void setupPaymentTypeName() {
        String paymentTypeName = "";
        // Codes without a case leave the payment method text empty. Type 6 also hides the total
        // row, overriding what initData set.
        switch (orderBookingResponse.getPaymentType()) {
            case 11:
            case 4:
            case 5:
                paymentTypeName = getString(R.string.creditCard);
                break;
            case 2:
                paymentTypeName = getString(R.string.cod);
                break;
            case 7:
                paymentTypeName = getString(R.string.officePickup);
                break;
            case 10:
                paymentTypeName = getString(R.string.bankTransfer);
                break;
            case 8:
                paymentTypeName = getString(R.string.payoo);
                break;
            case 16:
                paymentTypeName = getString(R.string.momo);
                break;
            case 15:
                paymentTypeName = getString(R.string.moca);
                break;
            case 13:
                paymentTypeName = getString(R.string.internetBanking);
                break;
            case 6:
                paymentTypeName = getString(R.string.freeMethod);
                lnlTotal.setVisibility(View.GONE);
                break;
        }
        txtPaymentMethod.setText(paymentTypeName);
    }

    /**
     * Recomputes isProcessOrder in the same way as initData. For a processing order, it then swaps
     * the success line for the status block, hides the ticket button and sets the failed title.
     * Any Throwable raised here is swallowed, leaving whatever views were already changed.
     */
    private void setupZalvoTiaStatus() {
        try {
            if (orderBookingResponse != null) {
                isProcessOrder = orderBookingResponse.isProcessOrder != null ? orderBookingResponse.isProcessOrder : false;
            }
            if (isProcessOrder) {
                txtTicketBookingSuccess.setVisibility(View.GONE);
                lnlZalvoTiaStatus.setVisibility(View.VISIBLE);
                btnTicket.setVisibility(View.GONE);
                txtTitle.setText(R.string.ticketb_book_failed);
                txtZalvoTiaStatus.setText(getString(R.string.txt_ticket_box_status));
            } else {
                lnlZalvoTiaStatus.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    private void setupLayoutBigEvent() {
        // Applies only while the remote-config flag is on. orderStatus 2 or 11 gets the mail icon
        // and the thank-you text with the buyer email, and 31 gets the failure icon and text. Any
        // other status leaves the screen as the earlier steps set it. In both handled cases
        // txtMessage is hidden, and the title set here replaces any title from
        // setupZalvoTiaStatus.
        if (RemoteConfigManager.getInstance().isBigEventT72023()) {
            String buyerEmail = orderBookingResponse.buyerEmail;
            if (orderBookingResponse.orderStatus == 2 || orderBookingResponse.orderStatus == 11) {//Hiển thị success
                txtMessage.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_send_mail);
                txtTitle.setText(R.string.thanksYouBigEvent);
                CharSequence txtThanksYou = GeneralMethods.getText(this, R.string.thanksYouBigEventContent, buyerEmail);
                txtTicketBookingSuccess.setText(txtThanksYou);
                txtTicketBookingSuccess.setBackground(getDrawable(R.drawable.thank_you_rounded_corner_process));
            } else if (orderBookingResponse.orderStatus == 31) {//hiển thị fail
                txtMessage.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_unsuccess);
                txtTitle.setText(R.string.thanksYouBigEventFailure);
                CharSequence txtThanksYou = GeneralMethods.getText(this, R.string.thanksYouBigEventContentFailure, buyerEmail);
                txtTicketBookingSuccess.setText(txtThanksYou);
                txtTicketBookingSuccess.setBackground(getDrawable(R.drawable.thank_you_rounded_corner_failure));
            }
        }
    }

}
