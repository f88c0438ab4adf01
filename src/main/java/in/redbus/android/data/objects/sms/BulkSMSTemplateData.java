/*
 * Holds the four values of an SMS template. Each field is written by Gson under the capitalised
 * key in its annotation, and the class has setters only, so callers fill it one field at a time
 * and then serialize it.
 */
package in.redbus.android.data.objects.sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The values of the refer-and-earn SMS template.
 */
public class BulkSMSTemplateData implements Serializable {

    /**
     * Unset fields stay null, and with Gson's default settings null fields are left out of the
     * JSON.
     */
    @SerializedName("ReceiverName")
    private String receiverName;

    @SerializedName("SenderName")
    private String senderName;

    @SerializedName("ReferralCode")
    private String referralCode;

    @SerializedName("ReferralLink")
    private String referralLink;

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }
}
