/*
 * Holds a return-trip card's title, button text and icon URL, mapped from capitalized JSON keys,
 * plus an offer message and offer code that may be null.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReturnTripCardDetails(
    @SerializedName("Title") val title: String,
    @SerializedName("BtnTxt") val btnTxt: String,
    @SerializedName("OfferMessage") val offerMessage: String?,
    @SerializedName("Icon") val imgURL: String,
    @SerializedName("OfferCode") val offerCode: String?,
) : Parcelable
