/*
 * Holds one payment offer read from JSON with short keys mapped by SerializedName. Parcelize
 * generates the Parcelable code, so an instance can travel in a Bundle or Intent.
 */
package `in`.redbus.android.data.objects.payments.v3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * offerIcon and tncDetail are nullable because their keys may be missing or null.
 */
@Parcelize
data class PaymentV3OffersResponse(
    @SerializedName("oC")
    val offerCode: String,
    @SerializedName("dT")
    val desc: String,
    @SerializedName("url")
    val offerIcon: String?,
    @SerializedName("pO")
    val isPartnerOffer: Boolean,
    @SerializedName("tC")
    val tncDetail: String?,
    @SerializedName("bck")
    val isBackButtonOffer: Boolean
) : Parcelable
