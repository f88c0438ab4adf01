/*
 * Holds one point of interest as a clustering item with a name, a subheading and a distance.
 */
package in.redbus.android.hotel.model.poi;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class PoiClusterItemNew implements ClusterItem {


    public String name;
    public String subHeading;
    public String distance;
    public String category;
    public String unit;
    public int iconDrawable;
    /**
     * Unlike the other item class, this position is public and not final, so reassigning it
     * changes what getPosition returns on its next call.
     */
    public LatLng latLng;

    public PoiClusterItemNew(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    // Members ClusterItem gained in the served android-maps-utils: no snippet, default z-index.
    @Override
    public String getTitle() {
        // The title comes from name, not from subHeading, and is null until name is set.
        return name;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
