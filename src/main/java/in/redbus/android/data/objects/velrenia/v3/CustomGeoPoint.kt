/*
 * Parcelable point with latitude, longitude and id mapped by Gson names; geoId has no annotation
 * and, being var, can change after construction.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomGeoPoint(
        @SerializedName("latitude") val latitude : Double,
        @SerializedName("longitude") val longitude : Double,
        @SerializedName("id") val id : String,
        var geoId : String?
) : Parcelable
