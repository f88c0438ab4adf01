/*
 * Carries one barcode for a wallet pass, mapped by Gson to the shown keys and parcelable; Kotlin
 * callers may omit alternateText.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarCodeData(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("alternateText")
    val alternateText: String = ""
) : Parcelable
