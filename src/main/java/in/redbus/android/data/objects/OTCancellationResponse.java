package in.redbus.android.data.objects;

/**
 * Result of cancelling an open ticket (pass): whether it went through, the order and the amount
 * refunded. Filled by Gson from the fields of the same names.
 */
public class OTCancellationResponse {

    private boolean status;
    private String orderId;
    private double refundAmount;

    public boolean getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getRefundAmount() {
        return refundAmount;
    }
}
