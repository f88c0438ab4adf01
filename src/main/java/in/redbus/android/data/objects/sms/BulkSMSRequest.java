package in.redbus.android.data.objects.sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.ArrayList;

/**
 * A bulk notification request: the kinds it carries and the SMS data.
 */
public class BulkSMSRequest implements Serializable {

    @SerializedName("type")
    private ArrayList<String> type;

    @SerializedName("smsdata")
    private Smsdata smsdata;

    public void setType(ArrayList<String> type) {
        this.type = type;
    }

    public void setSmsdata(Smsdata smsdata) {
        this.smsdata = smsdata;
    }
}
