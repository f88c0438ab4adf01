/*
 * Parcelable price paired with a hex colour string, read from JSON and passable in Android
 * Bundles.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceDetails(
    @SerializedName("price")
    val price: Double,
    @SerializedName("hexColor")
    val hexColor: String
) : Parcelable
