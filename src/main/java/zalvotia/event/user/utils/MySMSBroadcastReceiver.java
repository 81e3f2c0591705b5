/*
 * Listens for the SMS Retriever broadcast. Once a listener is set, it passes the listener the
 * first four-digit run found in a delivered message, or tells it that the wait timed out.
 */
package zalvotia.event.user.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the OTP message that the SMS Retriever API delivers and hands its code to the OTP screen
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Finds the first four consecutive digits anywhere in the message: in "code 123456" it yields
     * "1234".
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("\\d{4}");

    private OtpReceivedInterface otpReceiveInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceiveInterface) {
        this.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // With no listener or no extras nothing happens, so broadcasts that arrive before
        // setOnOtpListeners is called are lost.
        if (extras == null || otpReceiveInterface == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    Matcher matcher = OTP_PATTERN.matcher(message);
                    // A message with no four digits in a row never reaches the listener.
                    if (matcher.find()) {
                        otpReceiveInterface.onOtpReceived(matcher.group());
                    }
                }
                break;
            // TIMEOUT means the retriever's wait for a message ran out; the listener is told this
            // without any code.
            case CommonStatusCodes.TIMEOUT:
                otpReceiveInterface.onOtpTimeout();
                break;
            default:
                break;
        }
    }

    public interface OtpReceivedInterface {
        void onOtpReceived(String otp);

        void onOtpTimeout();
    }
}
