/*
 * Parcelable coordinate pair with an id, readable by Gson from JSON.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomGeoPoint(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("id")
    val id : String ,
    var geoId : String?
): Parcelable
