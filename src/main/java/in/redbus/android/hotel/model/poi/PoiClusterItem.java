/*
 * Holds one point of interest as an item for map clustering. Its position is fixed when it is
 * built, while the display fields are public and are filled in afterwards.
 */
package in.redbus.android.hotel.model.poi;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class PoiClusterItem implements ClusterItem {

    public String title;
    public String address;
    public double rating;
    public String category;
    public String id;
    public String url;
    public int iconDrawable;
    /**
     * This is the only final field, so getPosition returns the same LatLng for the item's whole
     * life.
     */
    private final LatLng latLng;

    public PoiClusterItem(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    // Members ClusterItem gained in the served android-maps-utils: no snippet, default z-index.
    @Override
    public String getTitle() {
        // This returns the public title field as it is at call time, so it is null until a caller
        // assigns it.
        return title;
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
