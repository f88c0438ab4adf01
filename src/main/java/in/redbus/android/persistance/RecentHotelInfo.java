package in.redbus.android.persistance;

import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelRecommendedModel;

/**
 * A recently viewed hotel kept on the device: the hotel and the search it was viewed with.
 */
public class RecentHotelInfo {
    private HotelRecommendedModel hotelModel;
    private HotelInputData hotelInputData;

    public HotelRecommendedModel getHotelModel() {
        return hotelModel;
    }

    public HotelInputData getHotelInputData() {
        return hotelInputData;
    }
}
