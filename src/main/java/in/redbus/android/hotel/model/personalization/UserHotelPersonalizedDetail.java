package in.redbus.android.hotel.model.personalization;

/**
 * The signed-in user's hotel personalisation (recently viewed hotels, a booking to resume, user
 * type). Only the success flag is declared: the data's element types are taken by HotelUtils
 * converters (toRecentHotels, toResumeBookingData) that the tree lacks.
 */
public class UserHotelPersonalizedDetail {
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
