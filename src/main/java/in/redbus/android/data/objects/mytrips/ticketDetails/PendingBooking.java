package in.redbus.android.data.objects.mytrips.ticketDetails;

/**
 * A booking whose payment is still pending: besides the common booking fields it keeps the order
 * whose status is fetched again and the voucher page of that order.
 */
public class PendingBooking extends MyBooking {
    private String orderID;
    private String voucherURL;

    public PendingBooking() {
        super();
    }

    public PendingBooking(BOOKING_TYPE bookingType, String id, String status, long dateOfJourney, boolean isRated, String country, String orderItemUUID, String orderID, String voucherURL) {
        super(bookingType, id, status, dateOfJourney, isRated, country, orderItemUUID);
        this.orderID = orderID;
        this.voucherURL = voucherURL;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getVoucherURL() {
        return voucherURL;
    }

    public void setVoucherURL(String voucherURL) {
        this.voucherURL = voucherURL;
    }
}
