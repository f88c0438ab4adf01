package com.lorralin.mapsdk.mapEnum

/**
 * The maps APIs the SDK calls; each request's headers name the API it is for.
 */
enum class GoogleApisEnum {
    Autocomplete,
    Distance,
    Direction,
    GeoLatLong
}
