package in.redbus.android.persistance;

import in.redbus.android.hotel.model.HotelsInCity;

import java.util.List;

/**
 * The hotels a user shortlisted in one city, as the shortlist store keeps them: the city's name and
 * id and its shortlisted hotels (the shortlisted-cities list shows "name (count)").
 */
public class ShortListedHotelItems {
    private String cityName;
    private String cityId;
    private List<HotelsInCity> hotels;

    public ShortListedHotelItems() {
    }

    public ShortListedHotelItems(String cityName, String cityId, List<HotelsInCity> hotels) {
        this.cityName = cityName;
        this.cityId = cityId;
        this.hotels = hotels;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public List<HotelsInCity> getHotels() {
        return hotels;
    }
}
