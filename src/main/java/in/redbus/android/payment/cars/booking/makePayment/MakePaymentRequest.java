package in.redbus.android.payment.cars.booking.makePayment;

import com.google.gson.annotations.SerializedName;

/**
 * Make-payment request of the cars and recharge flows: only the order id (a Long here, where the bus
 * request takes a String). The JSON key is a guess taken from the bus request's "orderId".
 */
public class MakePaymentRequest {
    @SerializedName("orderId")
    private Long orderId;

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
