package in.redbus.android.hotel.model;

import java.util.ArrayList;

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
        private ArrayList<HotelSuggestionResult> hotelSuggestionResultList;

        public ArrayList<HotelSuggestionResult> getHotelSuggestionResultList() {
            return hotelSuggestionResultList;
        }
    }
}
