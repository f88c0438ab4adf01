/*
 * Groups the SMS requests of a bulk notification with the notification type, language and template
 * flag that apply to all of them. BulkSMSRequest nests this object under the key smsdata.
 */
package in.redbus.android.data.objects.sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.ArrayList;

/**
 * The SMS part of a bulk notification: one request per receiver.
 */
public class Smsdata implements Serializable {

    @SerializedName("NotificationType")
    private String notificationType;

    @SerializedName("Language")
    private String language;

    /**
     * This is a primitive, so Gson always writes it, and it is false when never set.
     */
    @SerializedName("IsTemplateUsedForMessage")
    private boolean isTemplateUsedForMessage;

    /**
     * Each element is one receiver's SMSRequest.
     */
    @SerializedName("SMSRequest")
    private ArrayList<SMSRequest> smsRequest;

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setIsTemplateUsedForMessage(boolean isTemplateUsedForMessage) {
        this.isTemplateUsedForMessage = isTemplateUsedForMessage;
    }

    public void setSMSRequest(ArrayList<SMSRequest> smsRequest) {
        this.smsRequest = smsRequest;
    }
}
