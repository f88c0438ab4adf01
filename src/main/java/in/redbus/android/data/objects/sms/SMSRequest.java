/*
 * Wraps one SMSMessage under the key SMSMessage; Smsdata holds a list of these.
 */
package in.redbus.android.data.objects.sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The SMS to one receiver.
 */
public class SMSRequest implements Serializable {

    @SerializedName("SMSMessage")
    private SMSMessage smsMessage;

    public void setSMSMessage(SMSMessage smsMessage) {
        this.smsMessage = smsMessage;
    }
}
