/*
 * Gson maps the JSON arrays DiscountedPrices and OriginalPrices into two lists of doubles.
 */
package `in`.redbus.android.data.objects.search

import com.google.gson.annotations.SerializedName

data class VendorDiscountCmpgDetails(
    @SerializedName("DiscountedPrices")
    val discountedPrices: List<Double>,
    @SerializedName("OriginalPrices")
    val originalPrices: List<Double>
)
