/*
 * Gson-mapped, parcelable cancellation policy row; amounts, durations and percentages stay
 * unparsed strings.
 */
package `in`.redbus.android.cancellation.entities.poko

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelPolicyList(@SerializedName("RefundableAmount") val refundableAmount: String,
                            val chargeAssociated: String,
                            val duration: String,
                            val percentage: String,
                            @SerializedName("ZCafepercent") val isZCafeApplicable: Boolean,
                            val currentSlot: Boolean,
                            val charges: String): Parcelable
