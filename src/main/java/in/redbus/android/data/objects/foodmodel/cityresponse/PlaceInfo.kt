/*
 * Models a place that Gson reads from JSON, with the place_id key mapped onto id.
 */
package `in`.redbus.android.data.objects.foodmodel.cityresponse

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * lat and lon lack defaults, so callers must pass them, even if null.
 */
@Parcelize
data class PlaceInfo (
    @Expose
    @SerializedName("name") var name:String? = null,
    @Expose
    @SerializedName("place_id") var id: String?  = null,
    @Expose
    @SerializedName("lat") var lat: Double?,
    @Expose
    @SerializedName("lon") var lon: Double?) : Parcelable
