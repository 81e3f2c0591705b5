/*
 * Card-payment form for a movie booking that formats the card number and expiry date as they are
 * typed. It shows the same booking countdown as the ATM screen, fed by "timer_receiver" broadcasts
 * while the screen is in the foreground. Checkout opens the ticket detail screen with a slide
 * animation. A timed-out booking stops the countdown service and returns to the seat map.
 */
package zalvotia.event.user.ui.moviebooking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import zalvotia.event.user.R;
import zalvotia.event.user.service.CountDownService;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.ticket.movies.MovieTicketDetailActivity_;
import zalvotia.event.user.utils.CreditCardNumberFormattingTextWatcher;
import zalvotia.event.user.utils.ExpiredDateFormattingTextWatcher;
import zalvotia.event.user.utils.TimeUtil;

public class PaymentCreditCardActivity extends BaseActivity {

    EditText editCardNumber;
    EditText editExpiredDate;
    EditText editCardOwnerName;
    EditText editCardCVV;

    Button btnContinuteCheckOut;
    TextView tvTimer;
    @Override
    protected void afterViews() {
        initialView();
    }

    /**
     * Each watcher is given the field it listens to, so it can reformat that field's text as input
     * changes.
     */
    private void initialView(){
        CreditCardNumberFormattingTextWatcher creditCardNumberFormattingTextWatcher =
                new CreditCardNumberFormattingTextWatcher(editCardNumber);

        editCardNumber.addTextChangedListener(creditCardNumberFormattingTextWatcher);

        ExpiredDateFormattingTextWatcher expiredDateFormattingTextWatcher = new ExpiredDateFormattingTextWatcher(editExpiredDate);
        editExpiredDate.addTextChangedListener(expiredDateFormattingTextWatcher);
    }

    void onBackButtonPressed(){
        onBackPressed();
    }

    void onCheckOutButtonPressed(){
        MovieTicketDetailActivity_.intent(this).start();

        // Called right after start so the slide-in and slide-out animations apply to this
        // transition.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    private void updateTimer(Intent intent) {
        // A missing "timer_output" extra reads as 0, which counts as a timeout; a broadcast with
        // no extras changes nothing.
        if (intent.getExtras() != null) {
            int millisUntilFinished = intent.getIntExtra("timer_output", 0);
            if(millisUntilFinished > 0) {
                tvTimer.setText(TimeUtil.converSecondToMMss(millisUntilFinished));
            } else{
                this.showAlert("", this.getString(R.string.booking_time_out_message), this.getString(R.string.understand_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        backToSeatMap();
                    }
                });
            }
        }
    }
    private void backToSeatMap(){
        stopTimerCountdownService();
        // CLEAR_TOP with SINGLE_TOP reuses an existing seat map and removes the screens above it,
        // and finish then closes this one as well.
        SeatMapActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
        this.finish();
    }
    private final  BroadcastReceiver timeBroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            updateTimer(intent);
        }
    };
    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with unregisterReceiver in onPause, so no timer updates reach this screen while
        // it is paused.
        registerReceiver(timeBroadCaster, new IntentFilter("timer_receiver"));
        boolean isCountDownServiceRunning = GeneralMethods.isMyServiceRunning(CountDownService.class, this);
        // With no countdown service running, no timer broadcasts will arrive, so the display is
        // set to the formatted value of 0.
        if(!isCountDownServiceRunning){
            tvTimer.setText(TimeUtil.converSecondToMMss(0));
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        unregisterReceiver(timeBroadCaster);
    }
}
