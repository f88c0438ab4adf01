/*
 * Gson maps the JSON keys img and imgBaseUrl into this Parcelable pair of an image list and a base
 * URL string.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoardingPointImagesPoko(
    @SerializedName("img") val images: List<Image>,
    @SerializedName("imgBaseUrl") val imageBaseUrl: String
) : Parcelable {
    /**
     * Each image entry carries three strings, read from the keys image, thumb and webp.
     */
    @Parcelize
    data class Image(
        @SerializedName("image") val image: String,
        @SerializedName("thumb") val thumb: String,
        @SerializedName("webp") val webp: String
    ) : Parcelable
}
