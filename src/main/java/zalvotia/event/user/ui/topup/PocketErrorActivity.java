/*
 * Shows the result screen for a failed top-up order passed in as an extra: the total price, the
 * payment method, an HTML order note in a WebView, and a status icon and message chosen by the
 * order's external status. afterViews runs once the views are bound and fills the screen from
 * topUpOrder. The info button opens a dialog listing the order's summary lines and grand total,
 * with only one open at a time, and the close button goes back. A "pocketdp" event is logged
 * through FireBaseManagement on every resume, not only on the first.
 */
package zalvotia.event.user.ui.topup;

import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.OrderSummary;
import zalvotia.event.user.models.SeatBookedInfo;
import zalvotia.event.user.models.TopUpOrder;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.dialogs.SeatBookingDetailDialog;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.NumberUtils;

@EActivity(R.layout.activity_error_pocket_topup)
public class PocketErrorActivity extends BaseActivity {
    @ViewById
    TextView tvPocketTitle, tvOrdersCode, tvPocketTicketStatus, tvTotalPrice, tvPaymentMethod;
    @ViewById
    ImageView ivPocketTicketStatus;
    @ViewById
    LinearLayout lnTicketNoteContainer;
    @ViewById
    WebView webViewPocketTicket;
    /**
     * Set from the intent extras by the generated subclass before the views are bound; it stays
     * null when the extra is absent.
     */
    @Extra
    TopUpOrder topUpOrder;

    @Override
    protected void afterViews() {
        tvPocketTitle.setSelected(true);
        tvPocketTitle.setText(getString(R.string.topup_error_title));
        initialView(topUpOrder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "pocketdp");
    }

    private void initialView(TopUpOrder topUpOrder) {
        // With no order, every view keeps the text and images from the layout.
        if (topUpOrder == null) {
            return;
        }
        // The grand total is converted to double and formatted with 0 decimals, the same way as
        // the dialog total.
        tvTotalPrice.setText(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(topUpOrder.getGrandTotal().doubleValue(), 0)));

        // Without a non-empty display name, the payment method view keeps its layout text.
        if (topUpOrder.getPaymentMethod() != null && !TextUtils.isEmpty(topUpOrder.getPaymentMethod().getDisplayName())) {
            tvPaymentMethod.setText(topUpOrder.getPaymentMethod().getDisplayName());
        }
        if (!TextUtils.isEmpty(topUpOrder.getOrderNote())) {
            String formattedString = "<html><head>" +
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"fonts/tboxFont.css\"" +
                    "</head><body>" + topUpOrder.getOrderNote() +
                    "</body></html>";

            webViewPocketTicket.loadDataWithBaseURL("file:///android_asset/", formattedString, "text/html", "UTF-8", null);
            // A transparent background lets the screen's own background show behind the note.
            webViewPocketTicket.setBackgroundColor(Color.TRANSPARENT);
        }
        updateUIFollowStatus(topUpOrder.getExternalStatus());
    }


    /**
     * Only "error" changes the views; any other status, and an empty or null one, leaves the icon
     * and message as laid out.
     */
    private void updateUIFollowStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "success":

                    break;
                case "error":
                    Glide.with(PocketErrorActivity.this).load(R.drawable.movie_ticket_status_error).into(ivPocketTicketStatus);
                    tvPocketTicketStatus.setTextColor(ContextCompat.getColor(PocketErrorActivity.this, R.color.red_light));
                    // The first summary line's name is inserted into the topup_error_alert text;
                    // with no summary lines the message keeps its layout text.
                    if (topUpOrder.getSummary() != null && topUpOrder.getSummary().size() > 0) {
                        tvPocketTicketStatus.setText(String.format(getString(R.string.topup_error_alert), topUpOrder.getSummary().get(0).getName()));
                    }
                    break;
            }
        }
    }

    @Click(R.id.btnClose)
    void onBackButtonPressed() {
        this.onBackPressed();
    }

    @Click(R.id.imgIconPocketInfo)
    void onInfoButtonClick() {
        showDialogSeatInfo(topUpOrder);
    }

    private void showDialogSeatInfo(TopUpOrder topUpOrder) {
        // If a dialog under this tag is already shown, nothing happens, so repeated taps open at
        // most one.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(SeatBookingDetailDialog.class.getSimpleName());
        if (prev != null) {
            return;
        }
        // show order summary dialog
        if (topUpOrder.getSummary() != null && topUpOrder.getSummary().size() > 0) {
            List<SeatBookedInfo> mListSeatBooked = new ArrayList<>();
            for (OrderSummary item : topUpOrder.getSummary()) {
                // For "pocket" lines the quantity is appended, for example name "Gold" with
                // quantity 3 gives "Gold (x3)"; other kinds show the name alone.
                if (item.getKind().equals("pocket")) {
                    mListSeatBooked.add(new SeatBookedInfo(String.format("%1$s (x%2$s)", item.getName(), item.getQuantity()), item.getSubTotal()));
                } else {
                    mListSeatBooked.add(new SeatBookedInfo(item.getName(), item.getSubTotal()));
                }
            }
            SeatBookingDetailDialog dialog = new SeatBookingDetailDialog();
            dialog.totalPriceSeat(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(topUpOrder.getGrandTotal().doubleValue(), 0)));
            dialog.listDataSeatBook(mListSeatBooked);
            // With no summary lines this point is never reached and no dialog appears.
            dialog.show(getSupportFragmentManager()
                    .beginTransaction(), SeatBookingDetailDialog.class.getSimpleName());
        }
    }
}
