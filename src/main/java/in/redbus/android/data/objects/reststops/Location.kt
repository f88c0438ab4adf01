package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A point as the Google Maps web services give it: "lat" and "lng" in degrees.
 */
@Parcelize
data class Location(
    @SerializedName("lng") val lng: Double = 0.0,
    @SerializedName("lat") val lat: Double = 0.0
) : Parcelable
