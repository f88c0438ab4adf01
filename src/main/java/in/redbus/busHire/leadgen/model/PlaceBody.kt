/*
 * Gson-serialized body carrying a Google place id under the GooglePlaceId key.
 */
package `in`.redbus.busHire.leadgen.model

import com.google.gson.annotations.SerializedName

data class PlaceBody(
    @SerializedName("GooglePlaceId")
    val googlePlaceId: String
) {
}
