/*
 * Wraps an image URI string inside a nested sourceUri object, so Gson reads and writes a two-level
 * JSON shape.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassImage(
    @SerializedName("sourceUri") val sourceUri: PassImageUri
) : Parcelable {
    @Parcelize
    data class PassImageUri(
        @SerializedName("uri") val uri: String
    ) : Parcelable
}
