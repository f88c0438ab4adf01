package in.redbus.android.data.objects.rbnow;

import com.lorralin.core.entities.common.CityData;

/**
 * The city the user is in, found from their location, with that location.
 */
public class UserCityData {

    private final CityData cityData;

    private final double lat;

    private final double lng;

    public UserCityData(CityData cityData, double lat, double lng) {
        this.cityData = cityData;
        this.lat = lat;
        this.lng = lng;
    }

    public CityData getCityData() {
        return cityData;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
