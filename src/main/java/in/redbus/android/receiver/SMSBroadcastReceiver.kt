/*
 * Turns SMS Retriever broadcasts into listener callbacks. On a successful retrieval it takes a
 * six-digit code from the message text and passes it on, and on a timeout it reports that instead.
 * The listener is set through injectListener and may be null, in which case both events are
 * dropped.
 */
package `in`.redbus.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

class SMSBroadcastReceiver : BroadcastReceiver() {
    private var listener: Listener? = null

    fun injectListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.action)) {
            // A missing extra, or one that is not a Status, leaves the code null, so neither
            // branch runs and the broadcast is ignored.
            val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            val statusCode = status?.statusCode
            if (statusCode == CommonStatusCodes.SUCCESS) {
                val message = intent.extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                if(message!=null){
                    // the OTP is the first run of six digits in the message
                    val pattern = "\\d{6}"
                    val r = Pattern.compile(pattern)
                    val m = r.matcher(message)
                    // find stops at the first match, so in a longer digit run such as 1234567 the
                    // code is 123456.
                    if (m.find()) {
                        val otp: String? = m.group(0)
                        if(otp!=null)
                        listener?.onSMSReceived(otp)
                    }
                }
            } else if (statusCode == CommonStatusCodes.TIMEOUT) {
                listener?.onTimeOut()
            }
        }
    }


    interface Listener {
        fun onSMSReceived(otp: String)
        fun onTimeOut()
    }
}
