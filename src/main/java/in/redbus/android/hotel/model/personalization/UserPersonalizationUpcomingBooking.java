package in.redbus.android.hotel.model.personalization;

/**
 * The user's upcoming hotel booking or bus trip and the hotels suggested for it. Only the success
 * flag is declared: the data's element types are taken by HotelUtils converters
 * (toHotelVoucherDetail, toJourneyFeatureData, toCrossSellModel) that the tree lacks.
 */
public class UserPersonalizationUpcomingBooking {
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
