/*
 * Carries one cancellation-policy entry, with its charge, refund and percentage text and two
 * flags, as a Parcelable value that Android can pass in a Bundle.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code from the ten constructor properties, so
 * adding a property changes what is parcelled.
 */
@Parcelize
data class CancelPolicyListModel(
         val RefundableAmount: String?,
         val ZCafeCharge: String?,
         val ZCafepercent: String?,
         val chargeAssociated: String,
         val duration: String,
         val isZCafeApplicable: Boolean,
         val currentSlot: Boolean,
         val percentage: String,
         val charges: String?,
         val chargesWithRG: String?): Parcelable
