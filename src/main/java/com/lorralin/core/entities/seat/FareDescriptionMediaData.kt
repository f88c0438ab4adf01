/*
 * Parcelable wrapper mapping the JSON key allImages to a nullable image list.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FareDescriptionMediaData(@SerializedName("allImages")
val seatImageList: List<AllImage>?):Parcelable
