/*
 * Pairs an orientation string with a map LatLng. Both are set only by the constructor and read
 * through getters, so neither changes after creation.
 */
package in.redbus.android.data.objects.yourbus;

import com.google.android.gms.maps.model.LatLng;

public class YBLocMod {

    private String orientation;
    private LatLng latLng;

    public YBLocMod(String orientation , LatLng latLng){
        this.orientation = orientation;
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getOrientation() {
        return orientation;
    }
}
