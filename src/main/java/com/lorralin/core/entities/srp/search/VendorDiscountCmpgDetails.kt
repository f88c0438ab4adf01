/*
 * Carries lists of discounted and original prices, which Gson reads from the capitalized JSON
 * keys, as a Parcelable with no defaults, so both lists are required.
 */
package com.lorralin.core.entities.srp.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VendorDiscountCmpgDetails(
    @SerializedName("DiscountedPrices")
    val discountedPrices: List<Double>,
    @SerializedName("OriginalPrices")
    val originalPrices: List<Double>
) : Parcelable
