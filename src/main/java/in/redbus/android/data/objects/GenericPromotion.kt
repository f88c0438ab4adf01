/*
 * Holds optional promotion details for each booking screen, such as HOME or PAYMENT, read by Gson
 * from the matching JSON keys.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a screen key missing from the JSON is left null.
 */
@Parcelize
data class GenericPromotion(
    @SerializedName("HOME") val home: PromotionDetail?,
    @SerializedName("SRP") val srp: PromotionDetail?,
    @SerializedName("SEAT_LAYOUT") val seatLayout: PromotionDetail?,
    @SerializedName("CUSTINFO") val custInfo: PromotionDetail?,
    @SerializedName("PAYMENT") val payment: PromotionDetail?,
    @SerializedName("CONFIRMATION") val confirmation: PromotionDetail?
) : Parcelable
