/*
 * Gson model wrapping one flag, JSON key IsRated, for amenity rating status.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class AmenitiesRatedCheckPoko(
    @SerializedName("IsRated") val isAmenitiesRated: Boolean
)
