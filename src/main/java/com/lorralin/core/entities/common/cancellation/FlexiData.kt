/*
 * Parcelable mapping of short JSON keys: tt fills the required titleText, dt a nullable string
 * list, and img a nullable titleImage.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlexiData(
    @SerializedName("tt")
    val titleText: String,
    @SerializedName("dt")
    val subTextList: List<String>?,
    @SerializedName("img")
    val titleImage: String?
): Parcelable
