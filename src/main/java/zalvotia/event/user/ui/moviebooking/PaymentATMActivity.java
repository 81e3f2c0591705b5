/*
 * Shows the ATM bank choices for a booking in a vertical list, next to a countdown of the
 * booking's remaining time. Time updates arrive as "timer_receiver" broadcasts, which are only
 * received between onResume and onPause. A zero or missing time value shows a timeout alert.
 * Confirming that alert stops the countdown service and returns to the seat map.
 */
package zalvotia.event.user.ui.moviebooking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.PaymentOption;
import zalvotia.event.user.service.CountDownService;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.moviebooking.moviebookingadapter.ListBankAdapter;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.TimeUtil;

public class PaymentATMActivity extends BaseActivity {

    ImageView btnBack;
    RecyclerView recycleViewListBank;
    TextView tvTimer;

    List<PaymentOption> atmOptionList;

    private ListBankAdapter listBankAdapter;

    @Override
    protected void afterViews() {
        initialView();
    }

    /**
     * When atmOptionList is null, the RecyclerView gets no layout manager or adapter and shows
     * nothing.
     */
    private void initialView(){
        if(atmOptionList != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recycleViewListBank.setLayoutManager(linearLayoutManager);

            listBankAdapter = new ListBankAdapter(this, atmOptionList);
            recycleViewListBank.setHasFixedSize(true);
            recycleViewListBank.setAdapter(listBankAdapter);
        }
    }

    void onBackButtonPressed(){
        onBackPressed();
    }

    private void updateTimer(Intent intent) {
        // A broadcast with no extras is ignored. One that has extras but lacks "timer_output"
        // reads as 0 and is treated as a timeout.
        if (intent.getExtras() != null) {
            int millisUntilFinished = intent.getIntExtra("timer_output", 0);
            // A positive value such as 90 is formatted by TimeUtil for display; 0 or any negative
            // value opens the timeout alert.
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
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing seat map and reuses
        // that instance instead of stacking a new one.
        SeatMapActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
        // Finishing also removes this screen when the seat map was not already in the task.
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
        FireBaseManagement.logFireBaseEvent(this, "banklist");
        // Registered on every resume and unregistered on every pause, so the two calls stay paired
        // and updates stop in the background.
        registerReceiver(timeBroadCaster, new IntentFilter("timer_receiver"));
        boolean isCountDownServiceRunning = GeneralMethods.isMyServiceRunning(CountDownService.class, this);
        // With no countdown service running, no broadcasts will come, so the timer shows the
        // formatted value of 0.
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
