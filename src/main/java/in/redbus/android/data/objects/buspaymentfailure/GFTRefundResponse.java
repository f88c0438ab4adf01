/*
 * Top-level reply that Gson fills: status and errors as strings, and the refund list wrapped
 * inside data.
 */
package in.redbus.android.data.objects.buspaymentfailure;

import com.google.gson.annotations.SerializedName;

public class GFTRefundResponse {

    @SerializedName("status")
    public String status;
    @SerializedName("errors")
    public String errors;
    @SerializedName("data")
    public RefundAmountData data;

}
