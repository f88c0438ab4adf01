/*
 * Holds a payment dialog's title, offer code, offer description and message, read by Gson and
 * parcelable.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Gson fills each property from a JSON key with a dialog prefix, such as dialogTitle into title.
 */
@Parcelize
data class PaymentTexts(
    @SerializedName("dialogTitle")
    val title : String,
    @SerializedName("dialogOfferCode")
    val offerCode : String,
    @SerializedName("dialogOfferDesc")
    val offerDesc : String,
    @SerializedName("dialogMessage")
    val message : String
) : Parcelable
