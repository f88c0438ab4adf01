package in.redbus.android.util;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.lorralin.core.utils.location.RbLocation;

import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.rbnow.UserCityData;

/**
 * The user's last known location (RbLocation's last fix, else the one BookingDataStore holds) and
 * the city found for it.
 */
public class UserLocUpdates {

    private static UserLocUpdates instance;

    private UserCityData userCityData;

    public static synchronized UserLocUpdates getInstance(Activity activity) {
        if (instance == null) instance = new UserLocUpdates();
        return instance;
    }

    public LatLng getUserLatLng() {
        Location location = RbLocation.getStaleLocation();
        if (location == null) return BookingDataStore.getInstance().getUserLatLng();
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public LatLng getUserCurrentLocation() {
        return getUserLatLng();
    }

    // Nothing in the tree looks the city up from the location, so it stays null (callers skip null).
    public UserCityData getUserCityData() {
        return userCityData;
    }
}
