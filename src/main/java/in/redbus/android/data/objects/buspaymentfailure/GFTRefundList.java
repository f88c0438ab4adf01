/*
 * One refund entry that Gson fills: an amount object, a type, a status and a date-time kept as an
 * unparsed string. paymentGatewayName is declared Object, so it holds whatever JSON shape arrives.
 */
package in.redbus.android.data.objects.buspaymentfailure;

import com.google.gson.annotations.SerializedName;

public class GFTRefundList {

    @SerializedName("refundedAmount")
    public GFTRefundedAmount refundedAmount;
    @SerializedName("refundType")
    public String refundType;
    @SerializedName("DateTime")
    public String dateTime;
    @SerializedName("paymentGatewayName")
    public Object paymentGatewayName;
    @SerializedName("refundStatus")
    public String refundStatus;

}
