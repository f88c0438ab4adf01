/*
 * Splits nearby places into four fixed kinds, each its own list with only a getter. A kind that is
 * never set stays null rather than empty, so readers check each list before iterating.
 */
package in.redbus.android.hotel.model.poi;

import java.util.List;

/**
 * Places near the hotel by kind.
 */
public class NearByPlaces {
    private List<NearPlaces> sightseeing;
    private List<NearPlaces> restaurants;
    private List<NearPlaces> religiousSpots;
    private List<NearPlaces> shoppingAndEntertainment;

    public List<NearPlaces> getSightseeing() {
        return sightseeing;
    }

    public List<NearPlaces> getRestaurants() {
        return restaurants;
    }

    public List<NearPlaces> getReligiousSpots() {
        return religiousSpots;
    }

    public List<NearPlaces> getShoppingAndEntertainment() {
        return shoppingAndEntertainment;
    }
}
