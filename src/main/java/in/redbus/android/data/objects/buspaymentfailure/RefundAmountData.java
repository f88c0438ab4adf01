/*
 * Wraps the refund list, which stays null when the JSON has no refundList key.
 */
package in.redbus.android.data.objects.buspaymentfailure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundAmountData {

    @SerializedName("refundList")
    public List<GFTRefundList> refundList = null;

}
