/*
 * Gson model with one flag, read from "IsRated", saying whether amenities are rated.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class AmenitiesRatedCheckPoko (
    @SerializedName("IsRated")
    val isAmenitiesRated : Boolean
)
