package in.redbus.android.payment.hotel.booking;

/**
 * Answer of the hotel "orders" call: the order number and the next step (payment page URL and the
 * token posted to it), or a message when the order was not made. JSON keys are guessed from the
 * getters HotelPaymentPresenter and HotelPaymentFragment call.
 */
public class CreateOrderResponse {
    private String orderNumber;
    private Next next;
    public String message;

    public String getOrderNumber() {
        return orderNumber;
    }

    public Next getNext() {
        return next;
    }

    public static class Next {
        private String URL;
        private String postData;

        public String getURL() {
            return URL;
        }

        public String getPostData() {
            return postData;
        }
    }
}
