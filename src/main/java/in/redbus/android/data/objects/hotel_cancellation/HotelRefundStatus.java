package in.redbus.android.data.objects.hotel_cancellation;

/**
 * Response of the hotel refund status call (GetRefundStatus): the status message, the refund mode
 * ("Wallet" or another) and the amounts refunded to the wallet and to the source. JSON keys =
 * field names, GUESSED.
 */
public class HotelRefundStatus {
    private String message;
    private String refundMode;
    private double walletRefundAmt;
    private double onlineRefundAmt;

    public String getMessage() {
        return message;
    }

    public String getRefundMode() {
        return refundMode;
    }

    public double getWalletRefundAmt() {
        return walletRefundAmt;
    }

    public double getOnlineRefundAmt() {
        return onlineRefundAmt;
    }
}
