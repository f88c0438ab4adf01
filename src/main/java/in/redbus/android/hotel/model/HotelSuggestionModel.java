package in.redbus.android.hotel.model;

import java.util.List;

/**
 * Answer of the hotel search suggestions call: a success flag and the suggested cities, hotels and
 * areas.
 */
public class HotelSuggestionModel {
    private Boolean success;
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<HotelSuggestionResult> hotelSuggestionResultList;

        public List<HotelSuggestionResult> getHotelSuggestionResultList() {
            return hotelSuggestionResultList;
        }
    }
}
