/*
 * Deprecated holder for the booking-summary Retrofit service. It stores the service but offers no
 * calls of its own.
 */
package in.redbus.android.busBooking.otbBooking.network;

@Deprecated
public class OTBSummaryNetworkManager {

    public final BookingOrderDetailsApiSummaryService apiService;


    public OTBSummaryNetworkManager(BookingOrderDetailsApiSummaryService apiSummaryService) {
        this.apiService = apiSummaryService;
    }
}
