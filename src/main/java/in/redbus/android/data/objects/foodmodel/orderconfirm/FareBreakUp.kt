/*
 * Holds fare breakdown amounts parsed by Gson from the annotated JSON keys.
 */
package `in`.redbus.android.data.objects.foodmodel.orderconfirm

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and Gson leaves a missing
 * amount at 0.0, not null.
 */
data class FareBreakUp(
    @SerializedName("baseFare") val baseFare: Double = 0.0,
    @SerializedName("discount") val discount: Double = 0.0,
    @SerializedName("walletCore") val walletCore: Double = 0.0,
    @SerializedName("walletOffer") val walletOffer: Double = 0.0,
    @SerializedName("taxes") val taxes: Double = 0.0,
    @SerializedName("totalAmount") val totalAmount: Double = 0.0
)
