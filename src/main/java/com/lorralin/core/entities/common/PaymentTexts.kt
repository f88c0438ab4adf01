/*
 * Parcelable Gson model for a payment dialog's title, offer code, offer description and message.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentTexts(
    @SerializedName("dialogTitle") val title: String?,
    @SerializedName("dialogOfferCode") val offerCode: String?,
    @SerializedName("dialogOfferDesc") val offerDesc: String?,
    @SerializedName("dialogMessage") val message: String?

) : Parcelable
