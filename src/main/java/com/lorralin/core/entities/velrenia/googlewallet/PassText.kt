/*
 * Wraps a single text value and its language under a defaultValue key, as nested Gson-mapped
 * Parcelable classes.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassText(
    @SerializedName("defaultValue")
    val defaultValue: PassTextValue
) : Parcelable {
    @Parcelize
    data class PassTextValue(
        @SerializedName("language")
        val language: String = "en-US",
        @SerializedName("value")
        val value: String
    ) : Parcelable
}
