// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: a map position.
package com.dranetec.sdk.views.maps.models;

public class HTLatLng {
    public final double latitude;
    public final double longitude;

    public HTLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
