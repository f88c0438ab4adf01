package in.redbus.android.hotel.model.voucherdetail;

/**
 * The confirmation of a hotel booking: the voucher id and the booking details.
 */
public class ConfirmBookingData {
    private String redBusBookingId;
    private BookingDetails bookingDetails;

    public String getRedBusBookingId() {
        return redBusBookingId;
    }

    public BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    public void setRedBusBookingId(String redBusBookingId) {
        this.redBusBookingId = redBusBookingId;
    }

    public void setBookingDetails(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
    }
}
