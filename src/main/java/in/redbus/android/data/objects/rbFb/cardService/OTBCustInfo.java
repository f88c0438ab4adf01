package in.redbus.android.data.objects.rbFb.cardService;

/**
 * The customer-info node of the user's Firebase data.
 */
public class OTBCustInfo {

    private OTBBookingInfo bookingInfo = new OTBBookingInfo();

    public OTBBookingInfo getBookingInfo() {
        return bookingInfo;
    }
}
