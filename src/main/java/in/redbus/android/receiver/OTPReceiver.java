/*
 * Receives SMS broadcasts, pulls out a six-digit code and passes it to the single listener set
 * through setListener or setOtpListener. onReceive skips broadcasts when no listener is set or the
 * action differs, then scans the messages in order and stops at the first body with a match, so at
 * most one code is delivered per broadcast.
 */
package in.redbus.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads incoming SMS (android.provider.Telephony.SMS_RECEIVED) and hands the OTP, the first run of
 * six digits in a message body, to the listener. Messages without one are ignored.
 */
public class OTPReceiver extends BroadcastReceiver {

    /**
     * find() matches six digits anywhere, even inside a longer run: "Code 12345678" yields
     * "123456".
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("\\d{6}");

    private OTPReceiverListener listener;

    public void setListener(OTPReceiverListener listener) {
        this.listener = listener;
    }

    public void setOtpListener(OTPReceiverListener listener) {
        setListener(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the SMS is not parsed at all.
        if (listener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        for (SmsMessage message : messages) {
            // Null messages and bodies are skipped rather than ending the scan. Each part of a
            // multi-part SMS is searched on its own, so a code split across two parts is not
            // found.
            String body = message != null ? message.getMessageBody() : null;
            if (body == null) {
                continue;
            }
            Matcher matcher = OTP_PATTERN.matcher(body);
            if (matcher.find()) {
                listener.onOTPReceived(matcher.group());
                return;
            }
        }
    }

    public interface OTPReceiverListener {
        void onOTPReceived(String otp);
    }
}
