/*
 * Lets filtering code read the hotel search response and the current filtered list, and replace
 * that list with its own result.
 */
package in.redbus.android.hotel.data;

import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.HotelsSearchResponse;

import java.util.List;

public interface HotelListFilterCallBacks {

    void setFilteredHotelsList(List<HotelsInCity> filteredHotelsList);

    List<HotelsInCity> getFilteredHotelsList();

    HotelsSearchResponse getHotelsSearchResponse();
}
