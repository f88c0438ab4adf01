/*
 * One available refund mode: a type, a message, a double value and a list of RefundVos entries,
 * all bound by Gson from capitalised keys.
 */
package in.redbus.android.data.objects.buspaymentfailure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RefundMode {

    @SerializedName("RefundModeType")
    public String refundModeType;
    @SerializedName("RefundMessage")
    public String refundMessage;
    @SerializedName("RefundVos")
    public ArrayList<RefundVos> refundVos;
    @SerializedName("RefundValue")
    public double refundValue;

}
