/*
 * Parcelable wrapper for the "offers" JSON array, with a base URL string alongside.
 */
package com.lorralin.core.entities.srp.searchV3

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class RtcOfferResponse(
    @SerializedName("offers")
    val offers: List<RtcOffer>,
    val baseUrl: String = "https://cdn.example/Images/"
): Parcelable{
    /**
     * One offer: colour, two description lines, icon, type and terms lines.
     */
    @Parcelize
    data class RtcOffer(
        @SerializedName("color")
        val color: String = "#DDDDDD",
        @SerializedName("desc1")
        val desc1: String?,
        @SerializedName("desc2")
        val desc2: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("type")
        val offerType: String?,
        @SerializedName("tnc")
        val tnc: List<String>

    ): Parcelable
}
