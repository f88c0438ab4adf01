/*
 * An amount with its currency type; amount is a primitive float, so a missing key leaves 0.
 */
package in.redbus.android.data.objects.buspaymentfailure;

import com.google.gson.annotations.SerializedName;

public class GFTRefundedAmount {

    @SerializedName("amount")
    public float amount;
    @SerializedName("currencyType")
    public String currencyType;

}
