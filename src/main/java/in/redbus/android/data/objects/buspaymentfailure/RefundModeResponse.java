/*
 * Reply with Status and Error strings and the refund modes under the AvailableRefundMode key; that
 * list is null when the key is absent.
 */
package in.redbus.android.data.objects.buspaymentfailure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RefundModeResponse {

    @SerializedName("Status")
    public String status;
    @SerializedName("Error")
    public String error;
    @SerializedName("AvailableRefundMode")
    public ArrayList<RefundMode> availableRefundModes;

}
