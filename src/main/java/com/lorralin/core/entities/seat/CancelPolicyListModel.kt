/*
 * Carries one cancellation policy row, with durations, percentages and charges all held as text,
 * as a Parcelable.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Only the seven String? fields accept null; chargeAssociated, duration, percentage and both
 * booleans are non-null.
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
        val chargesWithRG: String?,
        val refundPercentage: String?,
        val refundWithRG: String?
) : Parcelable
