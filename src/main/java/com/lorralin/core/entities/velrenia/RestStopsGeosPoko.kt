/*
 * Gson-mapped rest stop point with coordinates, arrival time, duration, id and location name.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so instances can be put
 * into a Bundle or Intent.
 */
@Parcelize
data class RestStopsGeosPoko(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("arrivalTime") val arrivalTime: String,
    @SerializedName("rest_stop_id") val rest_stop_id: Long,
    @SerializedName("duration") val duration: Long,
    @SerializedName("locationname") val locationName: String
):Parcelable
