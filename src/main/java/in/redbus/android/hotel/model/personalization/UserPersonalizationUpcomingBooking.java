package in.redbus.android.hotel.model.personalization;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

import java.util.List;

import in.redbus.android.hotel.model.HotelRecommendedModel;
import in.redbus.android.hotel.model.voucherdetail.HotelBookingDTO;

/**
 * The user's upcoming hotel booking or bus trip and the hotels suggested for it. JSON keys = field
 * names, GUESSED; the booking is GUESSED to come in the voucher's booked-hotel shape and the bus trip
 * in the app's journey shape.
 */
public class UserPersonalizationUpcomingBooking {
    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private HotelBookingDTO mUpcomingHotelBooking;
        private JourneyFeatureData mUpcomingBusTrip;
        private List<HotelRecommendedModel> mRecommendedHotels;

        public HotelBookingDTO getmUpcomingHotelBooking() {
            return mUpcomingHotelBooking;
        }

        public JourneyFeatureData getmUpcomingBusTrip() {
            return mUpcomingBusTrip;
        }

        public List<HotelRecommendedModel> getmRecommendedHotels() {
            return mRecommendedHotels;
        }
    }
}
