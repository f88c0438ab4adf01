package in.redbus.android.persistance;

import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelsInCity;

/**
 * One shortlisted hotel as the shortlist store keeps it: the hotel and the search (city, dates,
 * rooms) it was shortlisted from.
 */
public class ShortListHotelItem {
    private HotelsInCity hotelsInCity;
    private HotelInputData hotelInputData;

    public ShortListHotelItem() {
    }

    public ShortListHotelItem(HotelsInCity hotelsInCity, HotelInputData hotelInputData) {
        this.hotelsInCity = hotelsInCity;
        this.hotelInputData = hotelInputData;
    }

    public HotelsInCity getHotelsInCity() {
        return hotelsInCity;
    }

    public HotelInputData getHotelInputData() {
        return hotelInputData;
    }
}
