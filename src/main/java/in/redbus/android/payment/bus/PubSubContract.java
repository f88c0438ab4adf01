package in.redbus.android.payment.bus;

import com.google.gson.annotations.SerializedName;

/**
 * A payment status message from the payment pub-sub socket (voucher and offline payments): the
 * payment's status and, once the booking is decided, the onward/return status, tickets and items.
 * Keys as in the payment service's status answers.
 */
public class PubSubContract {

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("OnwardStatus")
    private String onwardStatus;

    @SerializedName("OnwardTIN")
    private String onwardTIN;

    @SerializedName("ReturnTIN")
    private String returnTIN;

    @SerializedName("OnwardItemUuid")
    private String onwardItemUuid;

    @SerializedName("ReturnItemUuid")
    private String returnItemUuid;

    @SerializedName("RedirectionUrl")
    private String redirectionUrl;

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getOnwardStatus() {
        return onwardStatus;
    }

    public String getOnwardTIN() {
        return onwardTIN;
    }

    public String getReturnTIN() {
        return returnTIN;
    }

    public String getOnwardItemUuid() {
        return onwardItemUuid;
    }

    public String getReturnItemUuid() {
        return returnItemUuid;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }
}
