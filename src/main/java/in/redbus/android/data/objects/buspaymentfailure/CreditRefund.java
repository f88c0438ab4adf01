/*
 * Gson binds the JSON keys refundMode and reasonForRefund to two public string fields; the class
 * has no logic.
 */
package in.redbus.android.data.objects.buspaymentfailure;

import com.google.gson.annotations.SerializedName;

public class CreditRefund {

    @SerializedName("refundMode")
    public String refundMode;
    @SerializedName("reasonForRefund")
    public String reasonForRefund;

}
