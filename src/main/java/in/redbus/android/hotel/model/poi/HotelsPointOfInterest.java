package in.redbus.android.hotel.model.poi;

import java.util.List;

/**
 * What lies around a hotel (the points-of-interest call): boarding/dropping points, other hotels and
 * nearby places by kind.
 */
public class HotelsPointOfInterest {
    private List<BpDpList> bpDpList;
    private List<AlternativeHotel> alternativeHotels;
    private NearByPlaces nearByPlaces;

    public List<BpDpList> getBpDpList() {
        return bpDpList;
    }

    public List<AlternativeHotel> getAlternativeHotels() {
        return alternativeHotels;
    }

    public NearByPlaces getNearByPlaces() {
        return nearByPlaces;
    }
}
