package in.redbus.android.persistance;

import in.redbus.android.hotel.model.HotelsInCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotels a user shortlisted in one city, as the shortlist store keeps them: the city's name and
 * id and its shortlisted hotels, each with the search it was shortlisted from (the shortlisted-cities
 * list shows "name (count)").
 */
public class ShortListedHotelItems {
    private String cityName;
    private String cityId;
    private List<ShortListHotelItem> hotels;

    public ShortListedHotelItems() {
    }

    public ShortListedHotelItems(String cityName, String cityId, List<ShortListHotelItem> hotels) {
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

    public List<ShortListHotelItem> getItems() {
        return hotels;
    }

    public List<HotelsInCity> getHotels() {
        List<HotelsInCity> hotelsInCity = new ArrayList<>();
        for (ShortListHotelItem item : hotels) hotelsInCity.add(item.getHotelsInCity());
        return hotelsInCity;
    }
}
