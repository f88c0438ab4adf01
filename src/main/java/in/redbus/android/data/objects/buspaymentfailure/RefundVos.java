/*
 * One entry under a refund mode: detail, object type and payment system strings, plus a double
 * value that stays 0 when its key is missing.
 */
package in.redbus.android.data.objects.buspaymentfailure;

import com.google.gson.annotations.SerializedName;

public class RefundVos {


    @SerializedName("refundDetail")
    public String refundDetail;
    @SerializedName("refundObjectType")
    public String refundObjectType;
    @SerializedName("refundValue")
    public double refundValue;
    @SerializedName("paymentSystem")
    public String paymentSystem;
}
