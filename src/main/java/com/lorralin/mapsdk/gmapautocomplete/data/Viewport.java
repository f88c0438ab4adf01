package com.lorralin.mapsdk.gmapautocomplete.data;

import com.google.gson.annotations.SerializedName;

/**
 * The box a map should show for a place, by its north-east and south-west corners.
 */
public class Viewport {
    @SerializedName("northeast")
    private GeoAddressModel.LatLng northeast;
    @SerializedName("southwest")
    private GeoAddressModel.LatLng southwest;

    public GeoAddressModel.LatLng getNortheast() {
        return northeast;
    }

    public GeoAddressModel.LatLng getSouthwest() {
        return southwest;
    }
}
