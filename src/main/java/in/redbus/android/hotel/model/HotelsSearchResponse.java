/*
 * Parsed search response: top-level flags and counts, a list of HotelsInCity entries, and one
 * CityInfo that holds the filter maps and the city's position. Everything is exposed through
 * getters, with no setters or logic.
 */
package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hotel search result of a city: a page of hotels, the total and red-hotel counts, and the city's
 * filter maps (amenities, localities, property types) with its position.
 */
@EvdezoInclude
public class HotelsSearchResponse {
    private boolean success;
    /**
     * The count covers the whole result, so it can be larger than getHotelsInCity().size() for a
     * single page.
     */
    private int totalHotelsCount;
    private int redHotelsCnt;
    private ArrayList<HotelsInCity> hotelsInCity;
    private CityInfo cityInfo;

    public boolean isSuccess() {
        return success;
    }

    public int getTotalHotelsCount() {
        return totalHotelsCount;
    }

    public int getRedHotelsCnt() {
        return redHotelsCnt;
    }

    public ArrayList<HotelsInCity> getHotelsInCity() {
        return hotelsInCity;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    @EvdezoInclude
    public static class CityInfo {
        /**
         * Each filter map goes from String to String and may be null; a HashMap has no order, so a
         * caller that needs ordered filters must sort them.
         */
        private HashMap<String, String> amenity;
        private HashMap<String, String> locationOfHotel;
        private HashMap<String, String> hotelType;
        private Double lat;
        private Double longitude;

        public HashMap<String, String> getAmenity() {
            return amenity;
        }

        public HashMap<String, String> getLocationOfHotel() {
            return locationOfHotel;
        }

        public HashMap<String, String> getHotelType() {
            return hotelType;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
