package zalvotia.event.user.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * Counts down the time an order holds its seats (or vouchers, coins) while the user pays.
 * Started with the number of seconds in {@link #TIMER_INPUT}; every second it broadcasts
 * {@link #TIMER_RECEIVER} with the seconds left in {@link #TIMER_OUTPUT}, the last time with 0,
 * and then stops itself. Starting it again restarts the count.
 */
public class CountDownService extends Service {
    public static final String TIMER_INPUT = "timer_input";
    public static final String TIMER_RECEIVER = "timer_receiver";
    public static final String TIMER_OUTPUT = "timer_output";

    private static final long ONE_SECOND = 1000L;

    private CountDownTimer countDownTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        cancelTimer();
        int seconds = intent != null ? intent.getIntExtra(TIMER_INPUT, 0) : 0;
        if (seconds <= 0) {
            broadcastTime(0);
            stopSelf();
            return START_NOT_STICKY;
        }
        countDownTimer = new CountDownTimer(seconds * ONE_SECOND, ONE_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                broadcastTime((int) ((millisUntilFinished + ONE_SECOND - 1) / ONE_SECOND));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                broadcastTime(0);
                stopSelf();
            }
        };
        countDownTimer.start();
        return START_NOT_STICKY;
    }

    private void broadcastTime(int secondsLeft) {
        Intent intent = new Intent(TIMER_RECEIVER);
        intent.setPackage(getPackageName());
        intent.putExtra(TIMER_OUTPUT, secondsLeft);
        sendBroadcast(intent);
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
