/*
 * Describes one SMS to one mobile number: the sender id, the receiver, the unicode flag and the
 * template details nested under CustomMessageDetails. Gson writes each field under its annotated
 * key.
 */
package in.redbus.android.data.objects.sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One SMS: sender, receiver and the template message details.
 */
public class SMSMessage implements Serializable {

    @SerializedName("SenderId")
    private String senderId;

    @SerializedName("MobileNo")
    private String mobileNo;

    /**
     * This is a primitive, so Gson always writes it; it is false unless setIsUnicodeSms(true) was
     * called.
     */
    @SerializedName("IsUnicodeSms")
    private boolean isUnicodeSms;

    @SerializedName("CustomMessageDetails")
    private CustomMessageDetails customMessageDetails;

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setIsUnicodeSms(boolean isUnicodeSms) {
        this.isUnicodeSms = isUnicodeSms;
    }

    public void setCustomMessageDetails(CustomMessageDetails customMessageDetails) {
        this.customMessageDetails = customMessageDetails;
    }
}
